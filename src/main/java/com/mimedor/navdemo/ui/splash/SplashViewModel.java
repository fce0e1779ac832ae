/*
 * Drives the splash screen's sign-in check. Once the activity supplies a device id, it validates a
 * stored pin and domain, recovers a legacy pin from the database, or asks the server about the
 * device, and it reports the outcome through the validPin LiveData. Network calls run on plain
 * threads and report with postValue, while early exits on the caller's thread use setValue. Before
 * any network call, a device identifier is read from a hidden config file on external storage, or
 * generated as a random UUID and written to internal, Movies and root-folder copies, then kept in
 * User preferences. A MediatorLiveData turns the presence of pin and device id into a progress
 * hint string resource.
 */
package com.mimedor.navdemo.ui.splash;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.MoboDatabase;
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

public class SplashViewModel extends ABaseViewModel {
    /**
     * Set to the server's message when a background login is rejected, and written from a worker
     * thread; the exception paths leave it unchanged.
     */
    public String errorMessageWhenBackgroundLogin = "";
    private String configFileName = ".MobohubbConfig";
    /**
     * Built from the app name resource when the instance is created, and uppercased wherever it is
     * used, so an app name of Demo gives the folder .DEMO.
     */
    private String configFolderName = ("." + getString(R.string.app_name));
    private MutableLiveData<String> pin;
    private MutableLiveData<String> domain;
    private MutableLiveData<String> deviceId;
    private MutableLiveData<Boolean> validPin;
    private final MediatorLiveData<Integer> hint;


    /**
     * Field initializers run first, so configFolderName is already set here. pin and domain are
     * seeded from User before initHint so the first hint reflects them, while deviceId stays null
     * until setDeviceId, so the first hint is either retrieving pin or identifying device.
     */
    public SplashViewModel() {
        this.errorMessageWhenBackgroundLogin = "";
        this.pin = new MutableLiveData<>();
        this.domain = new MutableLiveData<>();
        initPinDomain();

        this.deviceId = new MutableLiveData<>();
        this.validPin = new MutableLiveData<>();
        this.hint = initHint();
        // Both database checks run on the constructing thread; the isTableExists result is not
        // kept.
        MoboDatabase.getInstance().insertColumnInTableIfNotExist();
        MoboDatabase.getInstance().isTableExists("notification_data_table");
    }

    public MutableLiveData<String> getPin() {
        return pin;
    }

    public MutableLiveData<Integer> getHint() {
        return hint;
    }

    /**
     * Starts the sign-in flow. It must run on the main thread, because the early exits it can
     * reach use setValue.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId.setValue(deviceId);
        // User.getUserType must hold a decimal integer string, or parseInt throws
        // NumberFormatException. User type 1 has its personnel id cleared and is never sent to
        // fetch domains only because the domain is empty.
        int userType=Integer.parseInt(User.getUserType());
        if(userType==1){
            User.setPersonnelID("");
        }

        // Reads the static SplashActivity.activity, so the activity must already be set when this
        // runs.
        String uniqueIdInHax = DeviceIdentifier.getInstance().getDeviceIdInHaxString(App.getInstance(), SplashActivity.activity);

        Log.e("New Device",uniqueIdInHax+" ******************");
        User.setPrefsDeviceIdInHaxString(uniqueIdInHax);

        // Example: pin 1234 with an empty domain and user type 2 goes to
        // fetchPinDomainPairsForDevice(true); the same with user type 1 goes to
        // validatePinForDevice, which then posts false because the domain is empty.
        if (!TextUtils.isEmpty(pin.getValue())) {
            if (TextUtils.isEmpty(domain.getValue()) && userType != 1) {
                // we don't have a domain, but we have a pin
                fetchPinDomainPairsForDevice(true);
            } else {
                // validate the stored pin
                validatePinForDevice();
            }
        } else {
            // Without a stored pin, the first row of the legacy table may still hold one at column
            // index 2. When it does, the pin is migrated and a silent login is tried; otherwise
            // the server is only queried and the result is false.
            Cursor cursor = MoboDatabase.getInstance().fetchLegacyPin();
            String legacyPin = null;

            if (cursor.moveToFirst()) {
                legacyPin = cursor.getString(2);
            }
            if (!TextUtils.isEmpty(legacyPin)) {
                User.migrateLegacyPin(legacyPin);
                fetchPinDomainPairsForDevice(true);
            } else {
                fetchPinDomainPairsForDevice(false);
            }
        }
    }

    public MutableLiveData<Boolean> isValidPin() {
        return validPin;
    }

    private void initPinDomain() {
        pin.setValue(User.getPin());
        domain.setValue(User.getDomain());
    }

    /**
     * Each source recomputes the whole hint instead of using the changed value, so the order of
     * pin and device-id changes does not matter. The direct setValue gives the hint a value before
     * any observer attaches.
     */
    private MediatorLiveData<Integer> initHint() {
        MediatorLiveData<Integer> hint = new MediatorLiveData<>();

        hint.addSource(pin, new Observer<String>() {
            @Override
            public void onChanged(final String value) {
                hint.setValue(getHintMessage());
            }
        });
        hint.addSource(deviceId, new Observer<String>() {
            @Override
            public void onChanged(final String value) {
                hint.setValue(getHintMessage());
            }
        });
        hint.setValue(getHintMessage());

        return hint;
    }

