/*
 * Binds an incident form's views to a view model and a fragment, pushes each observed value into
 * its view, and writes typed text from two edit fields back into the model. Every source of change
 * sets one bit in mDirtyFlags: a change to any of eleven observed LiveData, a new model, a new
 * fragment, or a full refresh. Then requestRebind schedules executeBindings, which takes those
 * bits and clears them under the lock. It re-reads only the LiveData whose masks match,
 * re-registers observers for them, and updates just the affected views. Click listeners are cached
 * objects that forward to the current fragment.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.data.model.Scan;
import com.mimedor.navdemo.data.model.Scanpoint;
import com.mimedor.navdemo.data.model.Tag;
import com.mimedor.navdemo.ui.incidents.IncidentFragment;
import com.mimedor.navdemo.ui.incidents.IncidentViewModel;

import java.util.List;

/**
 * Bit layout of mDirtyFlags: 0x1 videoPath, 0x2 scans, 0x4 canSubmit, 0x8 email, 0x10
 * selectedScanpoint, 0x20 audioPath, 0x40 selectedTag, 0x80 photoPaths, 0x100 description, 0x200
 * hint, 0x400 selectedPersonnel, 0x800 model, 0x1000 fragment, 0x2000 full refresh. Bits 0x4000 to
 * 0x80000 are never stored in the field. They only exist in the local copy inside executeBindings
 * and record whether a selected value was null.
 */
