/*
 * Holds the form state for creating a profile or a personnel record and sends it to the web
 * service on a background thread. Each field is a MutableLiveData the view can bind to. Two pairs
 * of MediatorLiveData watch subsets of those fields and recompute a hint string and a submit flag
 * whenever a watched field changes. submitProfile sends only the contact and job fields, while
 * submitPersonnel also sends secretcode, favoritecolor, dob and the photo's file name. On success
 * each path calls the web service again, hides the loading state and posts a sticky
 * OnSubmitProfileSuccessEvent; failures go to onApiError.
 */
package com.mimedor.navdemo.ui.profiles;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.eventbus.OnSubmitProfileSuccessEvent;
import com.mimedor.navdemo.ui.ABaseViewModel;
import com.mimedor.navdemo.utils.DeviceIdentifier;

import java.io.File;
import java.io.IOException;

import mobi.belvolix.lib.utils.debug.CrashLog;

import org.greenrobot.eventbus.EventBus;

public class NewProfileViewModel extends ABaseViewModel {
    /**
     * Form fields start with no value, so getValue() returns null until the view or a setter
     * writes them; every check below treats null and empty alike through TextUtils.isEmpty.
     */
    private final MutableLiveData<String> firstName = new MutableLiveData<>();
    private final MutableLiveData<String> lastName = new MutableLiveData<>();
    private final MutableLiveData<String> email = new MutableLiveData<>();
    private final MutableLiveData<String> phone = new MutableLiveData<>();
    private final MutableLiveData<String> employeeId = new MutableLiveData<>();
    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final MutableLiveData<String> secretcode = new MutableLiveData<>();
    private final MutableLiveData<String> dob = new MutableLiveData<>();
    private final MutableLiveData<String> photoPath = new MutableLiveData<>();
   private final MutableLiveData<String> favoritecolor = new MutableLiveData<>();

    /**
     * These initializers run in declaration order after the field initializers above, so the
     * source LiveData objects already exist when addSource is called; moving these lines above the
     * fields would hand null sources to addSource.
     */
    private final MediatorLiveData<String> hint = initHint();
    private final MediatorLiveData<Boolean> canSubmit = initCanSubmit();

    private final MediatorLiveData<String> hintPersonnel = initHintPersonnel();
    private final MediatorLiveData<Boolean> canSubmitPersoneel = initCanSubmitPersonnel();

