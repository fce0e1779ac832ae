/*
 * Manages a six-character PIN login: typing a PIN looks up a matching domain, and LiveData chains
 * derive PIN, domain and combined validity flags plus a hint message from those two values. pin
 * and domain are static, so every new instance replaces the objects other code reads through them.
 * login() needs a non-empty device id from setDeviceId, checks the network, and then on a worker
 * thread stores a device identifier in preference and file copies before calling the web service.
 * The result is reported through loginSuccess.
 */
package com.mimedor.navdemo.ui.scheduling;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.ABaseViewModel;
import com.mimedor.navdemo.utils.DeviceIdentifier;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class SecCodeViewModel extends ABaseViewModel {

    /**
     * Only the length is checked, never the characters: "12345" fails, "123456" and "abc-12" pass.
     */
    public static final int PIN_LENGTH = 6;

    /**
     * Shared by all instances; each constructor assigns a new object, so anything still holding
     * the previous object through getPin stops seeing this instance's updates.
     */
    public static MutableLiveData<String> pin;

    /**
     * Filled only by setDeviceId; login refuses to proceed while it is null or empty.
     */
    private final MutableLiveData<String> deviceId;

    /**
     * Written by the isValidPin observer: set from the User lookup when the PIN has valid length,
     * cleared when it does not.
     */
    public static MutableLiveData<String> domain;

    /**
     * Set to false directly on early failures in login, and posted from the worker thread for API
     * results, so observers get it on the main thread in both cases.
     */
    private final MutableLiveData<Boolean> loginSuccess;

    private final MutableLiveData<Boolean> isValidPin;

    private final MutableLiveData<Boolean> isValidDomain;

    /**
     * True only when both the PIN and domain flags are TRUE; a null flag counts as false.
     */
    private final MediatorLiveData<Boolean> isValidCredentials;

    /**
     * Holds the message for the first failing check, shown by onDomainBlockerViewClick.
     */
    private final MediatorLiveData<String> hint;

    private String configFileName = ".MobohubbConfig";
    /**
     * The field initializer runs before the constructor body; the folder name is upper-cased
     * wherever a path is built from it.
     */
    private String configFolderName = "."+getString(R.string.app_name);


    /**
     * The order matters: pin and domain must exist before the map transforms built on them, and
     * isValidPin and isValidDomain must be assigned before initIsValidCredentials and initHint
     * read them.
     */
    public SecCodeViewModel() {
        pin = new MutableLiveData<>();
        deviceId = new MutableLiveData<>();
        domain = new MutableLiveData<>();

        initDomain();

        // The cast only works because the object returned by Transformations.map is itself a
        // MutableLiveData subclass.
        isValidPin = initIsValidPin();
        // Typing "123456" triggers the domain lookup. Deleting back to "12345" clears domain,
        // which turns isValidDomain and then isValidCredentials false. The null check skips a
        // redundant emission when domain is already empty.
        isValidPin.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isValid) {
                if (Boolean.TRUE.equals(isValid)) {
                    String userDomain = User.getDomainForPinFromCopy(pin.getValue());
                    domain.setValue(userDomain);
                } else {
                    String currentDomain = domain.getValue();
                    if (currentDomain != null)
                        domain.setValue(null);
                }
            }
        });
        isValidDomain = initIsValidDomain();
        // The empty observers exist only to make the mediators active, because MediatorLiveData
        // subscribes to its sources only while it has an active observer. Without them,
        // isValidCredentials and hint would stop recomputing whenever no screen observes them.
        Observer finalObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isValid) {

            }
        };
        isValidCredentials = initIsValidCredentials();
        isValidCredentials.observeForever(finalObserver);

        Observer finalObserverStr = new Observer<String>() {
            @Override
            public void onChanged(String isValid) {

            }
        };
        hint = initHint();
        hint.observeForever(finalObserverStr);

        loginSuccess = new MutableLiveData<>();
    }

    /**
     * Recomputes the whole message whenever either flag changes, rather than using the delivered
     * value, so both flags are always read together.
     */
    private MediatorLiveData<String> initHint() {
        final MediatorLiveData<String> hint;
        hint = new MediatorLiveData<>();
        hint.addSource(isValidPin, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isValidPin) {
                hint.setValue(getHintMessage());
            }
        });
        hint.addSource(isValidCredentials, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isValidCredentials) {
                hint.setValue(getHintMessage());
            }
        });
        // Sets the first value immediately so hint.getValue() is not null before either source
        // emits.
        hint.setValue(getHintMessage());
        return hint;
    }

    /**
     * Checks the PIN first, then the credentials. When both are valid it returns the four-letter
     * text "null", not a null reference, so that value is non-empty.
     */
    private String getHintMessage() {
        Context app = App.getInstance();
        return !Boolean.TRUE.equals(isValidPin.getValue()) ? app.getString(R.string.login_pin_invalid) :
                        !Boolean.TRUE.equals(isValidCredentials.getValue()) ? app.getString(R.string.login_credentials_invalid) :
                                "null";
    }

    private MutableLiveData<Boolean> initIsValidPin() {
        return (MutableLiveData<Boolean>) Transformations.map(pin, new Function<String, Boolean>() {
            @Override
            public Boolean apply(String _pin) {
                return validatePin(_pin);
            }
        });
    }

    private MutableLiveData<Boolean> initIsValidDomain() {
        return (MutableLiveData<Boolean>) Transformations.map(domain, new Function<String, Boolean>() {
            @Override
            public Boolean apply(String _domain) {
                return validateDomain(_domain);
            }
        });
    }

    /**
     * One observer serves both sources and reads their current values, so a change in either
     * recomputes the AND. It starts as FALSE until a source emits.
     */
    private MediatorLiveData<Boolean> initIsValidCredentials() {
        MediatorLiveData<Boolean> isValid = new MediatorLiveData<>();
        Observer<Boolean> isValidObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                boolean pinIsValid = Boolean.TRUE.equals(isValidPin.getValue());
                boolean domainIsValid = Boolean.TRUE.equals(isValidDomain.getValue());
                isValid.setValue(pinIsValid && domainIsValid);
            }
        };
        isValid.addSource(isValidPin, isValidObserver);
        isValid.addSource(isValidDomain, isValidObserver);
        isValid.setValue(Boolean.FALSE);
        return isValid;
    }

    /**
     * Null or empty returns false before the length check, so length() is never called on null.
     */
    private boolean validatePin(String pin) {
        if (TextUtils.isEmpty(pin)) return false;

        return pin.length() == PIN_LENGTH;
    }

    private boolean validateDomain(String domain) {
        return !TextUtils.isEmpty(domain);
    }


    /**
     * Applies the same rules as the combined flags, but reads the raw pin and domain values
     * directly instead of going through the LiveData chain.
     */
    private boolean validateCredentials() {
        String _pin = pin.getValue();
        String _domain = domain.getValue();
        return !TextUtils.isEmpty(_pin)
                && !TextUtils.isEmpty(_domain)
                && _pin.length() == PIN_LENGTH;
    }

    public MutableLiveData<String> getPin() {
        return pin;
    }

    public MutableLiveData<Boolean> getIsValidPin() {
        return isValidPin;
    }

    public MediatorLiveData<Boolean> getIsValidCredentials() {
        return isValidCredentials;
    }

    /**
     * Only null counts as missing here; an empty string passes, although login rejects it.
     */
    protected boolean hasDeviceId() {
        return deviceId.getValue() != null;
    }

    public void setDeviceId(String _deviceId) {
        deviceId.setValue(_deviceId);
    }

    public MutableLiveData<String> getDomain() {
        return domain;
    }

    private void initDomain() {
    }

    /**
     * Reads the latest combined flag, which starts as FALSE, so this is false until both PIN and
     * domain become valid.
     */
    public boolean canLogin() {
        return Boolean.TRUE.equals(isValidCredentials.getValue());
    }

    /**
     * Validation and the network check run on the calling thread and use setValue, so this must be
     * called on the main thread.
     */
    public void login() {
        clearAlert();
        String pin = SecCodeViewModel.pin.getValue();
        String deviceId = this.deviceId.getValue();
        String domain = SecCodeViewModel.domain.getValue();

        if (TextUtils.isEmpty(pin)
                || TextUtils.isEmpty(deviceId)
                || TextUtils.isEmpty(domain)) {
            loginSuccess.setValue(false);
            return;
        }

        if (!isNetworkFound()) {
            onNetworkNotFound(R.string.error_no_network_login);
            return;
        }

        // Device id stored earlier on external storage, if any
        final String deviceIdLocal = isFileExist("external-root") ? readFromFile(App.getInstance(),"external-root") : isFileExist("external") ? readFromFile(App.getInstance(),"external") : "";


        showLoading(R.string.progress_connecting);
        // The file writes and the network request run off the main thread; every result from here
        // goes through postValue.
        new Thread() {
            @Override
            public void run() {
                try {

                    // With no stored copy, the preference value is reused. Only when it is blank
                    // is a random UUID generated and saved, and the id is then written to all
                    // three locations. A file copy that was found instead overwrites the
                    // preference.
                    if(deviceIdLocal!=null && deviceIdLocal.trim().length()==0) {
                        String deviceIdHax = User.getPrefsDeviceIdInHaxStringForNewApproach();
                        if(deviceIdHax !=null && deviceIdHax.trim().length()==0) {
                            deviceIdHax = UUID.randomUUID().toString();
                            User.setPrefsDeviceIdInHaxStringForNewApproach(deviceIdHax);
                        }
                        writeToFile(deviceIdHax, App.getInstance(), "internal");
                        writeToFile(deviceIdHax, App.getInstance(), "external");
                        writeToFile(deviceIdHax, App.getInstance(), "external-root");
                    }
                    else{
                        User.setPrefsDeviceIdInHaxStringForNewApproach( deviceIdLocal);
                    }

                    DeviceIdentifier di = DeviceIdentifier.getInstance();
                    // The request sends the deviceId given to setDeviceId, not the identifier
                    // persisted just above.
                    XmlResponse xmlResp = new WebService().loginFetchFormsAndTasksAndProfiles(
                            App.getInstance(),
                            deviceId,
                            pin,
                            domain,
                            di.getDeviceName(),
                            di.getDeviceType(),
                            di.getDeviceAndroid(),
                            di.getDeviceModel(),
                            di.getDeviceDevice(),
                            di.getDeviceProduct(),
                            di.getDeviceVersionSdk(),
                            di.getDeviceManufacturer(),
                            di.getDeviceBrand());
                    if (xmlResp.isSuccess()) {
                        onLoginSuccess();
                    } else {
                        onApiError(xmlResp);
                    }

                } catch (IOException ioex) {
                    Log.e(ioex.getMessage(), "*****************");
                    onApiError(ioex);
                } catch (Exception ex) {
                    CrashLog.logException(ex);
                    onApiError(ex);
                }
            }
        }.start();
    }

    /**
     * Runs on the worker thread and reads the static pin and domain when the request finishes, so
     * edits made during the request are the ones saved.
     */
    private void onLoginSuccess() {
        User.onLogin(pin.getValue(), domain.getValue());
        loginSuccess.postValue(true);
    }

    /**
     * Posts false first, so observers of loginSuccess learn of the failure before the base class
     * handles the error.
     */
    @Override
    protected void onApiError(XmlResponse xmlResp) {
        loginSuccess.postValue(false);
        super.onApiError(xmlResp);
    }

    @Override
    protected void onApiError(Exception ex) {
        loginSuccess.postValue(false);
        super.onApiError(ex);
    }

    /**
     * Called from login on the calling thread, hence setValue rather than postValue.
     */
    @Override
    protected void onNetworkNotFound(int resId) {
        loginSuccess.setValue(false);
        super.onNetworkNotFound(resId);
    }

    public MutableLiveData<Boolean> getLoginSuccess() {
        return loginSuccess;
    }

    /**
     * Shows a toast only for a non-empty hint.
     */
    public void onDomainBlockerViewClick(View view) {
        String message = hint.getValue();
        if (!TextUtils.isEmpty(message))
            toast(message);
    }


    // type: "internal" (app files dir), "external" (public Movies dir), anything else (folder in external storage root)
    private String readFromFile(Context context, String type) {

        String ret = "";

        try {
            if(type.equalsIgnoreCase("internal")) {
                // openFileInput opens the file in the app's files directory, the same place the
                // internal branch of writeToFile writes to.
                InputStream inputStream = context.openFileInput(configFileName);

                if (inputStream != null) {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String receiveString = "";
                    StringBuilder stringBuilder = new StringBuilder();

                    while ((receiveString = bufferedReader.readLine()) != null) {
                        stringBuilder.append(receiveString);
                    }

                    inputStream.close();
                    ret = stringBuilder.toString();

                }
            }else if(type.equalsIgnoreCase("external")){
                // Reads only while external storage is mounted and the Movies directory already
                // exists. IOExceptions here are printed and caught locally.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File exportDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                    File file;
                    if (exportDir != null && exportDir.exists()) {
                        try {
                            StringBuilder text = new StringBuilder();

                            file = new File(exportDir + "/" + configFileName);

                            FileInputStream fIn = new FileInputStream(file);
                            BufferedReader myReader = new BufferedReader(
                                    new InputStreamReader(fIn));
                            String aDataRow = "";
                             while ((aDataRow = myReader.readLine())!= null) {
                                text.append(aDataRow);
                            }
                            ret =text.toString();
                            myReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }else {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File sdCard = Environment.getExternalStorageDirectory();
                    // The path is the storage root plus "/" plus the upper-cased folder name, the
                    // same path that writeToFile and isFileExist build.
                    File dir = new File (sdCard.getAbsolutePath() +"/"+ configFolderName.toUpperCase());
                    File file;

                    if(dir != null &&  dir.exists()){
                        try {
                            StringBuilder text = new StringBuilder();

                            file = new File(dir + "/" + configFileName);


                            FileInputStream fIn = new FileInputStream(file);
                            BufferedReader myReader = new BufferedReader(
                                    new InputStreamReader(fIn));
                            String aDataRow ;
                            while ((aDataRow = myReader.readLine())!= null) {
                                text.append(aDataRow);
                            }
                            ret =text.toString();
                            myReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
        catch (FileNotFoundException e) {
            Log.e("splash activity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("splash activity", "Can not read file: " + e.toString());
        }


        return ret;
    }

    /**
     * Each branch replaces any earlier content, since the FileWriter is opened without its append
     * flag. Failures are logged and not rethrown, so login goes ahead even if no copy was written.
     */
    private void writeToFile(String data, Context context, String type) {
        try {
            if(type.equalsIgnoreCase("internal")) {
                File path = new File(App.getInstance().getFilesDir(), configFileName);
                if (!path.exists()) {
                    path.createNewFile();
                }


                FileWriter writer = new FileWriter(path);
                writer.append(data);
                writer.flush();
                writer.close();
            }
            else if(type.equalsIgnoreCase("external")){
                // Writes only while storage is mounted; mkdir creates just the final directory
                // level if it is missing.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File exportDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                    if (!exportDir.exists()) {
                        exportDir.mkdir();
                    }


                    // A child path with a leading slash still resolves inside the parent, giving
                    // the Movies directory plus the file name.
                    File file = new File(exportDir, "/" + configFileName);
                    FileWriter writer = new FileWriter(file);
                    writer.append(data);
                    writer.flush();
                    writer.close();

                }
            }else {
                File sdCard = Environment.getExternalStorageDirectory();

                // The root folder is created on first write, so later reads and isFileExist checks
                // can find it.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    File dir = new File (sdCard.getAbsolutePath() +"/"+ configFolderName.toUpperCase());

                    if(!dir.exists()){
                        dir.mkdir();
                    }
                    File file = new File (dir, "/"+ configFileName);
                    FileWriter writer = new FileWriter(file);
                    writer.append(data);
                    writer.flush();
                    writer.close();

                }
            }

        }
        catch(IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

        /**
         * For the "external" and any other type it first checks the directory, then the config
         * file inside it; a null or missing directory returns false.
         */
        public boolean isFileExist(String type) {
        File filepath;
            if(type.equalsIgnoreCase("internal")) {
                filepath = new File(App.getInstance().getFilesDir(), configFileName);
            }
            else if(type.equalsIgnoreCase("external")){
                filepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            }else {
                File sdCard = Environment.getExternalStorageDirectory();
                File dir = new File (sdCard.getAbsolutePath() +"/"+ configFolderName.toUpperCase());
                filepath = dir;
            }
            if(filepath != null && filepath.exists()) {
            String path = filepath + "/" + configFileName;
            File file = new File(path);
            return file.exists();
            }
            return false;
    }


}
