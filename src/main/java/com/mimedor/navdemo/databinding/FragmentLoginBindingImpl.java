/*
 * Keeps the login views in step with a LoginViewModel and a LoginFragment by tracking what changed
 * in one dirty-flag word. Setters and LiveData callbacks OR bits into mDirtyFlags and request a
 * rebind; executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. Two text watchers write edits in the domain and PIN fields back into the model's
 * LiveData, which loops back as a LiveData change and another pass. Click listeners are small
 * cached objects that forward to the fragment or the model.
 */
package com.mimedor.navdemo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.mimedor.navdemo.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

  /**
   * No included layouts, so mapBindings gets null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps the three views found by id to slots 7, 8 and 9 of the array that mapBindings fills;
    // the constructor reads those slots as labelLoginPin, labelLoginDomain and stripeLogin.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.label_login_pin, 7);
    sViewsWithIds.put(R.id.label_login_domain, 8);
    sViewsWithIds.put(R.id.stripe_login, 9);
  }

  // views
  @NonNull
  private final android.widget.Button mboundView5;

  // variables
  @Nullable
  private OnClickListenerImpl mFragmentOnClickHelpAndroidViewViewOnClickListener;

  @Nullable
  private OnClickListenerImpl1 mFragmentOnClickLoginAndroidViewViewOnClickListener;

  /**
   * Like the two fragment listeners above, created once on first use and reused across rebinds,
   * with only its target swapped.
   */
  @Nullable
  private OnClickListenerImpl2 mModelOnDomainBlockerViewClickAndroidViewViewOnClickListener;

  // Inverse Binding Event Handlers
  private InverseBindingListener editLoginDomainandroidTextAttrChanged = new InverseBindingListener() {
    // Copies the current domain text into model.getDomain(); nothing is written when there is no
    // model or its LiveData is null.
    @Override
    public void onChange() {
      // write the edited text back into model.domain
      java.lang.String text = TextViewBindingAdapter.getTextString(editLoginDomain);
      com.mimedor.navdemo.ui.login.LoginViewModel model = mModel;
      if (model != null) {
        MutableLiveData<java.lang.String> modelDomain = model.getDomain();
        if (modelDomain != null) {
          modelDomain.setValue(text);
        }
      }
    }
  };

  /**
   * Same write-back for the PIN field into model.getPin(); setting that LiveData later marks bit
   * 0x4 through onChangeModelPin.
   */
  private InverseBindingListener edtLoginPinandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // write the edited text back into model.pin
      java.lang.String text = TextViewBindingAdapter.getTextString(edtLoginPin);
      com.mimedor.navdemo.ui.login.LoginViewModel model = mModel;
      if (model != null) {
        MutableLiveData<java.lang.String> modelPin = model.getPin();
        if (modelPin != null) {
          modelPin.setValue(text);
        }
      }
    }
  };

  // dirty flag
  private  long mDirtyFlags = -1L;

  /**
   * mapBindings walks the root view and returns an array of 10 views, slots 0 to 6 for bound views
   * and 7 to 9 for the id entries above.
   */
  public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 is the number of observed LiveData slots: 0 domain, 1 isValidPin, 2 pin, the same ids used
    // by updateLiveDataRegistration and onFieldChange.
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
    // Clears the tags of slots 0 to 6 once they are in the array; the three views found by id keep
    // theirs.
    this.btnLogin.setTag(null);
    this.btnLoginHelp.setTag(null);
    this.editLoginDomain.setTag(null);
    this.edtLoginPin.setTag(null);
    this.login.setTag(null);
    this.mboundView5 = (android.widget.Button) bindings[5];
    this.mboundView5.setTag(null);
    this.progressLoginPin.setTag(null);
    setRootTag(root);
    // Called last so the first executeBindings applies every binding, including the text watchers,
    // which are set only on a full refresh.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the full-refresh bit, and every mask tested in executeBindings includes it, so
        // assigning it alone runs every step.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit means executeBindings still has work, whether from a setter, a LiveData
        // change or invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 10 and 6 are the same ids that setModel and setFragment pass to notifyPropertyChanged; any
    // other id returns false, and a value of the wrong class fails the cast.
    if (10 == variableId) {
      setModel((com.mimedor.navdemo.ui.login.LoginViewModel) variable);
    }
    else if (6 == variableId) {
      setFragment((com.mimedor.navdemo.ui.login.LoginFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable com.mimedor.navdemo.ui.login.LoginViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // 0x8 is part of the domain, validity, pin and model-listener masks, so a new model makes
      // every model-dependent view refresh.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  public void setFragment(@Nullable com.mimedor.navdemo.ui.login.LoginFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // 0x10 only reaches the 0x30 masks, so a new fragment touches just the two button listeners.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration; true tells the base class the
    // binding is dirty so a rebind follows.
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
    // For LiveData a fieldId of 0 means the value changed; that sets bit 0x1, which only the 0x29
    // domain steps test.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelIsValidPin(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsValidPin, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelPin(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPin, int fieldId) {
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
    // Flags are copied and cleared under the lock, so a change arriving while the views update
    // sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mimedor.navdemo.ui.login.LoginViewModel model = mModel;
    com.mimedor.navdemo.ui.login.LoginFragment fragment = mFragment;
    java.lang.String modelDomainGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsValidPin = null;
    int modelPinLength = 0;
    int modelIsValidPinViewGONEViewVISIBLE = 0;
    androidx.lifecycle.MutableLiveData<java.lang.String> modelDomain = null;
    java.lang.Boolean modelIsValidPinGetValue = null;
    boolean modelIsValidPinGetValueInt1 = false;
    androidx.lifecycle.MutableLiveData<java.lang.String> modelPin = null;
    java.lang.String modelPinGetValue = null;
    OnClickListenerImpl fragmentOnClickHelpAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 fragmentOnClickLoginAndroidViewViewOnClickListener = null;
    OnClickListenerImpl2 modelOnDomainBlockerViewClickAndroidViewViewOnClickListener = null;

    // 0x2f is the union of bits 0x1, 0x2, 0x4, 0x8 and 0x20; without any of them no model LiveData
    // is read.
    if ((dirtyFlags & 0x2fL) != 0) {


        // 0x29 covers domain change, new model and full refresh.
        if ((dirtyFlags & 0x29L) != 0) {

                if (model != null) {
                    // read model.domain
                    modelDomain = model.getDomain();
                }
                // Re-registers slot 0 on the model's current LiveData, or drops the observation
                // when model or LiveData is null, so replacing the model also moves the
                // observation.
                updateLiveDataRegistration(0, modelDomain);


                if (modelDomain != null) {
                    // read model.domain.getValue()
                    modelDomainGetValue = modelDomain.getValue();
                }
        }
        // 0x2a covers validity change, new model and full refresh.
        if ((dirtyFlags & 0x2aL) != 0) {

                if (model != null) {
                    // read model.isValidPin
                    modelIsValidPin = model.getIsValidPin();
                }
                updateLiveDataRegistration(1, modelIsValidPin);


                if (modelIsValidPin != null) {
                    // read model.isValidPin.getValue()
                    modelIsValidPinGetValue = modelIsValidPin.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.isValidPin.getValue())
                modelIsValidPinGetValueInt1 = androidx.databinding.ViewDataBinding.safeUnbox(modelIsValidPinGetValue);
            // Records in the local copy which branch was taken: 0x80 for true, 0x40 for false or
            // null.
            if((dirtyFlags & 0x2aL) != 0) {
                if(modelIsValidPinGetValueInt1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.isValidPin.getValue()) ? View.GONE : View.VISIBLE
                modelIsValidPinViewGONEViewVISIBLE = ((modelIsValidPinGetValueInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: PIN LiveData set to "1234" gives flags 0x4, so only this block runs among the
        // model blocks, pin length is 4, and later the PIN field shows "1234" and the progress bar
        // is set to 4.
        if ((dirtyFlags & 0x2cL) != 0) {

                if (model != null) {
                    // read model.pin
                    modelPin = model.getPin();
                }
                updateLiveDataRegistration(2, modelPin);


                if (modelPin != null) {
                    // read model.pin.getValue()
                    modelPinGetValue = modelPin.getValue();
                }


                // A null model, LiveData or value leaves the length at 0, which empties the
                // progress bar.
                if (modelPinGetValue != null) {
                    // read model.pin.getValue().length()
                    modelPinLength = modelPinGetValue.length();
                }
        }
        // The domain-blocker listener depends only on which model is bound, not on any LiveData
        // value; with no model the local stays null and the listener is cleared.
        if ((dirtyFlags & 0x28L) != 0) {

                if (model != null) {
                    // read (model)::onDomainBlockerViewClick
                    modelOnDomainBlockerViewClickAndroidViewViewOnClickListener = ((mModelOnDomainBlockerViewClickAndroidViewViewOnClickListener == null) ? (mModelOnDomainBlockerViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mModelOnDomainBlockerViewClickAndroidViewViewOnClickListener).setValue(model);
                }
        }
    }
    // With a null fragment both listener locals stay null, so the two buttons lose their click
    // handlers below.
    if ((dirtyFlags & 0x30L) != 0) {



                if (fragment != null) {
                    // read (fragment)::onClickHelp
                    fragmentOnClickHelpAndroidViewViewOnClickListener = ((mFragmentOnClickHelpAndroidViewViewOnClickListener == null) ? (mFragmentOnClickHelpAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickHelpAndroidViewViewOnClickListener).setValue(fragment);
                    // read (fragment)::onClickLogin
                    fragmentOnClickLoginAndroidViewViewOnClickListener = ((mFragmentOnClickLoginAndroidViewViewOnClickListener == null) ? (mFragmentOnClickLoginAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentOnClickLoginAndroidViewViewOnClickListener).setValue(fragment);
                }
    }
    if ((dirtyFlags & 0x30L) != 0) {

        this.btnLogin.setOnClickListener(fragmentOnClickLoginAndroidViewViewOnClickListener);
        this.btnLoginHelp.setOnClickListener(fragmentOnClickHelpAndroidViewViewOnClickListener);
    }
    // safeUnbox turns a null Boolean into false, so an unknown validity disables the domain field
    // and shows mboundView5; true enables the field and hides it with GONE.
    if ((dirtyFlags & 0x2aL) != 0) {

        this.editLoginDomain.setEnabled(modelIsValidPinGetValueInt1);
        this.mboundView5.setVisibility(modelIsValidPinViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x29L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editLoginDomain, modelDomainGetValue);
    }
    // Only bit 0x20 sets the watchers, so they are attached once per full refresh rather than on
    // every text change, and edits keep reaching the inverse listeners.
    if ((dirtyFlags & 0x20L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editLoginDomain, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editLoginDomainandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtLoginPin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtLoginPinandroidTextAttrChanged);
    }
    // Text and progress always come from the same snapshot of the PIN value, keeping the bar
    // length equal to the shown PIN length.
    if ((dirtyFlags & 0x2cL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtLoginPin, modelPinGetValue);
        this.progressLoginPin.setProgress(modelPinLength);
    }
    if ((dirtyFlags & 0x28L) != 0) {

        this.mboundView5.setOnClickListener(modelOnDomainBlockerViewClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.login.LoginFragment value;
        /**
         * Returns null for a null target so the caller installs no listener; in executeBindings it
         * is only called with a non-null fragment.
         */
        public OnClickListenerImpl setValue(com.mimedor.navdemo.ui.login.LoginFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the current fragment's onClickHelp with the clicked view.
            this.value.onClickHelp(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.login.LoginFragment value;
        public OnClickListenerImpl1 setValue(com.mimedor.navdemo.ui.login.LoginFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards to onClickLogin on the fragment set by the last binding pass.
            this.value.onClickLogin(view);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.login.LoginViewModel value;
        public OnClickListenerImpl2 setValue(com.mimedor.navdemo.ui.login.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards to the model's onDomainBlockerViewClick; set only from a non-null model.
            this.value.onDomainBlockerViewClick(view);
        }
    }
}
