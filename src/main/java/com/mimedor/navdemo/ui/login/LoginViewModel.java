/*
 * Holds the login form state: pin and domain are LiveData, and Transformations.map and
 * MediatorLiveData chains derive pin validity, domain validity, overall credential validity and a
 * hint message from them. Permanent observers keep those chains live, and the pin-validity
 * observer fills the domain from the stored copy for that pin. login() checks the inputs and the
 * network, then settles a persistent device identifier kept in config files on internal and
 * external storage. It calls the web service on a background thread and reports the result through
 * loginSuccess. pin and domain are static, so every new instance replaces them class-wide.
 */
package com.mimedor.navdemo.ui.login;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.StringRes;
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

public class LoginViewModel extends ABaseViewModel
{
    /**
     * Exact length a pin must have; validatePin and validateCredentials both compare against it.
     */
    public static final int PIN_LENGTH = 4;

    /**
     * Static, so it is shared across instances and reassigned by each constructor; login() and
     * onLoginSuccess read it through the class.
     */
    public static MutableLiveData<String> pin;
    private final MutableLiveData<String> deviceId;
    public static MutableLiveData<String> domain;

    /**
     * True only while both isValidPin and isValidDomain are true.
     */
    private final MediatorLiveData<Boolean> isValidCredentials;
    private final MediatorLiveData<String> hint;
    private final MutableLiveData<Boolean> isValidPin;
    private final MutableLiveData<Boolean> isValidDomain;

    private final MutableLiveData<Boolean> loginSuccess;

    /**
     * Same file name in all three storage locations; the folder name is a dot plus the app name,
     * uppercased when used under the external storage root.
     */
    private String configFileName = ".MobohubbConfig";
    private String configFolderName = "."+getString(R.string.app_name);

