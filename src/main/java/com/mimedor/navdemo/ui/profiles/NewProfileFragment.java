/*
 * Runs the profile entry screen. The form is bound to NewProfileViewModel, and user type 1 gets
 * extra fields for secret code, favorite color, date of birth and photo, pre-filled from the
 * stored profile and its remote photo. Submitting validates the form, then submits the plain
 * profile, submits personnel directly, or first sends the photo through oModel and finishes in
 * hideload. The SOS button sends a panic alert on a worker thread or places a phone call. The
 * fragment is subscribed to EventBus only between onStart and onStop, and a sticky success event
 * closes the screen.
 */
package com.mimedor.navdemo.ui.profiles;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.MoboRepo;
import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentNewProfileBinding;
import com.mimedor.navdemo.eventbus.AlertEvent;
import com.mimedor.navdemo.eventbus.OnSubmitProfileSuccessEvent;
import com.mimedor.navdemo.ui.media.AMediaSelectionFragment;
import com.mimedor.navdemo.ui.offline.OfflineWorkViewModel;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mobi.belvolix.lib.ui.widget.Boast;
import mobi.belvolix.lib.utils.debug.CrashLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Media selection comes from AMediaSelectionFragment through mediaSelector, isSelfCameraNeed and
 * the loading and toast helpers that this class calls.
 */
public class NewProfileFragment extends AMediaSelectionFragment {

    /**
     * Holds the form state the layout binds to, and is also registered as the base view model in
     * onCreate.
     */
    private NewProfileViewModel mainModel;

    /**
     * Built directly rather than through ViewModelProviders, so it does not survive a
     * configuration change; uploadPic hands it this fragment together with the photo path.
     */
    public OfflineWorkViewModel oModel;
    private Context context;
    /**
     * Set only for user type 1 with a non-empty person ID. Submission treats null as a new
     * personnel record and non-null as an update that can reuse the stored photo link.
     */
    public Profile myProfile;
    public ImageView showhide;
    public ImageView showhidefav;
    public ImageView showhidedob;

    public EditText edtSecCode,edtFavColor,edtDOB;
    /**
     * Refers to the same widget as edtDOB and is assigned in onCreateView; updateLabel writes the
     * picked date into it.
     */
    EditText label_profile_dob;

    /**
     * Starts at the current time and seeds the date picker, so the dialog reopens on the last
     * picked date.
     */
    final Calendar myCalendar = Calendar.getInstance();

