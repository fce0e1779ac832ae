/*
 * Keeps a profile form's views in step with a NewProfileViewModel and a NewProfileFragment, in
 * both directions. Text held in the model's LiveData fields is pushed into EditTexts, and text
 * watchers push each user edit back into the matching LiveData through the InverseBindingListener
 * fields. Any change (a LiveData update, a new model or fragment, or a full invalidation) sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose masks match. Five small listener classes forward button clicks to
 * methods on whichever fragment was set last.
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

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.profiles.NewProfileFragment;
import com.mimedor.navdemo.ui.profiles.NewProfileViewModel;

/**
 * Owns the bound views, the cached click listeners and the dirty bit set. Callers supply data only
 * through setModel, setFragment or setVariable. Until a model is set, every model-driven view is
 * given null values, and user edits go nowhere.
 */
public class FragmentNewProfileBindingImpl extends FragmentNewProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other binding layouts, so there is no table of includes to
        // resolve.
        sIncludes = null;
        // Views that have an id but no binding expression still need fixed slots in the bindings
        // array: these four take slots 17 to 20, which the private constructor then casts and
        // passes on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hiddenProfileObservers, 17);
        sViewsWithIds.put(R.id.tv_basic_list_header, 18);
        sViewsWithIds.put(R.id.imageViewSos, 19);
        sViewsWithIds.put(R.id.layout_profile_details, 20);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // variables
    private OnClickListenerImpl2 mFragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener;
    /**
     * Each cached click listener stays null until the first bind that has a fragment, and is then
     * reused on later binds; only its fragment reference is replaced.
     */
    private OnClickListenerImpl3 mFragmentOnClickSubmitProfileAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentShowHideDobAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mFragmentShowHideFavAndroidViewViewOnClickListener;
    private OnClickListenerImpl mFragmentShowHidePassAndroidViewViewOnClickListener;
    /**
     * Runs when the date-of-birth EditText's text changes. It reads the current text and writes it
     * into model.Dob, so the LiveData follows what the user typed.
     */
    private InverseBindingListener labelProfileDobandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.Dob.getValue()
            //         is model.Dob.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(labelProfileDob);
            // localize variables for thread safety
            // model.Dob != null
            boolean modelDobJavaLangObjectNull = false;
            // model
            NewProfileViewModel model = mModel;
            // model.Dob
            androidx.lifecycle.MutableLiveData<java.lang.String> modelDob = null;



            // mModel is read once into a local, so a model swapped in on another thread during
            // this callback cannot be half-used. With no model, or a null Dob field, the edit is
            // silently dropped.
            modelDobJavaLangObjectNull = (model != null);
            if (modelDobJavaLangObjectNull) {




                modelDob = model.getDob();

                modelDobJavaLangObjectNull = (modelDob != null);
                if (modelDobJavaLangObjectNull) {




                    // Setting the value notifies the registered observer, which ends in
                    // onChangeModelDob setting bit 0x2 and a rebind. That rebind calls setText
                    // with the same string, which the adapter treats as no change, so the update
                    // does not bounce back and forth.
                    modelDob.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes the email EditText's text into model.Email, following the same null-guard chain as
     * the other inverse listeners.
     */
    private InverseBindingListener labelProfileEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.Email.getValue()
            //         is model.Email.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(labelProfileEmail);
            // localize variables for thread safety
            // model.Email != null
            boolean modelEmailJavaLangObjectNull = false;
            // model
            NewProfileViewModel model = mModel;
            // model.Email
            androidx.lifecycle.MutableLiveData<java.lang.String> modelEmail = null;



            modelEmailJavaLangObjectNull = (model != null);
            if (modelEmailJavaLangObjectNull) {




                // getEmail is called on every keystroke instead of being cached, so if the model
                // hands out a new LiveData, edits still reach it.
                modelEmail = model.getEmail();

                modelEmailJavaLangObjectNull = (modelEmail != null);
                if (modelEmailJavaLangObjectNull) {




                    // This write comes back as bit 0x10, which executeBindings uses to refresh the
                    // email view.
                    modelEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes the employee-id EditText's text into model.EmployeeId; if either the model or that
     * field is null, the text stays only in the view.
     */
    private InverseBindingListener labelProfileEmployeeIdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.EmployeeId.getValue()
            //         is model.EmployeeId.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(labelProfileEmployeeId);
            // localize variables for thread safety
            // model.EmployeeId != null
            boolean modelEmployeeIdJavaLangObjectNull = false;
            // model
            NewProfileViewModel model = mModel;
            // model.EmployeeId
            androidx.lifecycle.MutableLiveData<java.lang.String> modelEmployeeId = null;



            modelEmployeeIdJavaLangObjectNull = (model != null);
            if (modelEmployeeIdJavaLangObjectNull) {




                modelEmployeeId = model.getEmployeeId();

                modelEmployeeIdJavaLangObjectNull = (modelEmployeeId != null);
                if (modelEmployeeIdJavaLangObjectNull) {




                    // The echo of this write arrives as bit 0x400 through onChangeModelEmployeeId.
                    modelEmployeeId.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes the favourite-colour EditText's text into model.Favoritecolor; the returning change
     * sets bit 0x20.
     */
    private InverseBindingListener labelProfileFavColorandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.Favoritecolor.getValue()
            //         is model.Favoritecolor.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(labelProfileFavColor);
            // localize variables for thread safety
            // model.Favoritecolor != null
            boolean modelFavoritecolorJavaLangObjectNull = false;
            // model.Favoritecolor
            androidx.lifecycle.MutableLiveData<java.lang.String> modelFavoritecolor = null;
            // model
            NewProfileViewModel model = mModel;



            modelFavoritecolorJavaLangObjectNull = (model != null);
            if (modelFavoritecolorJavaLangObjectNull) {




                modelFavoritecolor = model.getFavoritecolor();

                modelFavoritecolorJavaLangObjectNull = (modelFavoritecolor != null);
                if (modelFavoritecolorJavaLangObjectNull) {




                    modelFavoritecolor.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes the first-name EditText's text into model.FirstName; the returning change sets bit
     * 0x1.
     */
    private InverseBindingListener labelProfileFirstNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.FirstName.getValue()
            //         is model.FirstName.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(labelProfileFirstName);
            // localize variables for thread safety
            // model.FirstName != null
            boolean modelFirstNameJavaLangObjectNull = false;
            // model.FirstName
            androidx.lifecycle.MutableLiveData<java.lang.String> modelFirstName = null;
            // model
            NewProfileViewModel model = mModel;



            modelFirstNameJavaLangObjectNull = (model != null);
            if (modelFirstNameJavaLangObjectNull) {




                modelFirstName = model.getFirstName();

                modelFirstNameJavaLangObjectNull = (modelFirstName != null);
                if (modelFirstNameJavaLangObjectNull) {




                    modelFirstName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes the last-name EditText's text into model.LastName; the returning change sets bit 0x4.
     */
    private InverseBindingListener labelProfileLastNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.LastName.getValue()
            //         is model.LastName.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(labelProfileLastName);
            // localize variables for thread safety
            // model.LastName != null
            boolean modelLastNameJavaLangObjectNull = false;
            // model
            NewProfileViewModel model = mModel;
            // model.LastName
            androidx.lifecycle.MutableLiveData<java.lang.String> modelLastName = null;



            modelLastNameJavaLangObjectNull = (model != null);
            if (modelLastNameJavaLangObjectNull) {




                modelLastName = model.getLastName();

                modelLastNameJavaLangObjectNull = (modelLastName != null);
                if (modelLastNameJavaLangObjectNull) {




                    modelLastName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes the phone EditText's text into model.Phone; the returning change sets bit 0x40.
     */
    private InverseBindingListener labelProfilePhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.Phone.getValue()
            //         is model.Phone.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(labelProfilePhone);
            // localize variables for thread safety
            // model.Phone != null
            boolean modelPhoneJavaLangObjectNull = false;
            // model
            NewProfileViewModel model = mModel;
            // model.Phone
            androidx.lifecycle.MutableLiveData<java.lang.String> modelPhone = null;



            modelPhoneJavaLangObjectNull = (model != null);
            if (modelPhoneJavaLangObjectNull) {




                modelPhone = model.getPhone();

                modelPhoneJavaLangObjectNull = (modelPhone != null);
                if (modelPhoneJavaLangObjectNull) {




                    modelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The first of two EditTexts bound to the same model.Secretcode field. Typing here writes
     * Secretcode, which sets bit 0x100, and that rebind refreshes both views, so the other one
     * shows the same text.
     */
    private InverseBindingListener labelProfileSecretCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.Secretcode.getValue()
            //         is model.Secretcode.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(labelProfileSecretCode);
            // localize variables for thread safety
            // model
            NewProfileViewModel model = mModel;
            // model.Secretcode != null
            boolean modelSecretcodeJavaLangObjectNull = false;
            // model.Secretcode
            androidx.lifecycle.MutableLiveData<java.lang.String> modelSecretcode = null;



            modelSecretcodeJavaLangObjectNull = (model != null);
            if (modelSecretcodeJavaLangObjectNull) {




                modelSecretcode = model.getSecretcode();

                modelSecretcodeJavaLangObjectNull = (modelSecretcode != null);
                if (modelSecretcodeJavaLangObjectNull) {




                    modelSecretcode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The second EditText writing model.Secretcode. Whichever of the two views changed last
     * decides the stored value, because both call setValue on the same LiveData.
     */
    private InverseBindingListener labelProfileSecretCode1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.Secretcode.getValue()
            //         is model.Secretcode.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(labelProfileSecretCode1);
            // localize variables for thread safety
            // model
            NewProfileViewModel model = mModel;
            // model.Secretcode != null
            boolean modelSecretcodeJavaLangObjectNull = false;
            // model.Secretcode
            androidx.lifecycle.MutableLiveData<java.lang.String> modelSecretcode = null;



            modelSecretcodeJavaLangObjectNull = (model != null);
            if (modelSecretcodeJavaLangObjectNull) {




                modelSecretcode = model.getSecretcode();

                modelSecretcodeJavaLangObjectNull = (modelSecretcode != null);
                if (modelSecretcodeJavaLangObjectNull) {




                    modelSecretcode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes the title EditText's text into model.Title; the returning change sets bit 0x80.
     */
    private InverseBindingListener labelProfileTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.Title.getValue()
            //         is model.Title.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(labelProfileTitle);
            // localize variables for thread safety
            // model.Title != null
            boolean modelTitleJavaLangObjectNull = false;
            // model
            NewProfileViewModel model = mModel;
            // model.Title
            androidx.lifecycle.MutableLiveData<java.lang.String> modelTitle = null;



            modelTitleJavaLangObjectNull = (model != null);
            if (modelTitleJavaLangObjectNull) {




                modelTitle = model.getTitle();

                modelTitleJavaLangObjectNull = (modelTitle != null);
                if (modelTitleJavaLangObjectNull) {




                    modelTitle.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits 0 to 10 mark individual LiveData fields, 11 the model, 12 the fragment and 13 a full
     * refresh, as listed in the flag mapping at the end. Starting at -1L sets every bit, so the
     * binding reports pending work even before the constructor's invalidateAll narrows the value
     * to 0x2000.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view tree and fills an array of 21 slots, indices 0 to 20, with
     * the views the layout marks, plus the four id-only views from sViewsWithIds.
     */
    public FragmentNewProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The 11 passed to the superclass is the number of observable slots, matching localFieldId
     * cases 0 to 10 in onFieldChange and the registration ids used in executeBindings. The casts
     * must match the layout's slot order: for example, slot 16 is the submit button and slot 0 the
     * scroll view root.
     */
    private FragmentNewProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            );
        // The tags the layout used to mark bound views are cleared once the views have been
        // captured, so they do not stay on the live views.
        this.btnGo.setTag(null);
        this.btnMediaUploadPhoto.setTag(null);
        this.labelProfileDob.setTag(null);
        this.labelProfileEmail.setTag(null);
        this.labelProfileEmployeeId.setTag(null);
        this.labelProfileFavColor.setTag(null);
        this.labelProfileFirstName.setTag(null);
        this.labelProfileLastName.setTag(null);
        this.labelProfilePhone.setTag(null);
        this.labelProfileSecretCode.setTag(null);
        this.labelProfileSecretCode1.setTag(null);
        this.labelProfileTitle.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.showDobBtn.setTag(null);
        this.showFavBtn.setTag(null);
        this.showPassBtn.setTag(null);
        this.tvIncidentHint.setTag(null);
        // Tags the root with this binding, so the binding can later be found again from the root
        // view.
        setRootTag(root);
        // Schedules the first full bind. Without it, the views would show nothing from the model
        // and no text watchers would be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The value 0x2000 is assigned rather than OR-ed, because bit 13 is part of every mask in
        // executeBindings, so it alone forces every block to run, including the one-off
        // setTextWatcher calls.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any dirty bit is still waiting for executeBindings to consume it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id: 10 goes to setModel and 6 to setFragment. Any other id
     * returns false, and the value is ignored, which tells the caller this layout has no such
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setModel((NewProfileViewModel) variable);
        }
        else if (6 == variableId) {
            setFragment((com.mimedor.navdemo.ui.profiles.NewProfileFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Storing a new model, including null, marks bit 0x800. Every model block mask (0x28xx and
     * 0x2a00, 0x2c00) includes that bit, so all LiveData fields are read again from the new model
     * and observer registrations move to its fields.
     */
    public void setModel(@Nullable NewProfileViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies observers of this binding that the variable numbered 10 changed, then asks for
        // a rebind instead of binding immediately.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 appears only in the 0x3000 masks, so a new fragment rewires the click listeners
     * but does not re-read model text.
     */
    public void setFragment(@Nullable com.mimedor.navdemo.ui.profiles.NewProfileFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so slot 3 is CanSubmit,
        // slot 9 is Hint and the rest are the editable text fields. An unknown slot returns false,
        // and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelDob((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelCanSubmit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelFavoritecolor((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelSecretcode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeModelHint((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeModelEmployeeId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler sets the one dirty bit for its field and returns true, which tells the
     * caller that a rebind is needed. A fieldId other than 0 changes nothing and returns false.
     */
    private boolean onChangeModelFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> ModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDob(androidx.lifecycle.MutableLiveData<java.lang.String> ModelDob, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLastName(androidx.lifecycle.MutableLiveData<java.lang.String> ModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * CanSubmit changes set bit 0x8, which later drives only the submit button's focusable state.
     */
    private boolean onChangeModelCanSubmit(androidx.lifecycle.LiveData<java.lang.Boolean> ModelCanSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFavoritecolor(androidx.lifecycle.MutableLiveData<java.lang.String> ModelFavoritecolor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecretcode(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSecretcode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Hint changes set bit 0x200, which later refreshes only the hint TextView.
     */
    private boolean onChangeModelHint(androidx.lifecycle.LiveData<java.lang.String> ModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEmployeeId(androidx.lifecycle.MutableLiveData<java.lang.String> ModelEmployeeId, int fieldId) {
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
        // The flags are copied and zeroed under the lock, so a change arriving while views are
        // being updated sets fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFirstNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelFirstName = null;
        boolean modelCanSubmitGetValueUnboxModelCanSubmitGetValueJavaLangBooleanFalse = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelCanSubmit = null;
        java.lang.Boolean modelCanSubmitGetValue = null;
        java.lang.String modelHintGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelHint = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelPhone = null;
        // The model and fragment fields are read once into locals, so this whole pass works
        // against one consistent pair even if a setter runs meanwhile.
        com.mimedor.navdemo.ui.profiles.NewProfileFragment fragment = mFragment;
        java.lang.String modelDobGetValue = null;
        java.lang.String modelEmailGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelFavoritecolor = null;
        java.lang.String modelTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelDob = null;
        java.lang.String modelLastNameGetValue = null;
        java.lang.String modelPhoneGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelSecretcode = null;
        java.lang.String modelSecretcodeGetValue = null;
        NewProfileViewModel model = mModel;
        java.lang.String modelEmployeeIdGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelEmployeeId = null;
        java.lang.String modelFavoritecolorGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelLastName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelEmail = null;
        OnClickListenerImpl fragmentShowHidePassAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 fragmentShowHideDobAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 fragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 fragmentOnClickSubmitProfileAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 fragmentShowHideFavAndroidViewViewOnClickListener = null;

        // 0x2fff covers bits 0 to 11 and 13, meaning any model-related change or a full refresh. A
        // fragment-only change (0x1000) skips all model reads.
        if ((dirtyFlags & 0x2fffL) != 0) {


            // Each mask is that field's own bit plus 0x800 (new model) plus 0x2000 (full refresh).
            // For example, 0x2801 = 0x2000 | 0x800 | 0x1, so a FirstName change reads only
            // FirstName, while a model swap reads every field.
            if ((dirtyFlags & 0x2801L) != 0) {

                    if (model != null) {
                        // read model.FirstName
                        modelFirstName = model.getFirstName();
                    }
                    // Registration is always updated, even with a null LiveData. Passing null
                    // drops observation of the old field, so a replaced model's LiveData no longer
                    // triggers rebinds here.
                    updateLiveDataRegistration(0, modelFirstName);


                    // If the model or its field is null, the value stays null, and the EditText is
                    // later given null text.
                    if (modelFirstName != null) {
                        // read model.FirstName.getValue()
                        modelFirstNameGetValue = modelFirstName.getValue();
                    }
            }
            if ((dirtyFlags & 0x2802L) != 0) {

                    if (model != null) {
                        // read model.Dob
                        modelDob = model.getDob();
                    }
                    updateLiveDataRegistration(1, modelDob);


                    if (modelDob != null) {
                        // read model.Dob.getValue()
                        modelDobGetValue = modelDob.getValue();
                    }
            }
            if ((dirtyFlags & 0x2804L) != 0) {

                    if (model != null) {
                        // read model.LastName
                        modelLastName = model.getLastName();
                    }
                    updateLiveDataRegistration(2, modelLastName);


                    if (modelLastName != null) {
                        // read model.LastName.getValue()
                        modelLastNameGetValue = modelLastName.getValue();
                    }
            }
            // CanSubmit is the only Boolean field, and it is read-only LiveData, so nothing writes
            // it back from the view.
            if ((dirtyFlags & 0x2808L) != 0) {

                    if (model != null) {
                        // read model.CanSubmit
                        modelCanSubmit = model.getCanSubmit();
                    }
                    updateLiveDataRegistration(3, modelCanSubmit);


                    // A null LiveData or a null value leaves modelCanSubmitGetValue null;
                    // safeUnbox then yields false, so the submit button ends up not focusable
                    // instead of throwing on unboxing.
                    if (modelCanSubmit != null) {
                        // read model.CanSubmit.getValue()
                        modelCanSubmitGetValue = modelCanSubmit.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.CanSubmit.getValue())
                    modelCanSubmitGetValueUnboxModelCanSubmitGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(modelCanSubmitGetValue);
            }
            if ((dirtyFlags & 0x2810L) != 0) {

                    if (model != null) {
                        // read model.Email
                        modelEmail = model.getEmail();
                    }
                    updateLiveDataRegistration(4, modelEmail);


                    if (modelEmail != null) {
                        // read model.Email.getValue()
                        modelEmailGetValue = modelEmail.getValue();
                    }
            }
            if ((dirtyFlags & 0x2820L) != 0) {

                    if (model != null) {
                        // read model.Favoritecolor
                        modelFavoritecolor = model.getFavoritecolor();
                    }
                    updateLiveDataRegistration(5, modelFavoritecolor);


                    if (modelFavoritecolor != null) {
                        // read model.Favoritecolor.getValue()
                        modelFavoritecolorGetValue = modelFavoritecolor.getValue();
                    }
            }
            if ((dirtyFlags & 0x2840L) != 0) {

                    if (model != null) {
                        // read model.Phone
                        modelPhone = model.getPhone();
                    }
                    updateLiveDataRegistration(6, modelPhone);


                    if (modelPhone != null) {
                        // read model.Phone.getValue()
                        modelPhoneGetValue = modelPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0x2880L) != 0) {

                    if (model != null) {
                        // read model.Title
                        modelTitle = model.getTitle();
                    }
                    updateLiveDataRegistration(7, modelTitle);


                    if (modelTitle != null) {
                        // read model.Title.getValue()
                        modelTitleGetValue = modelTitle.getValue();
                    }
            }
            // Secretcode is read once here and its value later feeds both secret-code EditTexts.
            if ((dirtyFlags & 0x2900L) != 0) {

                    if (model != null) {
                        // read model.Secretcode
                        modelSecretcode = model.getSecretcode();
                    }
                    updateLiveDataRegistration(8, modelSecretcode);


                    if (modelSecretcode != null) {
                        // read model.Secretcode.getValue()
                        modelSecretcodeGetValue = modelSecretcode.getValue();
                    }
            }
            // Hint is read-only LiveData shown in tvIncidentHint, so it has no matching inverse
            // listener.
            if ((dirtyFlags & 0x2a00L) != 0) {

                    if (model != null) {
                        // read model.Hint
                        modelHint = model.getHint();
                    }
                    updateLiveDataRegistration(9, modelHint);


                    if (modelHint != null) {
                        // read model.Hint.getValue()
                        modelHintGetValue = modelHint.getValue();
                    }
            }
            if ((dirtyFlags & 0x2c00L) != 0) {

                    if (model != null) {
                        // read model.EmployeeId
                        modelEmployeeId = model.getEmployeeId();
                    }
                    updateLiveDataRegistration(10, modelEmployeeId);


                    if (modelEmployeeId != null) {
                        // read model.EmployeeId.getValue()
                        modelEmployeeIdGetValue = modelEmployeeId.getValue();
                    }
            }
        }

        // 0x3000 is the fragment bit plus full refresh. When the fragment is null, the block is
        // skipped and all five listener locals stay null, so the setOnClickListener calls below
        // clear the buttons' listeners.
        if ((dirtyFlags & 0x3000L) != 0) {

                if (fragment != null) {
                    // reuse the cached click listeners, pointing them at the current fragment
                    if (mFragmentShowHidePassAndroidViewViewOnClickListener == null) {
                        mFragmentShowHidePassAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the listener itself for a non-null fragment; because this
                    // branch already checks fragment != null, the local is always that cached
                    // instance here.
                    fragmentShowHidePassAndroidViewViewOnClickListener = mFragmentShowHidePassAndroidViewViewOnClickListener.setValue(fragment);
                    if (mFragmentShowHideDobAndroidViewViewOnClickListener == null) {
                        mFragmentShowHideDobAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    fragmentShowHideDobAndroidViewViewOnClickListener = mFragmentShowHideDobAndroidViewViewOnClickListener.setValue(fragment);
                    if (mFragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener == null) {
                        mFragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    fragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener = mFragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener.setValue(fragment);
                    if (mFragmentOnClickSubmitProfileAndroidViewViewOnClickListener == null) {
                        mFragmentOnClickSubmitProfileAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    fragmentOnClickSubmitProfileAndroidViewViewOnClickListener = mFragmentOnClickSubmitProfileAndroidViewViewOnClickListener.setValue(fragment);
                    if (mFragmentShowHideFavAndroidViewViewOnClickListener == null) {
                        mFragmentShowHideFavAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                    }
                    fragmentShowHideFavAndroidViewViewOnClickListener = mFragmentShowHideFavAndroidViewViewOnClickListener.setValue(fragment);
                }
        }
        // Uses the same mask as the CanSubmit read, so the button's focusable state is set only
        // when CanSubmit was actually read in this pass.
        if ((dirtyFlags & 0x2808L) != 0) {

            this.btnGo.setFocusable(modelCanSubmitGetValueUnboxModelCanSubmitGetValueJavaLangBooleanFalse);
        }
        // All five buttons are rewired together, each with a listener that forwards to the
        // matching fragment method.
        if ((dirtyFlags & 0x3000L) != 0) {

            this.btnGo.setOnClickListener(fragmentOnClickSubmitProfileAndroidViewViewOnClickListener);
            this.btnMediaUploadPhoto.setOnClickListener(fragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener);
            this.showDobBtn.setOnClickListener(fragmentShowHideDobAndroidViewViewOnClickListener);
            this.showFavBtn.setOnClickListener(fragmentShowHideFavAndroidViewViewOnClickListener);
            this.showPassBtn.setOnClickListener(fragmentShowHidePassAndroidViewViewOnClickListener);
        }
        // The adapter's setText leaves the view untouched when the text is unchanged, which keeps
        // the cursor in place while the user types and stops echo loops with the inverse
        // listeners.
        if ((dirtyFlags & 0x2802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelProfileDob, modelDobGetValue);
        }
        // Text watchers are attached only on a full refresh (bit 0x2000 alone), normally the first
        // bind. Later model or fragment changes keep the same watchers, and those watchers always
        // read mModel fresh when they fire.
        if ((dirtyFlags & 0x2000L) != 0) {

            // Only the after-change slot is used: the three null callbacks disable the before, on
            // and after text hooks, and the inverse listener alone writes the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labelProfileDob, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labelProfileDobandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labelProfileEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labelProfileEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labelProfileEmployeeId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labelProfileEmployeeIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labelProfileFavColor, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labelProfileFavColorandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labelProfileFirstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labelProfileFirstNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labelProfileLastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labelProfileLastNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labelProfilePhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labelProfilePhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labelProfileSecretCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labelProfileSecretCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labelProfileSecretCode1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labelProfileSecretCode1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labelProfileTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labelProfileTitleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x2810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelProfileEmail, modelEmailGetValue);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelProfileEmployeeId, modelEmployeeIdGetValue);
        }
        if ((dirtyFlags & 0x2820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelProfileFavColor, modelFavoritecolorGetValue);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelProfileFirstName, modelFirstNameGetValue);
        }
        if ((dirtyFlags & 0x2804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelProfileLastName, modelLastNameGetValue);
        }
        if ((dirtyFlags & 0x2840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelProfilePhone, modelPhoneGetValue);
        }
        // One Secretcode change updates both EditTexts bound to it. The view that was just typed
        // into sees equal text and is left as it is; only the other view actually changes.
        if ((dirtyFlags & 0x2900L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelProfileSecretCode, modelSecretcodeGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelProfileSecretCode1, modelSecretcodeGetValue);
        }
        if ((dirtyFlags & 0x2880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelProfileTitle, modelTitleGetValue);
        }
        // The hint follows model.Hint; a null model or a null Hint field clears the text.
        if ((dirtyFlags & 0x2a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIncidentHint, modelHintGetValue);
        }
    }

    /**
     * Forwards clicks to the fragment's ShowHidePass method. The fragment reference is swapped
     * through setValue on each rebind, so clicks always reach the fragment that was set last.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private NewProfileFragment value;
        /**
         * Returns null for a null fragment so a caller can clear a view's listener in one
         * expression; the null is still stored in value.
         */
        public OnClickListenerImpl setValue(NewProfileFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.ShowHidePass(arg0) ;
        }
    }
    /**
     * Same forwarding pattern, calling ShowHideDob on the current fragment with the clicked view.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private NewProfileFragment value;
        public OnClickListenerImpl1 setValue(NewProfileFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.ShowHideDob(arg0) ;
        }
    }
    /**
     * Same forwarding pattern, calling onClickMediaUploadPhoto; attached to btnMediaUploadPhoto.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private NewProfileFragment value;
        public OnClickListenerImpl2 setValue(NewProfileFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickMediaUploadPhoto(arg0) ;
        }
    }
    /**
     * Same forwarding pattern, calling onClickSubmitProfile; attached to btnGo, whose focusable
     * state follows model.CanSubmit.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private NewProfileFragment value;
        public OnClickListenerImpl3 setValue(NewProfileFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSubmitProfile(arg0) ;
        }
    }
    /**
     * Same forwarding pattern, calling ShowHideFav; attached to showFavBtn.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private NewProfileFragment value;
        public OnClickListenerImpl4 setValue(NewProfileFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.ShowHideFav(arg0) ;
        }
    }
        /* flag mapping
            flag 0 (0x1L): model.FirstName
            flag 1 (0x2L): model.Dob
            flag 2 (0x4L): model.LastName
            flag 3 (0x8L): model.CanSubmit
            flag 4 (0x10L): model.Email
            flag 5 (0x20L): model.Favoritecolor
            flag 6 (0x40L): model.Phone
            flag 7 (0x80L): model.Title
            flag 8 (0x100L): model.Secretcode
            flag 9 (0x200L): model.Hint
            flag 10 (0x400L): model.EmployeeId
            flag 11 (0x800L): model
            flag 12 (0x1000L): Fragment
            flag 13 (0x2000L): null
        flag mapping end*/
}