    public LoginViewModel() {
        pin = new MutableLiveData<>();
        deviceId = new MutableLiveData<>();
        domain = new MutableLiveData<>();

        initDomain();

        // Order matters: isValidPin and isValidDomain must exist before initIsValidCredentials
        // reads them, and isValidCredentials must exist before initHint adds it as a source.
        isValidPin = initIsValidPin();
        // A map result is only computed while it has an active observer, so observeForever keeps
        // isValidPin live. Example: pin "1234" gives true and domain becomes
        // User.getDomainForPinFromCopy("1234"); pin "123" gives false and clears the domain.
        isValidPin.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isValid) {
                if (Boolean.TRUE.equals(isValid)) {
                    String domainStr = User.getDomainForPinFromCopy(pin.getValue());
                    domain.setValue(domainStr);
                } else {
                    // Avoids re-emitting null when the domain is already null, which would trigger
                    // another isValidDomain and credential recomputation.
                    if (domain.getValue() != null) {
                        domain.setValue(null);
                    }
                }
            }
        });

        isValidDomain = initIsValidDomain();

        // A MediatorLiveData only listens to its sources while it is observed; this empty observer
        // keeps isValidCredentials updating, so canLogin sees current values.
        Observer<Boolean> dummyObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isValid) {

            }
        };
        isValidCredentials = initIsValidCredentials();
        isValidCredentials.observeForever(dummyObserver);

        Observer<String> hintObserver = new Observer<String>() {
            @Override
            public void onChanged(String hint) {

            }
        };
        hint = initHint();
        // Keeps hint live so onDomainBlockerViewClick reads the current message.
        hint.observeForever(hintObserver);

        loginSuccess = new MutableLiveData<>();
    }

    /**
     * Recomputes the message whenever pin validity or credential validity changes; setting it once
     * at the end means it has a value before any input arrives.
     */
    private MediatorLiveData<String> initHint()
    {
        final MediatorLiveData<String> hint = new MediatorLiveData<>();
        hint.addSource(isValidPin, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isValid) {
                hint.setValue(getHintMessage());
            }
        });
        hint.addSource(isValidCredentials, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isValid) {
                hint.setValue(getHintMessage());
            }
        });
        hint.setValue(getHintMessage());
        return hint;
    }

    /**
     * Checks in priority order: an invalid pin gives the pin message, a valid pin with invalid
     * credentials gives the credentials message, and otherwise the literal four-letter text "null"
     * is returned, not a null reference.
     */
    private String getHintMessage()
    {
        Context context = App.getInstance();
        if (!Boolean.TRUE.equals(isValidPin.getValue())) {
            return context.getString(R.string.login_pin_invalid);
        } else if (!Boolean.TRUE.equals(isValidCredentials.getValue())) {
            return context.getString(R.string.login_credentials_invalid);
        } else {
            return "null";
        }
    }

    private MutableLiveData<Boolean> initIsValidPin() {
        // The cast holds because Transformations.map returns a MediatorLiveData, which extends
        // MutableLiveData.
        return (MutableLiveData<Boolean>)Transformations.map(pin, new Function<String, Boolean>() {
            @Override
            public Boolean apply(String pinIn) {
                return validatePin(pinIn);
            }
        });
    }

    private MutableLiveData<Boolean> initIsValidDomain() {
        return (MutableLiveData<Boolean>)Transformations.map(domain, new Function<String, Boolean>() {
            @Override
            public Boolean apply(String domainIn) {
                return validateDomain(domainIn);
            }
        });
    }

    private MediatorLiveData<Boolean> initIsValidCredentials()
    {
        final MediatorLiveData<Boolean> isValid = new MediatorLiveData<>();

        // One observer serves both sources; it ignores its argument and re-reads both current
        // values. Example: pin valid and domain null gives false.
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                boolean validPin = Boolean.TRUE.equals(isValidPin.getValue());
                boolean validDomain = Boolean.TRUE.equals(isValidDomain.getValue());
                isValid.setValue(validPin && validDomain);
            }
        };
        isValid.addSource(isValidPin, observer);
        isValid.addSource(isValidDomain, observer);

        // Starts at false so canLogin refuses before any input.
        isValid.setValue(false);

        return isValid;
    }

    /**
     * Null or empty gives false; otherwise only the length is checked, so "1234" and "ab12" pass
     * and "12345" fails.
     */
    private boolean validatePin(String pinIn) {
        if (TextUtils.isEmpty(pinIn)) {
            return false;
        }

        return pinIn.length() == PIN_LENGTH;
    }

    private boolean validateDomain(String domainIn) {
        return !TextUtils.isEmpty(domainIn);
    }

    /**
     * Applies the pin and domain rules directly to the current values without going through the
     * LiveData chain.
     */
    private boolean validateCredentials() {
        String pinIn = pin.getValue();
        String domainIn = domain.getValue();
        if (TextUtils.isEmpty(pinIn) || TextUtils.isEmpty(domainIn)) {
            return false;
        }

        return pinIn.length() == PIN_LENGTH;
    }

    public MutableLiveData<String> getPin() { return pin; }
    public MutableLiveData<Boolean> getIsValidPin() { return isValidPin; }
    public MediatorLiveData<Boolean> getIsValidCredentials() { return isValidCredentials; }

    /**
     * True for any non-null id, including an empty string.
     */
    protected boolean hasDeviceId() { return deviceId.getValue() != null; }
    public void setDeviceId(String deviceIdIn) { deviceId.setValue(deviceIdIn); }

    public MutableLiveData<String> getDomain() { return domain; }

    /**
     * Reads the mediator's cached value, which is current only because of the permanent observer
     * added in the constructor.
     */
    public boolean canLogin() { return Boolean.TRUE.equals(isValidCredentials.getValue()); }

    /**
     * Must be called on the main thread: the early-failure paths use setValue, which throws off
     * the main thread.
     */
    public void login()
    {
        clearAlert();

        // Clears the stored pin organisation before each attempt.
        User.setPinOrg("");
        String pin = LoginViewModel.pin.getValue();
        String deviceId = this.deviceId.getValue();
        String domain = LoginViewModel.domain.getValue();
        // If any of the three inputs is missing, loginSuccess is set to false and no request is
        // made.
        if (!TextUtils.isEmpty(pin) && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(domain))
        {
            if (!isNetworkFound()) {
                onNetworkNotFound(R.string.error_no_network_login);
                return;
            }

            // Prefers the id in the external-root folder, then the one in the public Movies
            // folder; if neither file exists it stays "".
            String devIDHexHori = "";
            if(isFileExist("external-root")){
                devIDHexHori = readFromFile(App.getInstance(),"external-root");
            }
            else if(isFileExist("external")){
                devIDHexHori = readFromFile(App.getInstance(),"external");
            }

            showLoading(R.string.progress_connecting);

            // Copied into a final local so the anonymous thread can capture it.
            final String oldInstallDeviceId = devIDHexHori;
            new Thread() {
                @Override public void run() {
                    try  {

                        // An empty id from the files falls back to the saved preference, and a
                        // UUID is generated if that is empty too. The chosen id is then written to
                        // all three locations so later reads find it.
                        if(oldInstallDeviceId != null && oldInstallDeviceId.trim().length() == 0)
                        {
                            String savedDeviceId = User.getPrefsDeviceIdInHaxStringForNewApproach();
                            if(savedDeviceId != null && savedDeviceId.trim().length() == 0)
                            {
                                savedDeviceId = UUID.randomUUID().toString();
                                User.setPrefsDeviceIdInHaxStringForNewApproach(savedDeviceId);
                            }
                            writeToFile(savedDeviceId,App.getInstance(),"internal");
                            writeToFile(savedDeviceId,App.getInstance(),"external");
                            writeToFile(savedDeviceId,App.getInstance(),"external-root");
                        }
                        else
                            User.setPrefsDeviceIdInHaxStringForNewApproach(oldInstallDeviceId);

                        DeviceIdentifier deviceIdentifier = DeviceIdentifier.getInstance();
                        WebService service = new WebService();
                        // Blocking network call, which is why this runs on a separate thread;
                        // results therefore go out through postValue.
                        XmlResponse response = service.loginFetchFormsAndTasksAndProfiles(App.getInstance(),
                                deviceId, pin, domain,
                                deviceIdentifier.getDeviceName(),deviceIdentifier.getDeviceType(),
                                deviceIdentifier.getDeviceAndroid(),deviceIdentifier.getDeviceModel(),
                                deviceIdentifier.getDeviceDevice(),deviceIdentifier.getDeviceProduct(),
                                deviceIdentifier.getDeviceVersionSdk(),deviceIdentifier.getDeviceManufacturer(),
                                deviceIdentifier.getDeviceBrand());
                        if (response.isSuccess()) {
                            onLoginSuccess();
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
        } else {
            loginSuccess.setValue(false);
        }
    }

    /**
     * Stores pin and domain through User.onLogin before posting true, so the fragment's navigation
     * sees the logged-in state.
     */
    private void onLoginSuccess() {
        User.onLogin(pin.getValue(), domain.getValue());
        loginSuccess.postValue(true);
    }

    /**
     * Posts false before the base class's handling, so the observer learns of the failure from the
     * background thread.
     */
    @Override
    protected void onApiError(XmlResponse response)
    {
        loginSuccess.postValue(false);
        super.onApiError(response);
    }

    @Override
    protected void onApiError(Exception e)
    {
        loginSuccess.postValue(false);
        super.onApiError(e);
    }

    /**
     * Uses setValue because this is reached from login() on the calling thread, before any
     * background work starts.
     */
    @Override
    protected void onNetworkNotFound(@StringRes int messageResId) {
        loginSuccess.setValue(false);
        super.onNetworkNotFound(messageResId);
    }

    public MutableLiveData<Boolean> getLoginSuccess() { return loginSuccess; }

    /**
     * Shows the current hint as a toast only when it is non-empty.
     */
    public void onDomainBlockerViewClick(View v) {
        String hintStr = hint.getValue();
        if (!TextUtils.isEmpty(hintStr)) {
            toast(hintStr);
        }
    }

    /**
     * Selects a location by folderType: "internal" is the app files directory, "external" is the
     * public Movies directory, and any other value is the uppercased config folder under the
     * external storage root. Lines are joined without separators, so "ab" and "cd" read as "abcd".
     * It returns "" when storage is unmounted, the file is missing or reading fails.
     */
    private String readFromFile(Context context,String folderType) {

        String ret = "";

        try {
            if(folderType.equalsIgnoreCase("internal")){
                // openFileInput throws FileNotFoundException rather than returning null; the outer
                // catch handles it.
                InputStream inputStream = context.openFileInput(configFileName);

                if ( inputStream != null ) {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String receiveString = "";
                    StringBuilder stringBuilder = new StringBuilder();


                    while ( (receiveString = bufferedReader.readLine()) != null ) {
                        stringBuilder.append(receiveString);
                    }

                    inputStream.close();
                    ret = stringBuilder.toString();
                    return ret;
                }
            }
            else if(folderType.equalsIgnoreCase("external")){
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    File externalFilesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                    if (externalFilesDir != null) {
                        if (externalFilesDir.exists()) {
                            String line=null;
                            try {
                                StringBuilder sb = new StringBuilder();
                                File file = new File(externalFilesDir + "/" + configFileName);
                                FileInputStream in = new FileInputStream(file);
                                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                                while((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }
                                ret = sb.toString();
                                reader.close();
                                return ret;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
            else {
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    File rootDirFolder = Environment.getExternalStorageDirectory();
                    File externalFolder = new File(rootDirFolder, configFolderName.toUpperCase());
                    if (externalFolder.exists()) {
                        String line=null;
                        try {
                            StringBuilder sb = new StringBuilder();
                            File file = new File(externalFolder + "/" + configFileName);
                            FileInputStream in = new FileInputStream(file);
                            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                            while((line = reader.readLine()) != null) {
                                sb.append(line);
                            }
                            ret = sb.toString();
                            reader.close();
                            return ret;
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
     * Uses the same three locations as readFromFile, and FileWriter replaces any earlier content.
     * The external variants write only when storage is mounted; an IOException is logged and
     * swallowed, so one failed location does not stop the caller's next write.
     */
    private void writeToFile(String data, Context context,String folderType) {
        try {
            if(folderType.equalsIgnoreCase("internal")){
                File auxFile = new File(App.getInstance().getFilesDir(), configFileName);
                if (!auxFile.exists()) {
                    auxFile.createNewFile();
                }
                FileWriter fileWriter = new FileWriter(auxFile);
                fileWriter.append(data);
                fileWriter.flush();
                fileWriter.close();
            }
            else if(folderType.equalsIgnoreCase("external")){
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    File externalFilesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                    // mkdir creates only the last directory level, and a false result is not
                    // checked.
                    if (!externalFilesDir.exists())
                        externalFilesDir.mkdir();

                    // A child path starting with "/" still resolves to configFileName inside the
                    // directory.
                    File auxFile = new File(externalFilesDir, "/" + configFileName);

                    FileWriter fileWriter = new FileWriter(auxFile);
                    fileWriter.append(data);
                    fileWriter.flush();
                    fileWriter.close();
                }
            }
            else {
                File rootDirFolder = Environment.getExternalStorageDirectory();
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    File externalFolder = new File(rootDirFolder, configFolderName.toUpperCase());
                    if (!externalFolder.exists())
                        externalFolder.mkdir();
                    File auxFile = new File(externalFolder, "/" + configFileName);
                    FileWriter fileWriter = new FileWriter(auxFile);
                    fileWriter.append(data);
                    fileWriter.flush();
                    fileWriter.close();
                }
            }
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Builds a per-type directory and reports whether configFileName exists inside it, returning
     * false when that directory is missing. login() calls it only with "external-root" and
     * "external".
     */
    public boolean isFileExist(String folderType){
        File rootDirFolder = null;
        File externalFolder = null;
        if(folderType.equalsIgnoreCase("internal")){
            rootDirFolder = App.getInstance().getFilesDir();
            externalFolder = new File(rootDirFolder, configFileName);
        }
        else if(folderType.equalsIgnoreCase("external")){
            externalFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        }
        else {
            rootDirFolder = Environment.getExternalStorageDirectory();
            externalFolder = new File(rootDirFolder, configFolderName.toUpperCase());
        }
        if (externalFolder.exists()) {
            File file = new File(externalFolder,"/"+configFileName);
            return file.exists();
        }
        else
            return false;
    }

    /**
     * Has an empty body; the constructor calls it before building the derived LiveData.
     */
    private void initDomain(){
    }

}