    /**
     * Receives the date chosen in the dialog that openCalender shows.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // DatePicker reports a zero-based month, the same convention Calendar.MONTH uses, so
            // no adjustment is needed.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the form values outlive view recreation while the fragment
        // lives.
        mainModel = ViewModelProviders.of(this).get(NewProfileViewModel.class);
        oModel = new OfflineWorkViewModel();

        setBaseViewModel(mainModel);

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final FragmentNewProfileBinding binding = FragmentNewProfileBinding.inflate(inflater);
        binding.setModel(mainModel);
        binding.setFragment(this);

        // Without a lifecycle owner, LiveData bound in the layout would not push later updates
        // into the views.
        binding.setLifecycleOwner(this);
        // Each call appends a red bold " *" to the field's current hint, so it must run after
        // inflation, when the hint is set.
        markFieldAsRequired(binding.labelProfileFirstName);
        markFieldAsRequired(binding.labelProfileLastName);
        markFieldAsRequired(binding.labelProfileEmail);
        markFieldAsRequired(binding.labelProfilePhone);

        this.showhide = binding.showPassBtn;
        this.showhidefav = binding.showFavBtn;
        this.showhidedob = binding.showDobBtn;

        this.edtSecCode = binding.labelProfileSecretCode;
        markFieldAsRequired(edtSecCode);

        this.edtFavColor = binding.labelProfileFavColor;
        markFieldAsRequired(edtFavColor);

        this.edtDOB = binding.labelProfileDob;
        markFieldAsRequired(edtDOB);

        final ImageButton btnMediaUploadPhoto = binding.btnMediaUploadPhoto;
        final EditText labelProfileDob = binding.labelProfileDob;

        label_profile_dob=labelProfileDob;

        // Inserts the date separators while typing MM-dd-yyyy
        edtDOB.addTextChangedListener(new TextWatcher() {
            // Length before the edit, which lets afterTextChanged tell typing apart from deleting.
            int prevL = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                prevL = edtDOB.getText().toString().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable e) {
                int len = e.length();

                // Typing "1", "2" grows the length from 1 to 2, so "-" is appended, giving "12-".
                // That append runs this watcher again with prevL 2 and len 3, which appends
                // nothing. At length 5 the second "-" is added, as in "12-31-". Deleting from 6
                // down to 5 fails the prevL < len test, so the user can erase a separator.
                if (prevL < len && (len == 2 || len == 5)) {
                    e.append("-");
                }
            }
        });

        // Integer.parseInt needs a numeric user type here. Any type other than 1 hides the secret,
        // color, date and photo controls, and the submit path then skips their checks.
        if (Integer.parseInt(User.getUserType()) != 1) {
            edtSecCode.setVisibility(View.GONE);
            edtFavColor.setVisibility(View.GONE);
            edtDOB.setVisibility(View.GONE);
            showhide.setVisibility(View.GONE);
            showhidefav.setVisibility(View.GONE);
            showhidedob.setVisibility(View.GONE);
            btnMediaUploadPhoto.setVisibility(View.GONE);
        }
        else
        {


            // Clearing the resource and the bitmap before setting the placeholder drops any image
            // left from an earlier view.
            binding.btnMediaUploadPhoto.setImageResource(0);
            binding.btnMediaUploadPhoto.setImageBitmap(null);
            binding.btnMediaUploadPhoto.invalidate();
            binding.btnMediaUploadPhoto.setImageResource(R.drawable.ic_media_photo_not_selected);

            if (!TextUtils.isEmpty(User.getPersonID())) {

                // The profile is read from the local database by person ID. The remote photo and
                // the form values below depend on this result.
                this.myProfile = MoboRepo.getInstance()
                        .fetchselOrgProfilesFromDb(0, User.getPersonID());

                if(!TextUtils.isEmpty(myProfile.getPhotoLink())) {
                    String urlImage = myProfile.getPhotoLink();

                    // Downloads the photo off the main thread; onPostExecute runs on the main
                    // thread, where touching the button is allowed. The URL is captured from
                    // urlImage, so execute() passes no params.
                    new AsyncTask<String, Integer, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(String... params) {
                            HttpURLConnection connection = null;
                            Bitmap myBitmap = null;
                            try {
                                URL url = new URL(urlImage);
                                connection = (HttpURLConnection) url.openConnection();
                                connection.connect();
                                InputStream input = connection.getInputStream();
                                // decodeStream yields null for data it cannot decode, and an
                                // IOException also leaves myBitmap null. Either way the
                                // placeholder stays.
                                myBitmap = BitmapFactory.decodeStream(input);
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            return myBitmap;
                        }

                        @Override
                        protected void onPostExecute(Bitmap result) {
                            // Scaled to a fixed 150 by 150 regardless of aspect ratio, with
                            // filtering off.
                            if (result != null)
                                binding.btnMediaUploadPhoto.setImageBitmap(Bitmap.createScaledBitmap(result,
                                        150,
                                        150,
                                        false));
                        }
                    }.execute();
                }
            }

            // Copying into the model pre-fills the bound fields, including the secret values that
            // the show/hide buttons reveal.
            if (myProfile != null) {
                binding.getModel().setFirstName(myProfile.getFirstName());
                binding.getModel().setLastName(myProfile.getLastName());
                binding.getModel().setEmail(myProfile.getEmail());
                binding.getModel().setPhone(myProfile.getPhone());
                binding.getModel().setEmployeeId(myProfile.getEmployeeId());
                binding.getModel().setTitle(myProfile.getTitle());
                binding.getModel().setSecretcode(myProfile.getSecretcode());
                binding.getModel().setFavoritecolor(myProfile.getFavcolor());
                binding.getModel().setDob(myProfile.getDob());
            }
        }
        try
        {
            // A stored "0" hides the SOS button. Any exception, for example from a null
            // preference, is only printed, and the layout's own visibility stays.
            if (User.getPrefsPenicButton().equalsIgnoreCase("0")) {
                binding.imageViewSos.setVisibility(View.GONE);
            } else {
                binding.imageViewSos.setVisibility(View.VISIBLE);
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }


        // Only the first selected path is used. It becomes the model's photo path, so submission
        // later uploads this local file.
        mediaSelector.getPhotoPaths()
                .observe(this
                        , new Observer<List<String>>() {
                    @Override
                    public void onChanged(List<String> photoPaths) {
                        try {
                             binding.getModel().setPhotoPath(photoPaths.get(0));
                             File imgFile  = new File(photoPaths.get(0));
                             if(imgFile .exists()){
                                 // decodeFile returns null for an unreadable image, and scaling
                                 // null then throws; the catch below logs that, as it does an
                                 // empty list.
                                 Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                 binding.btnMediaUploadPhoto.setImageBitmap(Bitmap.createScaledBitmap(myBitmap,
                                         150,
                                         150,
                                         false));
                             }
                        } catch (Exception e) {
                            Log.e("ERROR", "onChanged: " + e);
                        }
                    }
                });

        binding.imageViewSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String prefsPenicType = User.getPrefsPenicType();
                // A null or blank preference counts as 0, otherwise the text is parsed. "3" leads
                // to the phone call path, and "" becomes 0 and sends an alert.
                int panic_type = Integer.parseInt((prefsPenicType != null && prefsPenicType.trim().length() == 0) || prefsPenicType == null ? "0" : prefsPenicType);

                // The click can only happen after onCreateView has returned, by which point
                // context has been assigned below.
                new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.alert_panic_confirmation))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Location is initialised before the alert goes out whenever a
                                // location permission is already held.
                                refreshLocationPermission();
                                if (panic_type == 3) {
                                    onSOSButtonClickForPhoneCall();
                                } else {
                                    // Falls back to "0" when no personnel ID is selected or it is
                                    // blank.
                                    if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0)
                                        sendPanicAlert(User.getPrefsSelectedPersonnelID(), false);
                                    else
                                        sendPanicAlert("0", false);
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.no), null)
                        .show();
            }
        });

        // Assigned last, but every reader of context runs later, from a click or a dialog.
        context = getActivity();
        // Reset to false in onDestroy.
        isSelfCameraNeed = true;
        return binding.getRoot();
    }

    /**
     * Reports whether the photo upload worked. On success, personnel is submitted with the
     * existing ID, or with "" for a new record. The failure toast is posted to the main looper, so
     * this can be called from a background thread.
     */
    public void hideload(boolean Success){
        hideLoading();
        if(Success)
        {
            if(myProfile != null)
                mainModel.submitPersonnel(String.valueOf(myProfile.getPersonnelId()), this);
            else
                mainModel.submitPersonnel("", this);
        }
        else {
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(App.getInstance(), "Network Problem. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Shows progress before handing the local file path and this fragment to oModel.
     */
    public void uploadPic(String filepath)
    {
        showLoading("Sending photo...");
        oModel.sendUploadprofile(this, filepath);
    }

    /**
     * Substitutes an empty list for null, logs the first path and uploads the list stamped with
     * the current time in milliseconds; the returned file-name list is discarded.
     */
    private void updlaodProfilePhotos(@Nullable List<String> photos) {

        if(photos == null)
            photos = new ArrayList<String>();

        Log.e("This is the Pic here...", "============" + photos.get(0));

        this.uploadPhotos(photos, System.currentTimeMillis());
    }

    private void markFieldAsRequired(EditText editText) {
        // The span range 0 to 2 covers both the space and the asterisk. A hint "Email" becomes
        // "Email *" with only " *" red and bold.
        SpannableString spannableString = new SpannableString(" *");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(editText.getContext(),
                R.color.red)), 0, 2, 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, 0);
        SpannableStringBuilder ssb = new SpannableStringBuilder(editText.getHint());
        ssb.append(spannableString);
        editText.setHint(ssb);
    }

    private void updateLabel() {
        String myFormat = "MM-dd-yyyy";
        // Locale.US keeps the digits ASCII and matches the "MM-dd-yyyy" pattern that canSubmitPer
        // validates against. A Calendar.MONTH of 0 prints as "01".
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        label_profile_dob.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Opens the picker on myCalendar's current date. The date listener then stores the choice and
     * rewrites the date field.
     */
    private void openCalender(View view)
    {
        new DatePickerDialog(getContext(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }


    @Override
    public void onDestroy() {
        // Clears the flag set when the view was created.
        isSelfCameraNeed = false;
        super.onDestroy();
    }

    /**
     * The first tap reveals the text only if the field starts with PasswordTransformationMethod;
     * equals compares against that shared instance. The id check ignores calls from any other
     * view.
     */
    public void ShowHidePass(  View view){

        if(view.getId()==R.id.show_pass_btn){

            if(edtSecCode.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())){
                showhide.setImageResource(R.drawable.visibility);

                //Show Password
                edtSecCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            else{
                showhide.setImageResource(R.drawable.eye);

                //Hide Password
                edtSecCode.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }
        }
    }
    /**
     * Same toggle as ShowHidePass, for the favorite color field and its icon.
     */
    public void ShowHideFav(  View view){

        if(view.getId()==R.id.show_fav_btn){

            if(edtFavColor.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())){
                showhidefav.setImageResource(R.drawable.visibility);

                //Show favorite color
                edtFavColor.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            else{
                showhidefav.setImageResource(R.drawable.eye);

                //Hide favorite color
                edtFavColor.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }
        }
    }
    /**
     * Same toggle as ShowHidePass, for the date of birth field and its icon.
     */
    public void ShowHideDob(  View view){

        if(view.getId()==R.id.show_dob_btn){

            if(edtDOB.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())){
                showhidedob.setImageResource(R.drawable.visibility);

                //Show date of birth
                edtDOB.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            else{
                showhidedob.setImageResource(R.drawable.eye);

                //Hide date of birth
                edtDOB.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }
        }
    }

    /**
     * "dir/pic.jpg?v=2#top" gives "pic.jpg": the last "/" segment is "pic.jpg?v=2#top", cutting at
     * "?" leaves "pic.jpg", and cutting at "#" leaves it unchanged. With no "/", lastIndexOf
     * returns -1, so the whole string is kept.
     */
    public static String getFileNameFromUrl(String url) {
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        String[] arryFileName = fileName.split("\\?");
        return arryFileName[0].split("#")[0];
    }

    /**
     * Checks run in order and stop at the first failure: the model's own check, then email, then,
     * for user type 1 only, the extra fields. An update with no new photo submits at once; every
     * other type 1 case uploads the photo first and continues in hideload.
     */
    public void onClickSubmitProfile(View view) {
        if (!mainModel.canSubmitProfile()) {
            Boast.showText(getContext(), mainModel.getHint().getValue());
            return;
        }else if(!emailValidator(mainModel.getEmail().getValue())){
            Boast.showText(getContext(), "Please enter valid email address.");
            return;
        }
        else if (Integer.parseInt(User.getUserType()) == 1) {
            if(canSubmitPer())
            {
                if(myProfile != null)
                {
                    if(TextUtils.isEmpty(mainModel.getPhotoPath().getValue())) {
                        // Puts the stored photo's file name into the model, so the submission
                        // points at the photo already on the server instead of requiring a new
                        // upload.
                        String filename = getFileNameFromUrl(myProfile.getPhotoLink());
                        mainModel.setPhotoPath(filename);
                        mainModel.submitPersonnel(String.valueOf(myProfile.getPersonnelId()), this);
                    } else
                        this.uploadPic(mainModel.getPhotoPath().getValue());
                } else {
                    this.uploadPic(mainModel.getPhotoPath().getValue());
                }
            }
        }
        else
        {
          mainModel.submitProfile();
        }
    }
    public boolean emailValidator(String email)
    {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";

        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }
    public boolean canSubmitPer() {
        // The secret code must be exactly six characters, so "12345" and "1234567" both fail here.
        if (TextUtils.isEmpty(mainModel.getSecretcode().getValue())||mainModel.getSecretcode().getValue().length() != 6) {
            Boast.showText(getContext(), App.getInstance().getString(R.string.hint_profile_missing_secret_code));
            return false;
        } else if (TextUtils.isEmpty(mainModel.getFavoritecolor().getValue())) {
            Boast.showText(getContext(), App.getInstance().getString(R.string.hint_profile_missing_fav_color));
            return false;
        } else if (TextUtils.isEmpty(mainModel.getDob().getValue())) {
            Boast.showText(getContext(), App.getInstance().getString(R.string.hint_profile_missing_dob));
            return false;
        } else if (myProfile == null) {
            if(TextUtils.isEmpty(mainModel.getPhotoPath().getValue()))
            {
                Boast.showText(getContext(), "Please select photo.");
                return false;
            }
        } else {
            if(TextUtils.isEmpty(myProfile.getPhotoLink()))
            {
                if(TextUtils.isEmpty(mainModel.getPhotoPath().getValue()))
                {
                    Boast.showText(getContext(), "Please select photo.");
                    return false;
                }
            }
        }
        // The validator is a non-static inner class, so it is created through this fragment's
        // instance.
        DateValidator validator = new NewProfileFragment.DateValidatorUsingDateFormat("MM-dd-yyyy");
        if(!validator.isValid(mainModel.getDob().getValue()))
        {
            Boast.showText(getContext(), "Please select valid date. (MM-DD-YYYY)");
            return false;
        }

        return true;
    }

    /**
     * Checks a date string and returns true when it is acceptable.
     */
    public interface DateValidator {
        boolean isValid(String dateStr);
    }

    public class DateValidatorUsingDateFormat implements DateValidator {
        private String dateFormat;

        public DateValidatorUsingDateFormat(String dateFormat) {
            this.dateFormat = dateFormat;
        }

        @Override
        public boolean isValid(String dateStr) {
            // Uses the default locale. Non-lenient parsing rejects values such as month 13 instead
            // of rolling them into the next year. DateFormat.parse reads from the start of the
            // string and need not consume all of it.
            DateFormat sdf = new SimpleDateFormat(this.dateFormat);
            sdf.setLenient(false);
            try {
                sdf.parse(dateStr);
            } catch (ParseException e) {
                return false;
            }
            return true;
        }
    }

    /**
     * Sticky delivery means an event posted while the fragment was stopped still arrives when
     * onStart registers again, and it is handled on the main thread.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onSubmitProfileSuccess(OnSubmitProfileSuccessEvent event) {
        String message = event.getMessage();
        if (message != null) {
            Boast.showText(getContext(), message);
        }

        try {
            // getView can be null once the view is gone, and findNavController throws without a
            // controller; such exceptions are logged rather than crashing.
            Navigation.findNavController(getView())
                    .popBackStack();
        } catch (Exception e){
            CrashLog.logException(e);
        }

        // Removing the sticky event stops it being redelivered and popping the back stack again at
        // the next registration.
        EventBus.getDefault().removeStickyEvent(event);
    }


    private void onSOSButtonClickForPhoneCall() {
        // Below API 23, permissions are granted at install time, so no runtime check is needed.
        // Otherwise the permission is requested and no call is placed on this pass.
        if (Build.VERSION.SDK_INT < 23) {
            phoneCall();
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) ==PackageManager.PERMISSION_GRANTED)
                phoneCall();
            else {
                final String[] PERMISSIONS_CALL_PHONE = {Manifest.permission.CALL_PHONE};
                //Asking request Permissions
                requestPermissions(PERMISSIONS_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
            }
        }
    }

    @Override
    protected void phoneCall() {
        // The permission is checked again because this method can be entered without going through
        // onSOSButtonClickForPhoneCall.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            PackageManager packageManager = getActivity().getPackageManager();
            if (packageManager != null) {
                // The call intent is started only on devices with telephony. The panic alert below
                // is sent either way, in background mode.
                if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                    startActivity(intent);
                }
            }

            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0)
                sendPanicAlert(User.getPrefsSelectedPersonnelID(), true);
            else
                sendPanicAlert("0", true);
        } else toast("You don't assign permission for phone call.");
    }
    /**
     * Network work runs on a new thread. In background mode the loading indicator and the server's
     * result messages are suppressed, but the no-network toast is still shown.
     */
    public void sendPanicAlert(final String psersonnel_id, final boolean isApiCalledInBackground) {
        if(!isApiCalledInBackground)
        showLoading(getString(R.string.progress_connecting));

        new Thread() {
            public void run() {
                if (!isNetworkFound()) {
                    if(!isApiCalledInBackground)
                    hideLoading();
                    toast(R.string.error_no_network_time_tracking);
                    return;
                }
                try {
                    WebService WSService = new WebService();

                    // Identifies the sender by device ID and the stored PIN, along with the
                    // personnel ID or "0".
                    XmlResponse xmlRes = WSService.sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), psersonnel_id);

                    if (xmlRes.isSuccess()) {
                        if(!isApiCalledInBackground)
                        {
                            toast(xmlRes.getMessage());
                            hideLoading();
                        }
                    } else if(!isApiCalledInBackground){
                        toast(xmlRes.getMessage());
                        hideLoading();
                    }

                } catch (IOException e) {
                    // I/O failures are taken as a network problem. Any other exception is sent to
                    // CrashLog before the same retry message.
                    Log.e(e.getMessage(), "*****************");
                    if(!isApiCalledInBackground)
                    {
                        hideLoading();
                        toast(R.string.error_no_network_try_again);
                    }

                } catch (Exception e) {
                    CrashLog.logException(e);
                    if(!isApiCalledInBackground)
                    {
                        hideLoading();
                        toast(R.string.error_no_network_try_again);
                    }
                }
            }

        }.start();

    }
    /**
     * Checked from the worker thread before the web call, using the application context.
     */
    protected boolean isNetworkFound() {
        return S3.isNetworkFound(App.getInstance());
    }
    private void refreshLocationPermission() {

        // Either coarse or fine location is enough. Nothing is requested here, so without both
        // permissions location is left alone.
        int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean isCoarseLoc = (permissionCheck == PackageManager.PERMISSION_GRANTED);

        int permissionCheck2 = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        boolean isfineLoc = (permissionCheck2 == PackageManager.PERMISSION_GRANTED);

        if (isCoarseLoc || isfineLoc) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());


        }
    }
    /**
     * Uploads the first photo to the S3 bucket and returns a list with its S3 file name,
     * or null if the upload failed.
     */
    private ArrayList<String> uploadPhotos(List<String> photoPaths, long captureTime) {
        // Only the first path is uploaded. An empty list returns an empty result without showing
        // progress, and null is returned only on upload failure.
        ArrayList<String> photoFileNames = new ArrayList<>();

        if (!photoPaths.isEmpty()) {
            showLoading(R.string.progress_sending_photos);

            String localPhotoPath = photoPaths.get(0);
            // Writes a fixed bucket value into User before the name is generated and the upload
            // runs.
            User.setS3Bucket("193");
            // The remote name is built from the prefix, the local path and the capture time, so
            // two captures of the same file get different names.
            String s3FileName = S3.generateFileName(
                    "FormImage1",
                    localPhotoPath,
                    captureTime);

            String photoPath = localPhotoPath;
            // The upload runs synchronously and reports success as a boolean.
            boolean didCopy = S3.uploadFileToBucket(App.getInstance(), photoPath,s3FileName,"mtencryptiontest");

            if (!didCopy) {
                onS3UploadError(R.string.error_s3_upload_photo,
                        localPhotoPath,
                        s3FileName,
                        getS3PhotoBucket());
                // Returning null rather than an empty list lets a caller tell a failed upload from
                // having no photo.
                return null;
            }
            photoFileNames.add(s3FileName);
        }
        return photoFileNames;
    }