public class FragmentIncidentBindingImpl extends FragmentIncidentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no bound expression are placed at indices 15, 16 and 17 of the
     * 18-slot mapping array, so the constructor can hand them to the superclass by position.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hiddenIncidentObservers, 15);
        sViewsWithIds.put(R.id.tv_basic_list_header, 16);
        sViewsWithIds.put(R.id.imageViewSos, 17);
    }
    // views
    private final androidx.core.widget.NestedScrollView scrollView;
    /**
     * The four listener objects are created lazily on the first bind that has a fragment, then
     * reused on every later bind with only their target fragment swapped.
     */
    private OnClickListenerImpl personnelListener;
    private OnClickListenerImpl1 submitListener;
    private OnClickListenerImpl2 tagsListener;
    private OnClickListenerImpl3 scanpointsListener;
    /**
     * Two-way path for the description field: when the text changes, the current text is copied
     * into the model's description LiveData. This in turn raises bit 0x100 and rebinds the field.
     */
    private InverseBindingListener descriptionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.description.getValue()
            String descriptionValue = TextViewBindingAdapter.getTextString(edtIncidentDescription);
            // mModel is read at the moment of each text change rather than captured when the
            // watcher is installed, so a later setModel redirects typed text to the new model
            // without reinstalling the watcher. With no model, or a null LiveData, the text is
            // dropped.
            IncidentViewModel model = mModel;
            if (model != null) {
                MutableLiveData<String> modelDescription = model.getDescription();
                if (modelDescription != null) {
                    modelDescription.setValue(descriptionValue);
                }
            }
        }
    };
    /**
     * Same two-way path as the description listener, but for the email field and the model's email
     * LiveData (bit 0x8). It also reads mModel at event time and ignores the change when the model
     * or LiveData is null.
     */
    private InverseBindingListener emailAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.email.getValue()
            String emailValue = TextViewBindingAdapter.getTextString(edtIncidentEmail);
            IncidentViewModel model = mModel;
            if (model != null) {
                MutableLiveData<String> modelEmail = model.getEmail();
                if (modelEmail != null) {
                    modelEmail.setValue(emailValue);
                }
            }
        }
    };
    // Dirty Flag
    private long mDirtyFlags = -1L;

    public FragmentIncidentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and collects 18 views into an array indexed 0 to 17. The
        // private constructor then casts those entries by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentIncidentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable slots. It matches the localFieldId values 0 to 10
        // used by updateLiveDataRegistration and dispatched in onFieldChange.
        super(bindingComponent, root, 11
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // After the views have been collected into fields, their tags are reset to null.
        this.btnGo.setTag(null);
        this.btnPersonnel.setTag(null);
        this.btnScanpoints.setTag(null);
        this.btnTags.setTag(null);
        this.edtIncidentDescription.setTag(null);
        this.edtIncidentEmail.setTag(null);
        this.labelPersonnel.setTag(null);
        this.labelScanpoints.setTag(null);
        this.labelTags.setTag(null);
        // Index 0 is the root NestedScrollView. It is kept only in this class, not handed to the
        // superclass.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tvAudio.setTag(null);
        this.tvIncidentHint.setTag(null);
        this.tvPhoto.setTag(null);
        this.tvScan.setTag(null);
        this.tvVideo.setTag(null);
        setRootTag(root);
        // Flags the binding for a full first pass. Nothing is shown in the views until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2000 is part of every mask tested in
                // executeBindings, so it alone redraws everything. For example, 0x2000 & 0x2801 is
                // nonzero, so the video text is refreshed, and 0x2000 also installs the text
                // watchers.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a bind is outstanding. This includes the initial -1 and any
            // bit set by a setter or a LiveData change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 10 is the view model and 6 is the fragment. Each casts its argument, so
        // passing an object of the wrong type throws ClassCastException.
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.incidents.IncidentViewModel) variable);
        }
        else if (6 == variableId) {
            setFragment((com.mimedor.navdemo.ui.incidents.IncidentFragment) variable);
        }
        else {
            // Returns false for ids this layout does not declare, so the caller can tell that the
            // variable was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.mimedor.navdemo.ui.incidents.IncidentViewModel Model) {
        // There is no equality check, so setting the same model again still marks it dirty and
        // rebinds every model-derived view.
        this.mModel = Model;
        synchronized(this) {
            // 0x800 appears in every LiveData mask (0x2801 through 0x2c00). A new model therefore
            // makes all eleven LiveData be re-read and re-registered, which drops observers on the
            // old model's LiveData.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setFragment(com.mimedor.navdemo.ui.incidents.IncidentFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1000 is tested only by the 0x3000 mask, so a new fragment rebinds just the
            // four button click listeners.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and
        // slot n maps to dirty bit 1 << n. For example, slot 3 (email) sets 0x8 and slot 10
        // (selectedPersonnel) sets 0x400. Unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelVideoPath((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelScans((androidx.lifecycle.MutableLiveData<java.util.List<com.mimedor.navdemo.data.model.Scan>>) object, fieldId);
            case 2 :
                return onChangeModelCanSubmit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelSelectedScanpoint((androidx.lifecycle.LiveData<com.mimedor.navdemo.data.model.Scanpoint>) object, fieldId);
            case 5 :
                return onChangeModelAudioPath((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelSelectedTag((androidx.lifecycle.LiveData<com.mimedor.navdemo.data.model.Tag>) object, fieldId);
            case 7 :
                return onChangeModelPhotoPaths((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 8 :
                return onChangeModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeModelHint((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeModelSelectedPersonnel((androidx.lifecycle.LiveData<com.mimedor.navdemo.data.model.Profile>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelVideoPath(androidx.lifecycle.MutableLiveData<java.lang.String> ModelVideoPath, int fieldId) {
        // Only fieldId 0, the whole-value change that LiveData observation reports, marks the
        // video bit. Returning true asks the binding to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelScans(androidx.lifecycle.MutableLiveData<java.util.List<com.mimedor.navdemo.data.model.Scan>> ModelScans, int fieldId) {
        // Sets bit 0x2 so the scans text is rebuilt from the list's toString on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCanSubmit(androidx.lifecycle.LiveData<java.lang.Boolean> ModelCanSubmit, int fieldId) {
        // Sets bit 0x4, which drives only the focusable state of the submit button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelectedScanpoint(androidx.lifecycle.LiveData<com.mimedor.navdemo.data.model.Scanpoint> ModelSelectedScanpoint, int fieldId) {
        // Sets bit 0x10. This redoes both the null check and the label text for the scanpoint
        // button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAudioPath(androidx.lifecycle.MutableLiveData<java.lang.String> ModelAudioPath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelectedTag(androidx.lifecycle.LiveData<com.mimedor.navdemo.data.model.Tag> ModelSelectedTag, int fieldId) {
        // Sets bit 0x40, which refreshes the tag label. The label is either a fallback string or
        // the tag's header.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPhotoPaths(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> ModelPhotoPaths, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHint(androidx.lifecycle.LiveData<java.lang.String> ModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelectedPersonnel(androidx.lifecycle.LiveData<com.mimedor.navdemo.data.model.Profile> ModelSelectedPersonnel, int fieldId) {
        // Sets bit 0x400, which refreshes the personnel label. The label is either a fallback
        // string or the profile's display name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A LiveData change that arrives
        // while views are being updated sets fresh bits in mDirtyFlags and is handled on the next
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model and fragment are read once into locals, so the whole pass uses a single
        // consistent pair even if a setter runs meanwhile.
        IncidentViewModel model = mModel;
        IncidentFragment fragment = mFragment;
        java.lang.String modelVideoPathValue = null;
        java.lang.String modelScansValueToString = null;
        boolean modelCanSubmitValue = false;
        java.lang.String modelEmailValue = null;
        Scanpoint modelSelectedScanpointValue = null;
        boolean modelSelectedScanpointNull = false;
        java.lang.String modelAudioPathValue = null;
        Tag modelSelectedTagValue = null;
        boolean modelSelectedTagNull = false;
        java.lang.String modelPhotoPathsValueToString = null;
        java.lang.String modelDescriptionValue = null;
        java.lang.String modelHintValue = null;
        Profile modelSelectedPersonnelValue = null;
        boolean modelSelectedPersonnelNull = false;
        OnClickListenerImpl fragmentOnClickPersonnelListener = null;
        OnClickListenerImpl1 fragmentOnClickSubmitIncidentListener = null;
        OnClickListenerImpl2 fragmentOnClickTagsListener = null;
        OnClickListenerImpl3 fragmentOnClickScanpointsListener = null;
        java.lang.String modelSelectedScanpointHeader = null;
        java.lang.String modelSelectedTagHeader = null;
        java.lang.String modelSelectedPersonnelDisplayName = null;
        java.lang.String labelPersonnelText = null;
        java.lang.String labelScanpointsText = null;
        java.lang.String labelTagsText = null;

        // 0x2fff covers the eleven LiveData bits, the model bit 0x800 and the full-refresh bit
        // 0x2000, so this whole read phase is skipped when only the fragment changed.
        if ((dirtyFlags & 0x2fffL) != 0) {

            // Each block's mask is its own LiveData bit plus 0x800 and 0x2000. For example, 0x2801
            // means the video path is re-read when its value changed, the model was replaced, or
            // everything was invalidated.
            if ((dirtyFlags & 0x2801L) != 0) {

                    MutableLiveData<String> modelVideoPath = null;
                    if (model != null) {
                        // read model.videoPath
                        modelVideoPath = model.getVideoPath();
                    }
                    // Points slot 0 at the current LiveData. A replaced LiveData is re-observed,
                    // and null (no model) clears the slot, so no change events arrive from it.
                    updateLiveDataRegistration(0, modelVideoPath);

                    if (modelVideoPath != null) {
                        // read model.videoPath.getValue()
                        modelVideoPathValue = modelVideoPath.getValue();
                    }
            }
            if ((dirtyFlags & 0x2802L) != 0) {

                    MutableLiveData<List<Scan>> modelScans = null;
                    if (model != null) {
                        // read model.scans
                        modelScans = model.getScans();
                    }
                    updateLiveDataRegistration(1, modelScans);

                    List<Scan> modelScansValue = null;
                    if (modelScans != null) {
                        // read model.scans.getValue()
                        modelScansValue = modelScans.getValue();
                    }
                    // A null list leaves the text null rather than showing the string "null". A
                    // non-null list shows the List toString form, such as [a, b].
                    if (modelScansValue != null) {
                        // read model.scans.getValue().toString()
                        modelScansValueToString = modelScansValue.toString();
                    }
            }
            if ((dirtyFlags & 0x2804L) != 0) {

                    LiveData<Boolean> modelCanSubmit = null;
                    if (model != null) {
                        // read model.canSubmit
                        modelCanSubmit = model.getCanSubmit();
                    }
                    updateLiveDataRegistration(2, modelCanSubmit);

                    // read safeUnbox(model.canSubmit.getValue())
                    modelCanSubmitValue = ViewDataBinding.safeUnbox(modelCanSubmit != null ? modelCanSubmit.getValue() : null);
            }
            if ((dirtyFlags & 0x2808L) != 0) {

                    MutableLiveData<String> modelEmail = null;
                    if (model != null) {
                        // read model.email
                        modelEmail = model.getEmail();
                    }
                    updateLiveDataRegistration(3, modelEmail);

                    if (modelEmail != null) {
                        // read model.email.getValue()
                        modelEmailValue = modelEmail.getValue();
                    }
            }
            if ((dirtyFlags & 0x2810L) != 0) {

                    LiveData<Scanpoint> modelSelectedScanpoint = null;
                    if (model != null) {
                        // read model.selectedScanpoint
                        modelSelectedScanpoint = model.getSelectedScanpoint();
                    }
                    updateLiveDataRegistration(4, modelSelectedScanpoint);

                    if (modelSelectedScanpoint != null) {
                        // read model.selectedScanpoint.getValue()
                        modelSelectedScanpointValue = modelSelectedScanpoint.getValue();
                    }

                    // read model.selectedScanpoint.getValue() == null
                    modelSelectedScanpointNull = (modelSelectedScanpointValue) == (null);
                // Records the null check as branch bit 0x20000 (null) or 0x10000 (present). The
                // header is only read later, under the 0x10000 bit, so a null scanpoint never has
                // getHeader called on it.
                if((dirtyFlags & 0x2810L) != 0) {
                    if(modelSelectedScanpointNull) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2820L) != 0) {

                    MutableLiveData<String> modelAudioPath = null;
                    if (model != null) {
                        // read model.audioPath
                        modelAudioPath = model.getAudioPath();
                    }
                    updateLiveDataRegistration(5, modelAudioPath);

                    if (modelAudioPath != null) {
                        // read model.audioPath.getValue()
                        modelAudioPathValue = modelAudioPath.getValue();
                    }
            }
            if ((dirtyFlags & 0x2840L) != 0) {

                    LiveData<Tag> modelSelectedTag = null;
                    if (model != null) {
                        // read model.selectedTag
                        modelSelectedTag = model.getSelectedTag();
                    }
                    updateLiveDataRegistration(6, modelSelectedTag);

                    if (modelSelectedTag != null) {
                        // read model.selectedTag.getValue()
                        modelSelectedTagValue = modelSelectedTag.getValue();
                    }

                    // read model.selectedTag.getValue() == null
                    modelSelectedTagNull = (modelSelectedTagValue) == (null);
                // The tag uses the same two-way choice: 0x80000 when the selected tag is null,
                // 0x40000 when it is present. The header is read only in the present case.
                if((dirtyFlags & 0x2840L) != 0) {
                    if(modelSelectedTagNull) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2880L) != 0) {

                    MutableLiveData<List<String>> modelPhotoPaths = null;
                    if (model != null) {
                        // read model.photoPaths
                        modelPhotoPaths = model.getPhotoPaths();
                    }
                    updateLiveDataRegistration(7, modelPhotoPaths);

                    List<String> modelPhotoPathsValue = null;
                    if (modelPhotoPaths != null) {
                        // read model.photoPaths.getValue()
                        modelPhotoPathsValue = modelPhotoPaths.getValue();
                    }
                    // Same null handling as scans: a null photo list leaves the photo text null,
                    // and otherwise the list's toString is shown.
                    if (modelPhotoPathsValue != null) {
                        // read model.photoPaths.getValue().toString()
                        modelPhotoPathsValueToString = modelPhotoPathsValue.toString();
                    }
            }
            if ((dirtyFlags & 0x2900L) != 0) {

                    MutableLiveData<String> modelDescription = null;
                    if (model != null) {
                        // read model.description
                        modelDescription = model.getDescription();
                    }
                    updateLiveDataRegistration(8, modelDescription);

                    if (modelDescription != null) {
                        // read model.description.getValue()
                        modelDescriptionValue = modelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x2a00L) != 0) {

                    LiveData<String> modelHint = null;
                    if (model != null) {
                        // read model.hint
                        modelHint = model.getHint();
                    }
                    updateLiveDataRegistration(9, modelHint);

                    if (modelHint != null) {
                        // read model.hint.getValue()
                        modelHintValue = modelHint.getValue();
                    }
            }
            if ((dirtyFlags & 0x2c00L) != 0) {

                    LiveData<Profile> modelSelectedPersonnel = null;
                    if (model != null) {
                        // read model.selectedPersonnel
                        modelSelectedPersonnel = model.getSelectedPersonnel();
                    }
                    updateLiveDataRegistration(10, modelSelectedPersonnel);

                    if (modelSelectedPersonnel != null) {
                        // read model.selectedPersonnel.getValue()
                        modelSelectedPersonnelValue = modelSelectedPersonnel.getValue();
                    }

                    // read model.selectedPersonnel.getValue() == null
                    modelSelectedPersonnelNull = (modelSelectedPersonnelValue) == (null);
                // The personnel branch bits are 0x8000 for null and 0x4000 for present. Only the
                // present branch reads the display name.
                if((dirtyFlags & 0x2c00L) != 0) {
                    if(modelSelectedPersonnelNull) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }
        }
        // The listeners are built only when a fragment exists. If the fragment is null, the four
        // locals stay null and the buttons below get null listeners, so clicks do nothing.
        if ((dirtyFlags & 0x3000L) != 0 && fragment != null) {

                // read fragment::onClickPersonnel
                if (personnelListener == null) {
                    personnelListener = new OnClickListenerImpl();
                }
                // setValue retargets the cached listener to this fragment and returns it. Here the
                // fragment is non-null, so the result is never null.
                fragmentOnClickPersonnelListener = personnelListener.setValue(fragment);
                // read fragment::onClickSubmitIncident
                if (submitListener == null) {
                    submitListener = new OnClickListenerImpl1();
                }
                fragmentOnClickSubmitIncidentListener = submitListener.setValue(fragment);
                // read fragment::onClickTags
                if (tagsListener == null) {
                    tagsListener = new OnClickListenerImpl2();
                }
                fragmentOnClickTagsListener = tagsListener.setValue(fragment);
                // read fragment::onClickScanpoints
                if (scanpointsListener == null) {
                    scanpointsListener = new OnClickListenerImpl3();
                }
                fragmentOnClickScanpointsListener = scanpointsListener.setValue(fragment);
        }
        // Runs only when the scanpoint was non-null on this pass. The extra value check keeps the
        // call from happening on a full refresh where the block above was skipped.
        if ((dirtyFlags & 0x10000L) != 0 && modelSelectedScanpointValue != null) {
                // read model.selectedScanpoint.getValue().header
                modelSelectedScanpointHeader = modelSelectedScanpointValue.getHeader();
        }
        if ((dirtyFlags & 0x40000L) != 0 && modelSelectedTagValue != null) {
                // read model.selectedTag.getValue().header
                modelSelectedTagHeader = modelSelectedTagValue.getHeader();
        }
        if ((dirtyFlags & 0x4000L) != 0 && modelSelectedPersonnelValue != null) {
                // read model.selectedPersonnel.getValue().displayName
                modelSelectedPersonnelDisplayName = modelSelectedPersonnelValue.getDisplayName();
        }
        // For example, with no selected profile the label shows the title_personnel string. With a
        // profile, it shows getDisplayName, which may itself be null and then yields empty text.
        if ((dirtyFlags & 0x2c00L) != 0) {
                // read (model.selectedPersonnel.getValue() == null) ? title_personnel : model.selectedPersonnel.getValue().displayName
                labelPersonnelText = modelSelectedPersonnelNull ? labelPersonnel.getResources().getString(R.string.title_personnel) : modelSelectedPersonnelDisplayName;
        }
        if ((dirtyFlags & 0x2810L) != 0) {
                // read (model.selectedScanpoint.getValue() == null) ? title_scanpoints : model.selectedScanpoint.getValue().header
                labelScanpointsText = modelSelectedScanpointNull ? labelScanpoints.getResources().getString(R.string.title_scanpoints) : modelSelectedScanpointHeader;
        }
        if ((dirtyFlags & 0x2840L) != 0) {
                // read (model.selectedTag.getValue() == null) ? title_tags : model.selectedTag.getValue().header
                labelTagsText = modelSelectedTagNull ? labelTags.getResources().getString(R.string.title_tags) : modelSelectedTagHeader;
        }
        // batch finished
        if ((dirtyFlags & 0x2804L) != 0) {

            // Focusability follows canSubmit. The click listener on this button is set separately
            // under the fragment mask.
            this.btnGo.setFocusable(modelCanSubmitValue);
        }
        // Runs on a fragment change or a full refresh. On a model-only change the listeners stay
        // as they were, because they depend on the fragment alone.
        if ((dirtyFlags & 0x3000L) != 0) {

            this.btnGo.setOnClickListener(fragmentOnClickSubmitIncidentListener);
            this.btnPersonnel.setOnClickListener(fragmentOnClickPersonnelListener);
            this.btnScanpoints.setOnClickListener(fragmentOnClickScanpointsListener);
            this.btnTags.setOnClickListener(fragmentOnClickTagsListener);
        }
        if ((dirtyFlags & 0x2900L) != 0) {

            TextViewBindingAdapter.setText(this.edtIncidentDescription, modelDescriptionValue);
        }
        // The text watchers are installed only on a full refresh (bit 0x2000), not on every model
        // change. The inverse listeners read mModel when they fire, so they keep working after
        // setModel without being reinstalled.
        if ((dirtyFlags & 0x2000L) != 0) {

            EditText edtIncidentDescription = this.edtIncidentDescription;
            TextViewBindingAdapter.setTextWatcher(edtIncidentDescription, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, descriptionAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtIncidentEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailAttrChanged);
        }
        if ((dirtyFlags & 0x2808L) != 0) {

            TextViewBindingAdapter.setText(this.edtIncidentEmail, modelEmailValue);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {

            // The label text chosen above is applied here. It is either the fallback resource
            // string or the profile's display name.
            TextViewBindingAdapter.setText(this.labelPersonnel, labelPersonnelText);
        }
        if ((dirtyFlags & 0x2810L) != 0) {

            TextViewBindingAdapter.setText(this.labelScanpoints, labelScanpointsText);
        }
        if ((dirtyFlags & 0x2840L) != 0) {

            TextViewBindingAdapter.setText(this.labelTags, labelTagsText);
        }
        if ((dirtyFlags & 0x2820L) != 0) {

            TextViewBindingAdapter.setText(this.tvAudio, modelAudioPathValue);
        }
        if ((dirtyFlags & 0x2a00L) != 0) {

            TextViewBindingAdapter.setText(this.tvIncidentHint, modelHintValue);
        }
        if ((dirtyFlags & 0x2880L) != 0) {

            // Shows the photo list's toString, or null text when there is no list or no model.
            TextViewBindingAdapter.setText(this.tvPhoto, modelPhotoPathsValueToString);
        }
        if ((dirtyFlags & 0x2802L) != 0) {

            TextViewBindingAdapter.setText(this.tvScan, modelScansValueToString);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            TextViewBindingAdapter.setText(this.tvVideo, modelVideoPathValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the fragment that receives clicks. It is replaced on every bind that has a
         * fragment.
         */
        private com.mimedor.navdemo.ui.incidents.IncidentFragment value;
        public OnClickListenerImpl setValue(com.mimedor.navdemo.ui.incidents.IncidentFragment value) {
            this.value = value;
            // Returns null for a null fragment, so callers would set no listener rather than one
            // that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to the fragment's personnel handler. value
            // must be non-null here, which the fragment check in executeBindings ensures before
            // this listener is attached.
            this.value.onClickPersonnel(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.incidents.IncidentFragment value;
        public OnClickListenerImpl1 setValue(com.mimedor.navdemo.ui.incidents.IncidentFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the submit button's click to the fragment's submit handler.
            this.value.onClickSubmitIncident(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.incidents.IncidentFragment value;
        public OnClickListenerImpl2 setValue(com.mimedor.navdemo.ui.incidents.IncidentFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tags button's click to the fragment's tag handler.
            this.value.onClickTags(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.incidents.IncidentFragment value;
        public OnClickListenerImpl3 setValue(com.mimedor.navdemo.ui.incidents.IncidentFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the scanpoints button's click to the fragment's scanpoint handler.
            this.value.onClickScanpoints(arg0);
        }
    }
}
