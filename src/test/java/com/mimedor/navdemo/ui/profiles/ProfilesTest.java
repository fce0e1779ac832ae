/*
 * Exercises personnel profiles in two flows, each against an ApiServer started before and stopped
 * after every test. The PIN 1234 account reaches Profiles through its options row and works inside
 * MainActivity's nav host; the organisation account with PIN 5678 is signed in on LoginActivity,
 * whose list of people is shown there. Lists are reached through row, which polls the basic_list
 * RecyclerView until a child holds a TextView with the exact text, and find, a depth-first search
 * of a view tree by type and optional text. Form checks fill EditTexts, press btn_go and read the
 * latest toast, so each assertion depends on the toast from the press right before it.
 */
package com.mimedor.navdemo.ui.profiles;

import static com.mimedor.navdemo.BackgroundResults.autoSignIn;
import static com.mimedor.navdemo.BackgroundResults.grantPermissions;
import static com.mimedor.navdemo.BackgroundResults.idle;
import static com.mimedor.navdemo.BackgroundResults.nextScreen;
import static com.mimedor.navdemo.BackgroundResults.waitFor;
import static com.mimedor.navdemo.BackgroundResults.waitForAppThreads;
import static com.mimedor.navdemo.ui.options.OptionsScreen.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.MoboRepo;
import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.login.LoginActivity;
import com.mimedor.navdemo.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/**
 * Personnel profiles. An account of user type 0 opens them from the options menu: the
 * list from get-profile, a profile's details, a new profile sent with update-profile. An
 * organisation account (user type 1) gets the list at sign-in: a person's secret code is asked
 * first, and a new person is sent with a selfie that goes to the storage; a chosen person's
 * notify-via is sent with update-profile too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // a screen tall enough to list the people and the new one
public class ProfilesTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.start(ApiServer.DEFAULT_PORT);
        grantPermissions();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void listFromTheServerOpensAProfilesDetails() throws Exception {
        // row waits for the server's list to be shown before the click; idle lets the navigation
        // it starts complete before the destination is read.
        MainActivity main = profilesFromTheOptions();

        row(main, "Ben Okafor").performClick();
        idle();

        // The destination id proves the details screen opened, and the email label proves it was
        // bound to the tapped person.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_nav_host);
        assertEquals(R.id.profileDetailsFragment, host.getNavController().getCurrentDestination().getId());
        assertEquals("ben.okafor@harbour.example", text(main, R.id.labelProfileEmail));
    }

    @Test
    public void newProfileIsSentAndListed() throws Exception {
        MainActivity main = profilesFromTheOptions();
        // Opens the empty form; idle settles the navigation before any field is typed.
        main.findViewById(R.id.btnNewProfile).performClick();
        idle();

        type(main, R.id.labelProfileFirstName, "Dana");
        type(main, R.id.labelProfileLastName, "Reyes");
        // With email and phone both empty, the missing-email hint is the one shown.
        main.findViewById(R.id.btn_go).performClick();
        assertEquals(main.getString(R.string.hint_profile_missing_email), ShadowToast.getTextOfLatestToast());
        type(main, R.id.labelProfileEmail, "dana.reyes");
        type(main, R.id.labelProfilePhone, "+15550114");
        main.findViewById(R.id.btn_go).performClick();
        // Compared as a literal rather than a resource string, so changing the app's wording of
        // this message breaks this line.
        assertEquals("Please enter valid email address.", ShadowToast.getTextOfLatestToast());

        type(main, R.id.labelProfileEmail, "dana.reyes@harbour.example");
        // With every field valid the submission is accepted, and row then waits until the new
        // person shows in the list.
        main.findViewById(R.id.btn_go).performClick();

        assertNotNull(row(main, "Dana Reyes"));
    }

    @Test
    public void personNeedsTheirSecretCode() throws Exception {
        // organisationSignIn only presses login; the list of people arrives later, which the
        // polling in row waits for.
        LoginActivity login = organisationSignIn();

        // A wrong code shows the mismatch hint and starts no activity, so the login screen stays
        // in front.
        secretCode(login, "Alice Moreno", "9999");
        assertEquals(login.getString(R.string.hint_profile_missing_secret_code_mis_match), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The matching code moves on to MainActivity and stores that person's id as the selected
        // personnel id.
        secretCode(login, "Alice Moreno", "4455");
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertEquals("101", User.getPrefsSelectedPersonnelID());
    }

    @Test
    public void newPersonWithSelfieIsStoredAndListed() throws Exception {
        final LoginActivity login = organisationSignIn();
        // Called only for its wait, so the people list is loaded before the new-profile button is
        // pressed.
        row(login, "Alice Moreno");
        login.findViewById(R.id.btnNewProfile).performClick();
        idle();
        type(login, R.id.labelProfileFirstName, "Erin");
        type(login, R.id.labelProfileLastName, "Walsh");
        type(login, R.id.labelProfileEmail, "erin.walsh@harbour.example");
        type(login, R.id.labelProfilePhone, "+15550115");
        // Four digits are typed first to draw the missing-secret-code hint; the six-digit code
        // typed later passes that check.
        type(login, R.id.labelProfileSecretCode, "2468");
        type(login, R.id.label_profile_fav_color, "Teal");
        // A date that does not exist is typed early but is reported only after the code and the
        // photo pass, following the order of the toasts asserted below.
        type(login, R.id.label_profile_dob, "02-30-1992");
        login.findViewById(R.id.btn_go).performClick();
        assertEquals(login.getString(R.string.hint_profile_missing_secret_code), ShadowToast.getTextOfLatestToast());
        type(login, R.id.labelProfileSecretCode, "246810");
        login.findViewById(R.id.btn_go).performClick();
        assertEquals("Please select photo.", ShadowToast.getTextOfLatestToast());
        takeSelfie(login);
        login.findViewById(R.id.btn_go).performClick();
        assertEquals("Please select valid date. (MM-DD-YYYY)", ShadowToast.getTextOfLatestToast());

        type(login, R.id.label_profile_dob, "07-14-1992");
        login.findViewById(R.id.btn_go).performClick();
        // The success toast is awaited because the upload and the request are not finished when
        // the click returns.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.getString(R.string.submit_success_profile).equals(ShadowToast.getTextOfLatestToast()) ? true : null;
            }
        });
        // Back to the people list, where the new person has to appear.
        login.findViewById(R.id.backIcon).performClick();

        assertNotNull(row(login, "Erin Walsh"));
        // Reads the organisation profiles from the local database, finds the new one by its
        // header, and checks that its photo link lies under api_base_url's storage path and that
        // ApiServer holds a file with the name taken from that link; falling out of the loop means
        // the person never reached the database.
        for (BasicListItem item : MoboRepo.getInstance().fetchOrgProfilesFromDb()) {
            if (item.getHeader().equals("Erin Walsh")) {
                String link = ((Profile) item).getPhotoLink();
                assertTrue(link, link.startsWith(login.getString(R.string.api_base_url) + "storage/mobohub-personnel-photo/"));
                assertNotNull(ApiServer.storedFile("mobohub-personnel-photo", NewProfileFragment.getFileNameFromUrl(link)));
                return;
            }
        }
        throw new AssertionError("Erin Walsh not stored");
    }

    @Test
    public void notifyViaIsAddedForTheChosenPerson() throws Exception {
        LoginActivity login = organisationSignIn();
        secretCode(login, "Alice Moreno", "4455");
        // MainActivity is built from the intent LoginActivity started, so it opens with the person
        // chosen by the secret code.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextScreen(login)).setup().get();
        idle();
        // Nothing in the app opens this destination of the nav graph
        ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_nav_host)).getNavController()
                .navigate(R.id.notificationFragment);
        idle();

        // Alice has email on; push is added
        main.findViewById(R.id.layout2).performClick();
        waitForAppThreads();

        // The stored notify-via holds both values, the one already on and the one just added,
        // comma-separated; the row icon is checked through the resource id the shadow records for
        // its drawable.
        assertEquals("1,4", MoboRepo.getInstance().fetchselOrgProfilesFromDb(0, "P-101").getNotifyVia());
        assertEquals(R.drawable.ic_list_checkmark_active,
                shadowOf(((ImageView) main.findViewById(R.id.iv_basic_list_item_icon1)).getDrawable()).getCreatedFromResId());
    }

    /** Signs in to the seed account of user type 0 and opens Profiles from the options menu. */
    private static MainActivity profilesFromTheOptions() throws Exception {
        MainActivity main = open("1234", "harbourgate");
        row(main, main.getString(R.string.options_header_profiles)).performClick();
        idle();
        return main;
    }

    /** Signs in on the login screen to the organisation account, which shows its people. */
    private static LoginActivity organisationSignIn() throws Exception {
        // The splash activity is built only for the intent it starts, and LoginActivity is built
        // from that intent, so login begins as it does after the splash.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get())).setup().get();
        ((EditText) login.findViewById(R.id.edtLoginPin)).setText("5678");
        ((EditText) login.findViewById(R.id.editLoginDomain)).setText("harbouroffice");
        // Returns straight after the click; callers wait for the result through row.
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /**
     * Taps the person's row, fills the first EditText found in the latest alert dialog with the
     * code and presses the positive button, idling after each step so the dialog and then its
     * outcome are on screen.
     */
    private static void secretCode(Activity activity, String person, String code) throws Exception {
        row(activity, person).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) find(shadowOf(dialog).getView(), EditText.class)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The selfie camera (a camera app is installed) returns a photo for the form. */
    private static void takeSelfie(Activity activity) throws Exception {
        // Registers an activity for ACTION_IMAGE_CAPTURE so the package manager resolves a camera;
        // the upload button's for-result intent carries a path extra where a 64 by 64 JPEG is
        // written, and the result comes back as RESULT_OK with no data intent, so the file at that
        // path is the only photo given.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        activity.findViewById(R.id.btnMediaUploadPhoto).performClick();
        idle();
        Intent selfie = shadowOf(activity).getNextStartedActivityForResult().intent;
        // try-with-resources closes the stream before the result is delivered, so the file is
        // complete when the form reads it.
        try (FileOutputStream out = new FileOutputStream(selfie.getStringExtra("path"))) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(selfie, Activity.RESULT_OK, null);
        idle();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row of the screen's list showing text, once the list has it. */
    private static View row(final Activity activity, final String text) throws Exception {
        // Returns the matching child row itself rather than its label, so a click lands on the
        // row; only attached children are searched, so a row outside the visible part of the list
        // is never found, which the tall-screen qualifier guards against.
        return waitFor(new Callable<View>() {
            @Override
            public View call() {
                RecyclerView list = activity.findViewById(R.id.basic_list);
                // Until the screen inflates the list, findViewById gives null and the poll goes
                // on.
                for (int i = 0; list != null && i < list.getChildCount(); i++) {
                    View label = find(list.getChildAt(i), TextView.class, text);
                    if (label != null) {
                        return list.getChildAt(i);
                    }
                }
                return null;
            }
        });
    }

    private static View find(View view, Class<? extends View> type) {
        return find(view, type, null);
    }

    /**
     * Checks the view itself first, then its children in order, and returns the first match; when
     * text is given, type has to be TextView or a subclass, or the cast throws.
     */
    private static View find(View view, Class<? extends View> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