    /**
     * Throws unconditionally, so any caller gets an IllegalStateException unless a subclass
     * overrides it.
     */
    protected String getS3PhotoPrefix() {
        throw new IllegalStateException("This fragment has not been configured for S3 media uploads.");
    }

    /**
     * Throws unconditionally, like getS3PhotoPrefix.
     */
    protected String getS3PhotoBucket() {
        throw new IllegalStateException("This fragment has not been configured for S3 media uploads.");
    }

    /**
     * Logs the message, local path and bucket/name for diagnosis, clears the progress indicator,
     * then raises the alert.
     */
    protected void onS3UploadError(int messageResId, String photoPath, String s3FileName, String s3Bucket) {
        CrashLog.log(App.getInstance().getString(messageResId));
        CrashLog.log(photoPath);
        CrashLog.log(s3Bucket + "/" + s3FileName);
        hideLoading();

        alertError(messageResId);
    }

    @Override
    protected void alertError(String message) {
        // Posted sticky, so a subscriber that registers after this call still receives the alert.
        EventBus.getDefault().postSticky(new AlertEvent(message));
    }

    /**
     * Resolves the resource through the application so no attached activity is needed.
     */
    protected void alertError(int messageResId) {
        alertError(App.getInstance().getResources().getString(messageResId));
    }
}