    /**
     * Only null counts as missing here, not an empty string: an empty stored pin with a known
     * device id yields the validating hint.
     */
    private int getHintMessage() {
        return (pin.getValue() == null) ?
                R.string.splash_progress_hint_retrieving_pin :
                (deviceId.getValue() == null) ?
                        R.string.splash_progress_hint_identifying_device :
                        R.string.splash_progress_hint_validating_pin;
    }

    private void validatePinForDevice() {
        final String pin = this.pin.getValue();
        final String domain = this.domain.getValue();
        final String deviceId = this.deviceId.getValue();

        // Any one empty value among pin, domain and device id fails validation without a server
        // call.
        if (TextUtils.isEmpty(pin) || TextUtils.isEmpty(domain) || TextUtils.isEmpty(deviceId)) {
            this.validPin.setValue(false);
            return;
        }

        if (!isNetworkFound()) {
            // No network, just skip the login
            validPin.setValue(true);
            return;
        }

        // The storage read happens on the caller's thread. The UUID check and the login then run
        // in order on one worker thread, so the new-approach id is saved before the login request.
        final String deviceIdFromFileForApi = getDeviceIdFromStorage();
        new Thread() {
            @Override
            public void run() {
                checkAndSavenNewUDID(deviceIdFromFileForApi);
                backgroundThreadLogin(deviceId, pin, domain);
            }
        }.start();
    }

    /**
     * Runs on a worker thread, so every result goes out with postValue. A success posts true
     * before forms, tasks and profiles are fetched, and a failure of that second call is only
     * logged and does not change the posted result.
     */
    private void backgroundThreadLogin(String deviceId, String pin, String domain) {
        try {
            DeviceIdentifier deviceIdentifier = DeviceIdentifier.getInstance();
            WebService webService = new WebService();
            XmlResponse response = webService.loginInBackground(App.getInstance(), deviceId, pin, domain, deviceIdentifier.getDeviceName(), deviceIdentifier.getDeviceType(), deviceIdentifier.getDeviceAndroid(), deviceIdentifier.getDeviceModel(), deviceIdentifier.getDeviceDevice(), deviceIdentifier.getDeviceProduct(), deviceIdentifier.getDeviceVersionSdk(), deviceIdentifier.getDeviceManufacturer(), deviceIdentifier.getDeviceBrand());
            if (response.isSuccess()) {
                onLoginSuccess(pin, domain);
                try {
                    webService.loginFetchFormsAndTasksAndProfiles(App.getInstance(), deviceId, pin, domain, deviceIdentifier.getDeviceName(), deviceIdentifier.getDeviceType(), deviceIdentifier.getDeviceAndroid(), deviceIdentifier.getDeviceModel(), deviceIdentifier.getDeviceDevice(), deviceIdentifier.getDeviceProduct(), deviceIdentifier.getDeviceVersionSdk(), deviceIdentifier.getDeviceManufacturer(), deviceIdentifier.getDeviceBrand());
                } catch (Exception e) {
                    Log.e("Unalbe to load", "Form and task from api");
                }
            } else {
                // The message is set before false is posted.
                errorMessageWhenBackgroundLogin = response.getMessage();
                validPin.postValue(false);
            }
        } catch (IOException e) {
            // IO failures go to onApiError, and any other exception is recorded by CrashLog; both
            // paths end with false.
            Log.e(e.getMessage(), "*****************");
            onApiError(e);
            validPin.postValue(false);
        } catch (Exception e) {
            CrashLog.logException(e);
            validPin.postValue(false);
        }
    }

