/*
 * Binds the security-code login screen's views to a SecCodeViewModel and a SecCodeFragment, and
 * keeps the PIN and domain fields in two-way sync with the model's LiveData. Setters and LiveData
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the instance lock, then updates only the views whose inputs changed. Bit 0x1 is
 * domain, 0x2 isValidPin, 0x4 pin, 0x8 model, 0x10 fragment and 0x20 a full invalidation. Text
 * typed into the two EditTexts flows back through the inverse listeners into the model's LiveData,
 * which then marks that field dirty again.
 */
package com.mimedor.navdemo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;

public class FragmentSecCodeBindingImpl extends FragmentSecCodeBinding {

/**
 * There are no included layouts, so sIncludes stays null; sViewsWithIds gives views known only by
 * id their slots 7 to 9 in the bindings array, so that mapBindings can place them.
 */
@Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_login_pin, 7);
        sViewsWithIds.put(R.id.label_login_domain, 8);
        sViewsWithIds.put(R.id.stripe_login, 9);
    }
    // views
    @NonNull
    private final android.widget.Button mboundView5;
    // variables
    private OnClickListenerImpl mFragmentOnClickHelpAndroidViewViewOnClickListener;
    /**
     * Like the help listener above, these stubs are created lazily in executeBindings and then
     * reused across rebinds; setValue only retargets them at the current fragment or model.
     */
    private OnClickListenerImpl1 mFragmentOnClickLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mModelOnDomainBlockerViewClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener editLoginDomainandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when editLoginDomain's text changes and pushes the text into model.domain. If the
        // model or its domain LiveData is null, the typed text is not stored anywhere. The
        // setValue fires onChangeModelDomain, and the resulting rebind hands the same text back to
        // the adapter's setText, which leaves the view alone when the text is unchanged.
        @Override
        public void onChange() {
            // Inverse of model.domain.getValue()
            //         is model.getDomain().setValue((java.lang.String) callbackArg_0)
            java.lang.String callBackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editLoginDomain);
            // localize variables for thread safety
            // model.domain
            androidx.lifecycle.MutableLiveData<java.lang.String> modelDomain = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.domain != null
            boolean modelDomainJavaLangObjectNull = false;
            // model
            com.mimedor.navdemo.ui.scheduling.SecCodeViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelDomain = model.getDomain();

                modelDomainJavaLangObjectNull = (modelDomain) != (null);
                if (modelDomainJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread, which holds because
                    // text watchers fire there.
                    modelDomain.setValue(((java.lang.String) (callBackArg_0)));
                }
            }
        }
    };
    /**
     * Mirrors the domain listener for edtLoginPin and model.pin; each keystroke updates the pin,
     * and the rebind that follows moves the progress bar to the new length.
     */
    private InverseBindingListener edtLoginPinandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.pin.getValue()
            //         is model.getPin().setValue((java.lang.String) callbackArg_0)
            java.lang.String callBackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtLoginPin);
            // localize variables for thread safety
            // model.pin
            androidx.lifecycle.MutableLiveData<java.lang.String> modelPin = null;
            // model.pin != null
            boolean modelPinJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.mimedor.navdemo.ui.scheduling.SecCodeViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPin = model.getPin();

                modelPinJavaLangObjectNull = (modelPin) != (null);
                if (modelPinJavaLangObjectNull) {




                    modelPin.setValue(((java.lang.String) (callBackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass; the
     * constructor's invalidateAll then narrows the value to 0x20.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 10-slot array, one slot for each bound or id-bearing
     * view, indexed the way the private constructor reads it.
     */
    public FragmentSecCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSecCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData observer slots: 0 domain, 1 isValidPin and 2 pin, matching
        // onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[2]
            , (android.view.View) bindings[9]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.btnLogin.setTag(null);
        this.btnLoginHelp.setTag(null);
        this.editLoginDomain.setTag(null);
        this.edtLoginPin.setTag(null);
        this.login.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.progressLoginPin.setTag(null);
        // Links root back to this binding object.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings installs the text watchers and
        // every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 is part of every mask tested in executeBindings
                // (0x2f, 0x29, 0x28, 0x2c, 0x2a, 0x30 and 0x20 itself), so it forces every branch
                // to run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 and 6 are the variable ids this binding maps to model and fragment; any other id
        // returns false, telling the caller the variable is not used here.
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.scheduling.SecCodeViewModel) variable);
        }
        else if (6 == variableId) {
            setFragment((com.mimedor.navdemo.ui.scheduling.SecCodeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.mimedor.navdemo.ui.scheduling.SecCodeViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 appears in every model-derived mask, so a new model makes the next pass re-read
            // all three LiveData and re-register observers on that model's instances.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.mimedor.navdemo.ui.scheduling.SecCodeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x10 only feeds mask 0x30, which covers the two fragment click listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; returning true
        // tells the base class to schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelDomain((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelIsValidPin((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDomain(androidx.lifecycle.MutableLiveData<java.lang.String> ModelDomain, int fieldId) {
        // Only fieldId 0, the whole-value change LiveData reports, marks the domain dirty; the
        // rebind under mask 0x29 then re-reads the value and re-sets the domain text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsValidPin(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsValidPin, int fieldId) {
        // 0x2 falls under mask 0x2a, which refreshes the domain field's enabled state and
        // mboundView5's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPin(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPin, int fieldId) {
        // 0x4 falls under mask 0x2c, which refreshes the pin text and the progress bar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDomainGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelDomain = null;
        java.lang.Boolean modelIsValidPinGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsValidPin = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelIsValidPinGetValueViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelPin = null;
        java.lang.String modelPinGetValue = null;
        com.mimedor.navdemo.ui.scheduling.SecCodeViewModel model = mModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsValidPinGetValue = false;
        com.mimedor.navdemo.ui.scheduling.SecCodeFragment fragment = mFragment;
        int modelPinGetValueIntLength = 0;
        OnClickListenerImpl2 modelOnDomainBlockerViewClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl fragmentOnClickHelpAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 fragmentOnClickLoginAndroidViewViewOnClickListener = null;

        // 0x2f is the union of the model-derived masks, so all model reads are skipped when only
        // the fragment changed (0x10).
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    // read model.domain
                     modelDomain = model != null ? model.getDomain() : null;
                    // Points observer slot 0 at the current domain LiveData and drops any earlier
                    // one; passing null just unregisters it.
                    updateLiveDataRegistration(0, modelDomain);

                    // read model.domain.getValue()
                     modelDomainGetValue = ((modelDomain != null) ? modelDomain.getValue() : null);


            }
            if ((dirtyFlags & 0x28L) != 0) {



                    // With a null model the local listener stays null, and the call below clears
                    // mboundView5's click listener.
                    if (model != null) {
                        // read (model)::onDomainBlockerViewClick
                        mModelOnDomainBlockerViewClickAndroidViewViewOnClickListener = (mModelOnDomainBlockerViewClickAndroidViewViewOnClickListener == null) ? new OnClickListenerImpl2() : mModelOnDomainBlockerViewClickAndroidViewViewOnClickListener;
                        modelOnDomainBlockerViewClickAndroidViewViewOnClickListener = mModelOnDomainBlockerViewClickAndroidViewViewOnClickListener.setValue(model);
                    }
            }
            // The pin text and its length are read together. For example, a pin of "1234" gives
            // progress 4, while a null model, LiveData or value gives null text and progress 0.
            if ((dirtyFlags & 0x2cL) != 0) {

                    // read model.pin
                     modelPin = model != null ? model.getPin() : null;
                    updateLiveDataRegistration(2, modelPin);

                    // read model.pin.getValue()
                     modelPinGetValue = ((modelPin != null) ? modelPin.getValue() : null);


                    // read model.pin.length()
                     modelPinGetValueIntLength = ((modelPinGetValue) != null) ? modelPinGetValue.length() : 0;


            }
            // safeUnbox turns a null Boolean into false. With no model or no value, the domain
            // field is disabled and mboundView5 is VISIBLE; true enables the field and hides
            // mboundView5 with GONE.
            if ((dirtyFlags & 0x2aL) != 0) {

                    // read model.isValidPin
                     modelIsValidPin = model != null ? model.getIsValidPin() : null;
                    updateLiveDataRegistration(1, modelIsValidPin);

                    // read model.isValidPin.getValue()
                     modelIsValidPinGetValue = (modelIsValidPin != null) ? modelIsValidPin.getValue() : null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.isValidPin.getValue())
                     androidxDatabindingViewDataBindingSafeUnboxModelIsValidPinGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelIsValidPinGetValue);
                if((dirtyFlags & 0x2aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelIsValidPinGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.isValidPin.getValue()) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxModelIsValidPinGetValueViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxModelIsValidPinGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The fragment listeners depend only on the fragment variable or on a full invalidation.
        if ((dirtyFlags & 0x30L) != 0) {



                if (fragment != null) {
                    // read (fragment)::onClickHelp
                    mFragmentOnClickHelpAndroidViewViewOnClickListener = (mFragmentOnClickHelpAndroidViewViewOnClickListener == null) ? new OnClickListenerImpl() : mFragmentOnClickHelpAndroidViewViewOnClickListener;
                    fragmentOnClickHelpAndroidViewViewOnClickListener = mFragmentOnClickHelpAndroidViewViewOnClickListener.setValue(fragment);
                    // read (fragment)::onClickLogin
                    mFragmentOnClickLoginAndroidViewViewOnClickListener = (mFragmentOnClickLoginAndroidViewViewOnClickListener == null) ? new OnClickListenerImpl1() : mFragmentOnClickLoginAndroidViewViewOnClickListener;
                    fragmentOnClickLoginAndroidViewViewOnClickListener = mFragmentOnClickLoginAndroidViewViewOnClickListener.setValue(fragment);
                }
        }
        // Null listeners, which is the case when no fragment is set, remove any earlier click
        // handling from both buttons.
        if ((dirtyFlags & 0x30L) != 0) {

            this.btnLogin.setOnClickListener(fragmentOnClickLoginAndroidViewViewOnClickListener);
            this.btnLoginHelp.setOnClickListener(fragmentOnClickHelpAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.editLoginDomain.setEnabled(androidxDatabindingViewDataBindingSafeUnboxModelIsValidPinGetValue);
            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelIsValidPinGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editLoginDomain, modelDomainGetValue);
        }
        // The text watchers are attached only on a full invalidation, which is the initial bind.
        // They capture the inverse listener fields, not any variable value, so they never need
        // replacing.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editLoginDomain, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editLoginDomainandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtLoginPin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtLoginPinandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtLoginPin, modelPinGetValue);
            this.progressLoginPin.setProgress(modelPinGetValueIntLength);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView5.setOnClickListener(modelOnDomainBlockerViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.scheduling.SecCodeFragment value;
        /**
         * Retargets this stub and returns it. When value is null it returns null instead, so the
         * button gets no listener rather than one that would call into null.
         */
        public OnClickListenerImpl setValue(com.mimedor.navdemo.ui.scheduling.SecCodeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Runs only while the stub is installed, which happens only after setValue received a
            // non-null fragment.
            this.value.onClickHelp(arg0); 
        }
    }
    /**
     * Same pattern as the help stub, forwarding clicks to onClickLogin.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.scheduling.SecCodeFragment value;
        public OnClickListenerImpl1 setValue(com.mimedor.navdemo.ui.scheduling.SecCodeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLogin(arg0); 
        }
    }
    /**
     * Same pattern again, but it targets the view model and forwards clicks on mboundView5 to
     * onDomainBlockerViewClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.scheduling.SecCodeViewModel value;
        public OnClickListenerImpl2 setValue(com.mimedor.navdemo.ui.scheduling.SecCodeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDomainBlockerViewClick(arg0); 
        }
    }
}