    /**
     * Builds the hint for the basic form: each of the four contact fields re-evaluates
     * getHintMessage when it changes, so the hint always reflects the latest values.
     */
    private MediatorLiveData<String> initHint() {
        final MediatorLiveData<String> hint = new MediatorLiveData<>();
        hint.addSource(firstName, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                hint.setValue(getHintMessage());
            }
        });
        hint.addSource(lastName, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                hint.setValue(getHintMessage());
            }
        });
        hint.addSource(email, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                hint.setValue(getHintMessage());
            }
        });
        hint.addSource(phone, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                hint.setValue(getHintMessage());
            }
        });
        // Sets the first hint eagerly so observers get a value on attach; at construction every
        // field is null, so this is the missing-first-name message.
        hint.setValue(getHintMessage());
        return hint;
    }


    /**
     * Same pattern for the personnel form, but watching only secretcode, favoritecolor and dob. It
     * reuses getHintMessage, which checks the four contact fields first, so a change here can
     * still produce a contact-field hint, and edits to the contact fields alone do not refresh
     * this mediator.
     */
    private MediatorLiveData<String> initHintPersonnel() {
        final MediatorLiveData<String> hintPersonnel = new MediatorLiveData<>();
        hintPersonnel.addSource(secretcode, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                hintPersonnel.setValue(getHintMessage());
            }
        });
        hintPersonnel.addSource(favoritecolor, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                hintPersonnel.setValue(getHintMessage());
            }
        });
        hintPersonnel.addSource(dob, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                hintPersonnel.setValue(getHintMessage());
            }
        });
        hintPersonnel.setValue(getHintMessage());
        return hintPersonnel;
    }

    /**
     * Returns the message for the first empty field in a fixed order: firstName, lastName, email,
     * phone, secretcode, favoritecolor, dob, and otherwise the ready-to-submit text. Example: with
     * both names filled but email and phone empty, the result is the missing-email hint. The
     * strings are read from the App instance's resources.
     */
    private String getHintMessage() {
        String firstNameValue = firstName.getValue();
        String lastNameValue = lastName.getValue();
        String emailValue = email.getValue();
        String phoneValue = phone.getValue();
        String secretcodeValue = secretcode.getValue();
        String favoritecolorValue = favoritecolor.getValue();
        String dobValue = dob.getValue();

        return TextUtils.isEmpty(firstNameValue) ? App.getInstance().getString(R.string.hint_profile_missing_first_name) :
                TextUtils.isEmpty(lastNameValue) ? App.getInstance().getString(R.string.hint_profile_missing_last_name) :
                        TextUtils.isEmpty(emailValue) ? App.getInstance().getString(R.string.hint_profile_missing_email) :
                                TextUtils.isEmpty(phoneValue) ? App.getInstance().getString(R.string.hint_profile_missing_phone) :
                                        TextUtils.isEmpty(secretcodeValue) ? App.getInstance().getString(R.string.hint_profile_missing_secret_code) :
                                        TextUtils.isEmpty(favoritecolorValue) ? App.getInstance().getString(R.string.hint_profile_missing_fav_color) :
                                        TextUtils.isEmpty(dobValue) ? App.getInstance().getString(R.string.hint_profile_missing_dob) : App.getInstance().getString(R.string.hint_profile_ready_to_submit);
    }

    /**
     * Submit flag for the basic form, true only when all four contact fields are non-empty; it
     * starts at false, which matches what checkCanSubmit would return while every field is null.
     */
    private MediatorLiveData<Boolean> initCanSubmit() {
        final MediatorLiveData<Boolean> canSubmit = new MediatorLiveData<>();
        canSubmit.addSource(firstName, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                canSubmit.setValue(checkCanSubmit());
            }
        });
        canSubmit.addSource(lastName, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                canSubmit.setValue(checkCanSubmit());
            }
        });
        canSubmit.addSource(email, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                canSubmit.setValue(checkCanSubmit());
            }
        });
        canSubmit.addSource(phone, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                canSubmit.setValue(checkCanSubmit());
            }
        });
        canSubmit.setValue(false);
        return canSubmit;
    }

    /**
     * Submit flag for the personnel form, covering only secretcode, favoritecolor and dob; the
     * contact fields do not affect it.
     */
    private MediatorLiveData<Boolean> initCanSubmitPersonnel() {
        final MediatorLiveData<Boolean> canSubmitPersoneel = new MediatorLiveData<>();
        canSubmitPersoneel.addSource(secretcode, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                canSubmitPersoneel.setValue(checkCanSubmitPersonnel());
            }
        });
        canSubmitPersoneel.addSource(favoritecolor, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                canSubmitPersoneel.setValue(checkCanSubmitPersonnel());
            }
        });
        canSubmitPersoneel.addSource(dob, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                canSubmitPersoneel.setValue(checkCanSubmitPersonnel());
            }
        });

        canSubmitPersoneel.setValue(false);
        return canSubmitPersoneel;
    }

    /**
     * Null and empty strings both fail; a whitespace-only value passes, because TextUtils.isEmpty
     * only tests for null or zero length.
     */
    private boolean checkCanSubmit() {
        String firstNameValue = firstName.getValue();
        String lastNameValue = lastName.getValue();
        String emailValue = email.getValue();
        String phoneValue = phone.getValue();
        return !TextUtils.isEmpty(firstNameValue)
                && !TextUtils.isEmpty(lastNameValue)
                && !TextUtils.isEmpty(emailValue)
                && !TextUtils.isEmpty(phoneValue);
    }

    private boolean checkCanSubmitPersonnel() {
        String secretcodeValue = secretcode.getValue();
        String favoritecolorValue = favoritecolor.getValue();
        String dobValue = dob.getValue();
        return !TextUtils.isEmpty(secretcodeValue)
                && !TextUtils.isEmpty(favoritecolorValue)
                && !TextUtils.isEmpty(dobValue);
    }

    /**
     * Getters return the mutable LiveData itself so two-way data binding can write into it
     * directly; setters go through setValue, which LiveData requires to be called on the main
     * thread.
     */
    public MutableLiveData<String> getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName.setValue(firstName);
    }

    public MutableLiveData<String> getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName.setValue(lastName);
    }

    public MutableLiveData<String> getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email.setValue(email);
    }

    public MutableLiveData<String> getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone.setValue(phone);
    }

    /**
     * employeeId, title and photoPath are not sources of any mediator, so changing them never
     * alters a hint or a submit flag.
     */
    public MutableLiveData<String> getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId.setValue(employeeId);
    }

    public MutableLiveData<String> getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title.setValue(title);
    }
    public MutableLiveData<String> getSecretcode() {
        return secretcode;
    }

    public void setSecretcode(String secretcode) {
        this.secretcode.setValue(secretcode);
    }

    public MutableLiveData<String> getFavoritecolor() {
        return favoritecolor;
    }

    public void setFavoritecolor(String favoritecolor) {
        this.favoritecolor.setValue(favoritecolor);
    }

    public MutableLiveData<String> getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob.setValue(dob);
    }
    public MutableLiveData<String> getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath.setValue(photoPath);
    }

    public LiveData<String> getHint() {
        return hint;
    }

    public LiveData<String> getHintPersonnel() {
        return hintPersonnel;
    }

    /**
     * Only the basic form's flag is exposed as LiveData; the personnel flag is read through
     * canSubmitPersonnel.
     */
    public LiveData<Boolean> getCanSubmit() {
        return canSubmit;
    }

    /**
     * Boolean.TRUE.equals treats a null value as false.
     */
    public boolean canSubmitProfile() {
        return Boolean.TRUE.equals(canSubmit.getValue());
    }
    public boolean canSubmitPersonnel() {
        return Boolean.TRUE.equals(canSubmitPersoneel.getValue());
    }
    /**
     * Shows the loading state on the caller's thread, then does the network work on a new Thread,
     * so onNetworkNotFound, onApiError and onSubmitProfileSuccess are all called from that worker
     * thread.
     */
    public void submitProfile() {
        showLoading(R.string.progress_sending_profile);
        new Thread() {
            @Override
            public void run() {
                if (!isNetworkFound()) {
                    onNetworkNotFound(R.string.error_no_network_new_profile);
                    return;
                }
                // Values are read once here, so edits made after the thread starts do not change
                // this request.
                String firstNameValue = NewProfileViewModel.this.getFirstName().getValue();
                String lastNameValue = NewProfileViewModel.this.getLastName().getValue();
                String emailValue = NewProfileViewModel.this.getEmail().getValue();
                String phoneValue = NewProfileViewModel.this.getPhone().getValue();
                String employeeIdValue = NewProfileViewModel.this.getEmployeeId().getValue();
                String titleValue = NewProfileViewModel.this.getTitle().getValue();
                try {
                    // Only the six contact and job fields are filled; the remaining seven
                    // constructor arguments are passed as empty strings.
                    Profile profile = new Profile(firstNameValue, lastNameValue,emailValue ,phoneValue,titleValue, employeeIdValue,"","","","","","","");
                    XmlResponse response = new WebService().addProfile(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), profile);
                    if (response.isSuccess()) {
                        onSubmitProfileSuccess();
                    } else {
                        onApiError(response);
                    }
                } catch (IOException e) {
                    // An IOException is only logged locally, while any other exception is also
                    // reported to CrashLog; both end in onApiError.
                    Log.e(e.getMessage(), "*****************");
                    onApiError(e);
                } catch (Exception e) {
                    CrashLog.logException(e);
                    onApiError(e);
                }
            }
        }.start();
    }

    /**
     * Same flow as submitProfile, but the request also carries secretcode, favoritecolor, dob, the
     * given personnel id and the photo's file name, and the fragment is passed on to the success
     * handler.
     */
    public void submitPersonnel(final String personnelid, final NewProfileFragment frag) {
        showLoading(R.string.progress_sending_profile);
        new Thread() {
            @Override
            public void run() {
                if (!isNetworkFound()) {
                    onNetworkNotFound(R.string.error_no_network_new_profile);
                    return;
                }

                String firstNameValue = NewProfileViewModel.this.getFirstName().getValue();
                String lastNameValue = NewProfileViewModel.this.getLastName().getValue();
                String emailValue = NewProfileViewModel.this.getEmail().getValue();
                String phoneValue = NewProfileViewModel.this.getPhone().getValue();
                String employeeIdValue = NewProfileViewModel.this.getEmployeeId().getValue();
                String titleValue = NewProfileViewModel.this.getTitle().getValue();
                String secretcodeValue = NewProfileViewModel.this.getSecretcode().getValue();
                String favoritecolorValue = NewProfileViewModel.this.getFavoritecolor().getValue();
                String dobValue = NewProfileViewModel.this.getDob().getValue();
                String photoPathValue = NewProfileViewModel.this.getPhotoPath().getValue();
                // photoPath must be set before calling, since File's constructor throws
                // NullPointerException on null and this line sits outside the try block. Only the
                // file's name, not its path, goes into the request.
                File file = new File(photoPathValue);
                String persnalimage = file.getName();

                try {
                    // The seventh argument stays empty while the eighth to tenth carry secretcode,
                    // favoritecolor and dob; the rest are empty strings.
                    Profile profile = new Profile(firstNameValue, lastNameValue,emailValue ,phoneValue,titleValue, employeeIdValue,"",secretcodeValue,favoritecolorValue,dobValue,"","","");
                    XmlResponse response = new WebService().addPersonnel(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), "1", personnelid, profile,persnalimage);
                    if (response.isSuccess()) {
                        onSubmitPersonnelSuccess(frag);
                    } else {
                        onApiError(response);
                    }
                } catch (IOException e) {
                    Log.e(e.getMessage(), "*****************");
                    onApiError(e);
                } catch (Exception e) {
                    CrashLog.logException(e);
                    onApiError(e);
                }

            }

        }.start();

    }


    /**
     * Calls getProfiles before signalling success; a failure there is only logged, so the success
     * event is still posted. The event is sticky, so a subscriber that registers after the post
     * still receives it.
     */
    private void onSubmitProfileSuccess() {
        try {
            new WebService().getProfiles(DeviceIdentifier.getInstance().getDeviceId(), User.getPin());
        } catch (IOException e) {
            Log.e(e.getMessage(), "*****************");
        } catch (Exception e) {
            CrashLog.logException(e);
        }
        hideLoading();
        EventBus.getDefault().postSticky(new OnSubmitProfileSuccessEvent(R.string.submit_success_profile));
    }

    /**
     * Runs loginInBackground with the stored domain, falling back to User.getDomainTmp when that
     * is empty, plus the device details from DeviceIdentifier. As on the profile path, a failure
     * here is only logged and success is still posted.
     */
    private void onSubmitPersonnelSuccess(NewProfileFragment fragment) {

        try {
            String domain = User.getDomain();
            String domainName = domain;
            if (TextUtils.isEmpty(domain)) {
                domainName = User.getDomainTmp();
            }
            DeviceIdentifier instance = DeviceIdentifier.getInstance();
            new WebService().loginInBackground(App.getInstance(), DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), domainName, instance.getDeviceName(), instance.getDeviceType(), instance.getDeviceAndroid(), instance.getDeviceModel(), instance.getDeviceDevice(), instance.getDeviceProduct(), instance.getDeviceVersionSdk(), instance.getDeviceManufacturer(), instance.getDeviceBrand());
        } catch (IOException e) {
            Log.e(e.getMessage(), "*****************");
        } catch (Exception e) {
            CrashLog.logException(e);
        }
        hideLoading();

        // Deletes the local photo file once the upload has succeeded; the outcome of delete only
        // goes to standard output and does not change the event that is posted.
        String photoPathValue = NewProfileViewModel.this.getPhotoPath().getValue();

        File file = new File(photoPathValue);

        if(file.exists()){

            if(file.delete()){
                System.out.println("file Deleted :");
            }else{
                System.out.println("file not Deleted :");
            }
        }
        EventBus.getDefault().postSticky(new OnSubmitProfileSuccessEvent(R.string.submit_success_profile));
    }

}