    /**
     * User.onLogin stores the credentials before true is posted.
     */
    private void onLoginSuccess(String pin, String domain) {

        User.onLogin(pin, domain);
        validPin.postValue(true);
    }

    /**
     * Unlike validatePinForDevice, being offline yields false here rather than true.
     */
    private void fetchPinDomainPairsForDevice(final boolean automaticLogin) {
        final String deviceId = this.deviceId.getValue();
        if (TextUtils.isEmpty(deviceId)) {
            validPin.setValue(false);
            return;
        }

        if (!isNetworkFound()) {
            validPin.setValue(false);
            return;
        }
        final String deviceIdFromFileForApi = getDeviceIdFromStorage();
        new Thread() {
            @Override
            public void run() {
                try {
                    checkAndSavenNewUDID(deviceIdFromFileForApi);
                    WebService webService = new WebService();
                    // The domain lookup is sent with empty second and third arguments. Its
                    // response is checked only when automaticLogin is true; with false, the call
                    // is still made and false is posted whatever it returns.
                    XmlResponse response = webService.getDomain(deviceId, "", "");
                    if (!automaticLogin) {
                        // just inform device can't be logged in automatically
                        validPin.postValue(false);
                    } else {
                        // just silently log into the device
                        boolean success = response.isSuccess();
                        if (success) {
                            // Credentials are reread from User rather than from the LiveData
                            // seeded at construction. If either the pin or the domain is still
                            // empty, false is posted instead of attempting a login.
                            String loginPin = User.getPin();
                            String loginDomain = User.getDomain();
                            if (!TextUtils.isEmpty(loginPin) && !TextUtils.isEmpty(loginDomain)) {
                                backgroundThreadLogin(deviceId, loginPin, loginDomain);
                            } else {
                                validPin.postValue(false);
                            }
                        } else {
                            validPin.postValue(false);
                        }
                    }
                } catch (IOException e) {
                    Log.e(e.getMessage(), "*****************");
                    onApiError(e);
                    validPin.postValue(false);
                } catch (Exception e) {
                    CrashLog.logException(e);
                    validPin.postValue(false);
                }
            }
        }.start();
    }

    /**
     * Prefers the root-folder copy, then the Movies copy; the internal copy is written elsewhere
     * but never read here. Returns empty when neither exists, which checkAndSavenNewUDID treats as
     * no stored id.
     */
    private String getDeviceIdFromStorage() {
        // The value external-root is not matched by name in readFromFile or isFileExist; it falls
        // through to their last branch, the uppercased folder on the storage root.
        if (isFileExist("external-root")) {
            return readFromFile(App.getInstance(), "external-root");
        } else if (isFileExist("external")) {
            return readFromFile(App.getInstance(), "external");
        }
        return "";
    }

    /**
     * A blank file id reuses the preference id, or creates and saves a random UUID when that is
     * blank too, then writes it to all three locations. A non-blank file id overwrites the
     * preference. Example: a first run with no files and no preference generates a UUID, stores
     * it, and writes three files; the next run reads it back from the root-folder file.
     */
    private void checkAndSavenNewUDID(String deviceIdFromFileForApi) {
        if (deviceIdFromFileForApi != null && deviceIdFromFileForApi.trim().length() == 0) {
            String existingNewDeviceId = User.getPrefsDeviceIdInHaxStringForNewApproach();
            if (existingNewDeviceId != null && existingNewDeviceId.trim().length() == 0) {
                existingNewDeviceId = UUID.randomUUID().toString();
                User.setPrefsDeviceIdInHaxStringForNewApproach(existingNewDeviceId);
            }
            writeToFile(existingNewDeviceId, App.getInstance(), "internal");
            writeToFile(existingNewDeviceId, App.getInstance(), "external");
            writeToFile(existingNewDeviceId, App.getInstance(), "external-root");
        } else {
            User.setPrefsDeviceIdInHaxStringForNewApproach(deviceIdFromFileForApi);
        }
    }

