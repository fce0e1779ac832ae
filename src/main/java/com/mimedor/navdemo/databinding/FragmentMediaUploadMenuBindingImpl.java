/*
 * Connects the media upload menu layout to three variables. A requirements model decides which of
 * five upload buttons are shown, a fragment receives the buttons' clicks, and a media selection
 * model's five Boolean LiveData set each button's activated state. Setters and LiveData callbacks
 * only OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits and updates only the views whose inputs changed. Bits 0x1 to 0x10 mark the hasVideo,
 * hasPhoto, hasScan, hasAudio and hasDoc LiveData, 0x20 the requirements model, 0x40 the fragment,
 * 0x80 the media model and 0x100 a full refresh.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The five buttons come from the superclass, and so do the variable fields mRequirementsModel,
 * mFragment and mMediaModel, which are used here without a declaration. This class adds the root
 * view, the cached click listeners and the dirty bit bookkeeping.
 */
public class FragmentMediaUploadMenuBindingImpl extends FragmentMediaUploadMenuBinding  {

    /**
     * Both tables are null and are passed that way to mapBindings, so the layout is mapped without
     * any included-layout or id-only view table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mFragmentOnClickMediaUploadVideoAndroidViewViewOnClickListener;
    /**
     * Like the video listener above, each cached listener is created the first time a non-null
     * fragment is bound and is reused afterwards; later binds only swap its target fragment.
     */
    @Nullable
    private OnClickListenerImpl1 mFragmentOnClickMediaUploadScanAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mFragmentOnClickMediaUploadAudioAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mFragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mFragmentOnClickMediaUploadDocAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: it maps the views under root and then delegates to the private
     * constructor.
     */
    public FragmentMediaUploadMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 6 entries, one for the
        // root layout and one for each of the five buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMediaUploadMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding tracks, matching slots 0 to 4 used
        // by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            );
        // Clears the tag that mapBindings used to find each view, so the views carry no binding
        // markers after mapping.
        this.btnMediaUploadAudio.setTag(null);
        this.btnMediaUploadDoc.setTag(null);
        this.btnMediaUploadPhoto.setTag(null);
        this.btnMediaUploadScan.setTag(null);
        this.btnMediaUploadVideo.setTag(null);
        // Index 0 of the mapped array is the root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings run sets visibility, listeners and
        // activated state on all five buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which replaces the all-ones starting value. 0x100 on
                // its own is enough because every mask tested in executeBindings includes it.
                mDirtyFlags = 0x100L;
        }
        // Only schedules a rebind; the views change later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a single LiveData bit such as 0x4 after hasScan
            // changed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 11, 6 and 8 are the same ids each setter passes to notifyPropertyChanged.
        if (11 == variableId) {
            setRequirementsModel((com.mimedor.navdemo.ui.media.MediaRequirementsViewModel) variable);
        }
        else if (6 == variableId) {
            setFragment((com.mimedor.navdemo.ui.media.MediaUploadMenuFragment) variable);
        }
        else if (8 == variableId) {
            setMediaModel((com.mimedor.navdemo.ui.media.MediaSelectionViewModel) variable);
        }
        else {
            // Any other id leaves the binding unchanged, and the false result tells the caller
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setRequirementsModel(@Nullable com.mimedor.navdemo.ui.media.MediaRequirementsViewModel RequirementsModel) {
        // The field is written before the dirty bit is set, so a rebind that sees 0x20 also reads
        // the new model.
        this.mRequirementsModel = RequirementsModel;
        synchronized(this) {
            // Bit 0x20 makes the next rebind reread the five showUpload flags and reset all button
            // visibilities.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.mimedor.navdemo.ui.media.MediaUploadMenuFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x40 makes the next rebind reassign all five click listeners.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setMediaModel(@Nullable com.mimedor.navdemo.ui.media.MediaSelectionViewModel MediaModel) {
        this.mMediaModel = MediaModel;
        synchronized(this) {
            // Bit 0x80 makes the next rebind fetch all five LiveData from the new model and move
            // the observers onto them.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateLiveDataRegistration, so slot 0 is
        // hasVideo and slot 4 is hasDoc. Any other slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMediaModelHasVideo((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMediaModelHasPhoto((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMediaModelHasScan((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeMediaModelHasAudio((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeMediaModelHasDoc((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMediaModelHasVideo(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MediaModelHasVideo, int fieldId) {
        // Only fieldId 0 counts as a change of the whole value. It sets this LiveData's bit and
        // returns true so a rebind follows; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaModelHasPhoto(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MediaModelHasPhoto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaModelHasScan(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MediaModelHasScan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaModelHasAudio(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MediaModelHasAudio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaModelHasDoc(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MediaModelHasDoc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change arriving while views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mimedor.navdemo.ui.media.MediaRequirementsViewModel requirementsModel = mRequirementsModel;
        int requirementsModelDocVisibilityViewGONEViewVISIBLE = 0;
        int requirementsModelAudioVisibilityViewGONEViewVISIBLE = 0;
        boolean mediaModelHasAudioGetValue = false;
        boolean mediaModelHasVideoGetValue = false;
        boolean requirementsModelShowUploadDoc = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mediaModelHasVideo = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mediaModelHasAudio = null;
        boolean mediaModelHasDocGetValue = false;
        int requirementsModelPhotoVisibilityViewGONEViewVISIBLE = 0;
        int requirementsModelScanVisibilityViewGONEViewVISIBLE = 0;
        com.mimedor.navdemo.ui.media.MediaUploadMenuFragment fragment = mFragment;
        int requirementsModelVideoVisibilityViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mediaModelHasPhoto = null;
        boolean mediaModelHasPhotoGetValue = false;
        com.mimedor.navdemo.ui.media.MediaSelectionViewModel mediaModel = mMediaModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mediaModelHasScan = null;
        boolean requirementsModelShowUploadScan = false;
        boolean requirementsModelShowUploadAudio = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mediaModelHasDoc = null;
        android.view.View.OnClickListener fragmentOnClickMediaUploadVideoAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener fragmentOnClickMediaUploadScanAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener fragmentOnClickMediaUploadAudioAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener fragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener = null;
        boolean requirementsModelShowUploadVideo = false;
        android.view.View.OnClickListener fragmentOnClickMediaUploadDocAndroidViewViewOnClickListener = null;
        boolean requirementsModelShowUploadPhoto = false;
        boolean mediaModelHasScanGetValue = false;

        // Mask 0x120 covers a new requirements model or a full refresh. For example, after
        // invalidateAll the bits are 0x100, and 0x100 & 0x120 is nonzero.
        if ((dirtyFlags & 0x120L) != 0) {

                // With a null model all five flags stay false, so every button becomes GONE.
                if (requirementsModel != null) {
                    // read requirementsModel
                    requirementsModelShowUploadScan = requirementsModel.showUploadScan();
                    requirementsModelShowUploadDoc = requirementsModel.showUploadDoc();
                    requirementsModelShowUploadPhoto = requirementsModel.showUploadPhoto();
                    requirementsModelShowUploadAudio = requirementsModel.showUploadAudio();
                    requirementsModelShowUploadVideo = requirementsModel.showUploadVideo();
                }
            if ((dirtyFlags & 0x120L) != 0) {
                if (requirementsModelShowUploadScan) {
                        // These bits are ORed only into the local copy, to record which outcome
                        // each showUpload check had; mDirtyFlags is not touched.
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0) {
                if (requirementsModelShowUploadDoc) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0) {
                if (requirementsModelShowUploadPhoto) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0) {
                if (requirementsModelShowUploadAudio) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0) {
                if (requirementsModelShowUploadVideo) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // GONE rather than INVISIBLE, so a hidden button also gives up its space in the
                // layout.
                requirementsModelScanVisibilityViewGONEViewVISIBLE = ((requirementsModelShowUploadScan) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                requirementsModelDocVisibilityViewGONEViewVISIBLE = ((requirementsModelShowUploadDoc) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                requirementsModelPhotoVisibilityViewGONEViewVISIBLE = ((requirementsModelShowUploadPhoto) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                requirementsModelAudioVisibilityViewGONEViewVISIBLE = ((requirementsModelShowUploadAudio) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                requirementsModelVideoVisibilityViewGONEViewVISIBLE = ((requirementsModelShowUploadVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x140 covers a new fragment or a full refresh. If the fragment is null, all five
        // listener locals stay null.
        if ((dirtyFlags & 0x140L) != 0) {

                if (fragment != null) {
                    // read fragment
                    fragmentOnClickMediaUploadVideoAndroidViewViewOnClickListener = (((mFragmentOnClickMediaUploadVideoAndroidViewViewOnClickListener == null) ? (mFragmentOnClickMediaUploadVideoAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickMediaUploadVideoAndroidViewViewOnClickListener).setValue(fragment));
                    fragmentOnClickMediaUploadScanAndroidViewViewOnClickListener = (((mFragmentOnClickMediaUploadScanAndroidViewViewOnClickListener == null) ? (mFragmentOnClickMediaUploadScanAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentOnClickMediaUploadScanAndroidViewViewOnClickListener).setValue(fragment));
                    fragmentOnClickMediaUploadAudioAndroidViewViewOnClickListener = (((mFragmentOnClickMediaUploadAudioAndroidViewViewOnClickListener == null) ? (mFragmentOnClickMediaUploadAudioAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mFragmentOnClickMediaUploadAudioAndroidViewViewOnClickListener).setValue(fragment));
                    fragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener = (((mFragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener == null) ? (mFragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mFragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener).setValue(fragment));
                    fragmentOnClickMediaUploadDocAndroidViewViewOnClickListener = (((mFragmentOnClickMediaUploadDocAndroidViewViewOnClickListener == null) ? (mFragmentOnClickMediaUploadDocAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mFragmentOnClickMediaUploadDocAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        // Mask 0x19f is the media model bit, the full-refresh bit and all five LiveData bits; each
        // inner block then tests its own subset.
        if ((dirtyFlags & 0x19fL) != 0) {

            // Mask 0x181 covers the hasVideo LiveData itself, a new media model, or a full
            // refresh.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (mediaModel != null) {
                        // read mediaModel.hasVideo
                        mediaModelHasVideo = mediaModel.getHasVideo();
                    }
                    // Moves the observer in slot 0 onto this LiveData; with a null model, null is
                    // passed and the slot observes nothing.
                    updateLiveDataRegistration(0, mediaModelHasVideo);

                    // safeUnbox turns a null LiveData or a null value into false. For example, if
                    // hasVideo holds null, the video button is set to not activated.
                    mediaModelHasVideoGetValue = ViewDataBinding.safeUnbox(mediaModelHasVideo != null ? mediaModelHasVideo.getValue() : null);
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (mediaModel != null) {
                        // read mediaModel.hasPhoto
                        mediaModelHasPhoto = mediaModel.getHasPhoto();
                    }
                    updateLiveDataRegistration(1, mediaModelHasPhoto);

                    mediaModelHasPhotoGetValue = ViewDataBinding.safeUnbox(mediaModelHasPhoto != null ? mediaModelHasPhoto.getValue() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (mediaModel != null) {
                        // read mediaModel.hasScan
                        mediaModelHasScan = mediaModel.getHasScan();
                    }
                    updateLiveDataRegistration(2, mediaModelHasScan);

                    mediaModelHasScanGetValue = ViewDataBinding.safeUnbox(mediaModelHasScan != null ? mediaModelHasScan.getValue() : null);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (mediaModel != null) {
                        // read mediaModel.hasAudio
                        mediaModelHasAudio = mediaModel.getHasAudio();
                    }
                    updateLiveDataRegistration(3, mediaModelHasAudio);

                    mediaModelHasAudioGetValue = ViewDataBinding.safeUnbox(mediaModelHasAudio != null ? mediaModelHasAudio.getValue() : null);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (mediaModel != null) {
                        // read mediaModel.hasDoc
                        mediaModelHasDoc = mediaModel.getHasDoc();
                    }
                    updateLiveDataRegistration(4, mediaModelHasDoc);

                    mediaModelHasDocGetValue = ViewDataBinding.safeUnbox(mediaModelHasDoc != null ? mediaModelHasDoc.getValue() : null);
            }
        }


        // batch finished
        if ((dirtyFlags & 0x120L) != 0) {
                // api target 1

            this.btnMediaUploadAudio.setVisibility(requirementsModelAudioVisibilityViewGONEViewVISIBLE);
            // All five visibilities are applied together whenever 0x20 or 0x100 is set, even if
            // only one showUpload flag changed.
            this.btnMediaUploadDoc.setVisibility(requirementsModelDocVisibilityViewGONEViewVISIBLE);
            this.btnMediaUploadPhoto.setVisibility(requirementsModelPhotoVisibilityViewGONEViewVISIBLE);
            this.btnMediaUploadScan.setVisibility(requirementsModelScanVisibilityViewGONEViewVISIBLE);
            this.btnMediaUploadVideo.setVisibility(requirementsModelVideoVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // api target 1

            this.btnMediaUploadAudio.setOnClickListener(fragmentOnClickMediaUploadAudioAndroidViewViewOnClickListener);
            // When the fragment is null, each button gets a null listener, which removes any
            // earlier click handler.
            this.btnMediaUploadDoc.setOnClickListener(fragmentOnClickMediaUploadDocAndroidViewViewOnClickListener);
            this.btnMediaUploadPhoto.setOnClickListener(fragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener);
            this.btnMediaUploadScan.setOnClickListener(fragmentOnClickMediaUploadScanAndroidViewViewOnClickListener);
            this.btnMediaUploadVideo.setOnClickListener(fragmentOnClickMediaUploadVideoAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                    // setActivated only exists from API 11, so the build SDK is checked first.
                    this.btnMediaUploadAudio.setActivated(mediaModelHasAudioGetValue);
            }
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                    // Runs when the hasDoc bit 0x10, the media model bit or the full-refresh bit
                    // is set.
                    this.btnMediaUploadDoc.setActivated(mediaModelHasDocGetValue);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                    // Runs when the hasPhoto bit 0x2, the media model bit or the full-refresh bit
                    // is set.
                    this.btnMediaUploadPhoto.setActivated(mediaModelHasPhotoGetValue);
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                    // Runs when the hasScan bit 0x4, the media model bit or the full-refresh bit
                    // is set.
                    this.btnMediaUploadScan.setActivated(mediaModelHasScanGetValue);
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                    // Runs when the hasVideo bit 0x1, the media model bit or the full-refresh bit
                    // is set.
                    this.btnMediaUploadVideo.setActivated(mediaModelHasVideoGetValue);
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that receives the click; it is replaced on each rebind that finds 0x40 or
         * 0x100 set.
         */
        private com.mimedor.navdemo.ui.media.MediaUploadMenuFragment value;
        public OnClickListenerImpl setValue(com.mimedor.navdemo.ui.media.MediaUploadMenuFragment value) {
            this.value = value;
            // Returns null for a null fragment, so a button is never given a listener that has no
            // target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to the fragment's video handler.
            this.value.onClickMediaUploadVideo(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.media.MediaUploadMenuFragment value;
        public OnClickListenerImpl1 setValue(com.mimedor.navdemo.ui.media.MediaUploadMenuFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the fragment's scan handler.
            this.value.onClickMediaUploadScan(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.media.MediaUploadMenuFragment value;
        public OnClickListenerImpl2 setValue(com.mimedor.navdemo.ui.media.MediaUploadMenuFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the fragment's audio handler.
            this.value.onClickMediaUploadAudio(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.media.MediaUploadMenuFragment value;
        public OnClickListenerImpl3 setValue(com.mimedor.navdemo.ui.media.MediaUploadMenuFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the fragment's photo handler.
            this.value.onClickMediaUploadPhoto(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.media.MediaUploadMenuFragment value;
        public OnClickListenerImpl4 setValue(com.mimedor.navdemo.ui.media.MediaUploadMenuFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the fragment's doc handler.
            this.value.onClickMediaUploadDoc(arg0);
        }
    }
}