    /**
     * Lines are joined with no separator, so a one-line UUID comes back as written. ret is
     * assigned only after a full read, so any failure, an unmounted volume or a missing folder
     * returns the empty string.
     */
    private String readFromFile(Context context, String from) {
        String ret = "";
        try {
            if (from.equalsIgnoreCase("internal")) {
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
            } else if (from.equalsIgnoreCase("external")) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    File direct = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);

                    if (direct != null && direct.exists()) {
                        try {
                            StringBuilder sb = new StringBuilder();
                            File myFile = new File(direct + "/" + configFileName);
                            FileInputStream fIn = new FileInputStream(myFile);
                            BufferedReader myReader = new BufferedReader(
                                    new InputStreamReader(fIn));
                            String aDataRow = "";

                            while ((aDataRow = myReader.readLine()) != null) {
                                sb.append(aDataRow);
                            }
                            ret = sb.toString();
                            myReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                File root = Environment.getExternalStorageDirectory();
                File dir = new File(root, configFolderName.toUpperCase());

                if (dir.exists()) {
                    try {
                        StringBuilder sb = new StringBuilder();
                        File myFile = new File(dir + "/" + configFileName);
                        FileInputStream fIn = new FileInputStream(myFile);
                        BufferedReader myReader = new BufferedReader(
                                new InputStreamReader(fIn));
                        String aDataRow = "";

                        while ((aDataRow = myReader.readLine()) != null) {
                            sb.append(aDataRow);
                        }
                        ret = sb.toString();
                        myReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            Log.e("splash activity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("splash activity", "Can not read file: " + e.toString());
        }
        return ret;
    }

    /**
     * FileWriter opened without append mode truncates the file, so each call replaces its content;
     * append only writes data after that. An unmounted volume skips the external targets silently,
     * and IO failures are logged.
     */
    private void writeToFile(String data, Context context, String from) {
        try {
            if (from.equalsIgnoreCase("internal")) {
                File myFile = new File(App.getInstance().getFilesDir(), configFileName);
                if (!myFile.exists())
                    myFile.createNewFile();

                FileWriter writer = new FileWriter(myFile);
                writer.append(data);

                writer.flush();
                writer.close();
            } else if (from.equalsIgnoreCase("external")) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    File direct = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);

                    if (!direct.exists()) {
                        // If the folder cannot be created, the FileWriter constructor throws and
                        // the failure is logged by the outer catch.
                        direct.mkdir();
                    }
                    File myFile = new File(direct, "/" + configFileName);
                    FileWriter writer = new FileWriter(myFile);
                    writer.append(data);

                    writer.flush();
                    writer.close();
                }
            } else {
                File root = Environment.getExternalStorageDirectory();
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File dir = new File(root, configFolderName.toUpperCase());

                    if (!dir.exists()) {
                        dir.mkdir();
                    }

                    File myFile = new File(dir, "/" + configFileName);
                    FileWriter writer = new FileWriter(myFile);
                    writer.append(data);

                    writer.flush();
                    writer.close();
                }
            }
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * For external and the default case, dir is a folder, and the result is true only when both
     * that folder and the config file inside it exist.
     */
    public boolean isFileExist(String from) {
        File dir;
        if (from.equalsIgnoreCase("internal")) {
            dir = new File(App.getInstance().getFilesDir(), configFileName);
        } else if (from.equalsIgnoreCase("external")) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        } else {
            File root = Environment.getExternalStorageDirectory();
            dir = new File(root, configFolderName.toUpperCase());
        }

        if (dir.exists()) {
            File myFile = new File(dir, "/" + configFileName);
            if (myFile.exists()) {
                return true;
            }
        }

        return false;
    }

}
