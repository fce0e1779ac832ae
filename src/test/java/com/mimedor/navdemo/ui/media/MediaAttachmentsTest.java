/*
 * Exercises the media attachments of the incident, form and time-tracking screens under
 * Robolectric. Each test builds one MainActivity through an ActivityController, which tearDown
 * destroys. Other apps are played by answering the screen's latest activity-for-result request:
 * shared writes a file and returns a FileProvider content URI, answer and recordVideo hand results
 * back, and the recorder and selfie activities are built from the intents the screen started, with
 * their results forwarded. What the screens attach is read from the activity-scoped
 * MediaSelectionViewModel through selection, and sends are checked against ApiServer's incidents
 * and stored files. Each interacting helper ends with idle, so the main looper has run before the
 * next check.
 */
package com.mimedor.navdemo.ui.media;

import static com.mimedor.navdemo.BackgroundResults.autoSignIn;
import static com.mimedor.navdemo.BackgroundResults.idle;
import static com.mimedor.navdemo.BackgroundResults.shows;
import static com.mimedor.navdemo.BackgroundResults.waitFor;
import static com.mimedor.navdemo.BackgroundResults.waitForAppThreads;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.options.OptionsScreen;
import com.mimedor.navdemo.ui.camera_selfie.CameraSelfieActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/**
 * Media attachments on the screens that offer them: photos picked into the photo picker's
 * slots, audio recorded and played back, a video from the camera, a document on a form, and the
 * upload of what is attached into the stand-in storage when the incident is sent. The gallery, the
 * camera and the document picker are other apps, whose results are handed back as Android would;
 * the microphone and the speaker are Robolectric's recorder and player.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaAttachmentsTest {

    private Application app;
    /**
     * Kept so that tearDown can take the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    /** What the screen started the recorder with. */
    private Intent toRecorder;

    @Before
    public void setUp() throws Exception {
        // Started before the activity is built, since the sign-in in its intent may call the
        // server.
        ApiServer.start(ApiServer.DEFAULT_PORT);
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the storage roots it met first, and each test has storage of its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // RECORD_AUDIO is granted here, and microphoneAllowedWhenAskedForOpensTheRecorder denies
        // it again for its own case.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource recording) {
                // Every recording played back is reported as 2000 ms long with no preparation
                // delay, so idling for 3 s of looper time plays it to its end.
                return new ShadowMediaPlayer.MediaInfo(2000, 0);
            }
        });
        // autoSignIn builds the launch intent with the credentials; setup takes the activity
        // through create, start and resume.
        mainScreen = Robolectric.buildActivity(MainActivity.class, autoSignIn("1234", "harbourgate")).setup();
        main = mainScreen.get();
        idle();
    }

    @After
    public void tearDown() {
        // Closed, so that the screen's static settings (the selfie camera) and its event
        // subscriptions end with it
        mainScreen.pause().stop().destroy();
        ApiServer.stop();
    }

    @Test
    public void photosFillThePickerSlotsAndOneIsRemoved() throws Exception {
        openIncident();
        View photoButton = main.findViewById(R.id.btnMediaUploadPhoto);
        // The background's current drawable before any photo is attached, compared below to show
        // that the activated look differs.
        Object idleLook = photoButton.getBackground().getCurrent();
        pickPhotos("gate.jpg", "pier.jpg");
        assertTrue(photoButton.isActivated());
        assertNotEquals(idleLook, photoButton.getBackground().getCurrent());

        // With photos attached the button opens the picker: two slots filled, the third to add
        tap(R.id.btnMediaUploadPhoto);
        // Shows that the tap navigated to the picker and did not open the source menu again.
        assertEquals(R.id.mediaUploadPhotoPickerFragment, navController().getCurrentDestination().getId());
        assertShown(R.id.btn_remove_photo_1, R.id.btn_remove_photo_2, R.id.btn_add_photo_3);
        tap(R.id.btn_add_photo_3);
        choose(R.string.media_from_gallery);
        // The third photo fills slot 3, and the add button moves on to slot 4.
        answer(new Intent().setData(shared("gallery", "fence.jpg")));
        assertShown(R.id.btn_remove_photo_3, R.id.btn_add_photo_4);

        // Removing slot 2 shifts the rest down: three photos become two, slots 1 and 2 filled, add
        // in slot 3, and slot 3's remove hidden.
        tap(R.id.btn_remove_photo_2);
        assertShown(R.id.btn_remove_photo_2, R.id.btn_add_photo_3);
        assertEquals(View.GONE, main.findViewById(R.id.btn_remove_photo_3).getVisibility());
        assertEquals(2, selection().getNumPhotos());

        // A filled slot opens the photo full screen
        tap(R.id.iv_photo_2);
        Intent toViewer = shadowOf(main).getNextStartedActivity();
        // Slots count from 1 and the view model's paths from 0, so iv_photo_2 opens the path at
        // index 1.
        assertEquals(selection().getPhotoPath(1), toViewer.getStringExtra(PhotoViewerActivity.EXTRA_PHOTO_PATH));
        // The viewer does not finish straight away when it is started with that intent.
        assertFalse(Robolectric.buildActivity(PhotoViewerActivity.class, toViewer).setup().get().isFinishing());
    }

    @Test
    public void audioIsRecordedPlayedBackAndAttached() throws Exception {
        openIncident();
        AudioRecorderActivity recorder = openRecorder();
        recorder.findViewById(R.id.btnAudioRecord).performClick();
        // Three seconds of looper time, which the recorder's timer shows as 0:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0:03", ((TextView) recorder.findViewById(R.id.tvAudioTime)).getText().toString());
        recorder.findViewById(R.id.btnAudioStop).performClick();
        idle();

        recorder.findViewById(R.id.btnAudioPlay).performClick();
        idle();
        // The Play button hides while the recording plays.
        assertEquals(View.GONE, recorder.findViewById(R.id.btnAudioPlay).getVisibility());
        // Played to its end, the recording can be played again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.btnAudioPlay).getVisibility());

        // Hands the recording back through done; the screen then activates the audio button and
        // keeps the file's path.
        done(recorder);
        assertTrue(main.findViewById(R.id.btnMediaUploadAudio).isActivated());
        assertTrue(new File(selection().getAudioPath().getValue()).isFile());
    }

    @Test
    public void recorderTurnedBeforeRecordingKeepsItsScreenOn() throws Exception {
        openIncident();
        tap(R.id.btnMediaUploadAudio);
        // Built from the started intent instead of through openRecorder, so that the controller is
        // at hand to recreate the activity.
        ActivityController<AudioRecorderActivity> recorder = Robolectric.buildActivity(AudioRecorderActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup();
        // Recreated, as on a rotation, before Record is pressed; the keep-screen-on flag must
        // still be set on the new instance.
        recorder.recreate();
        recorder.get().findViewById(R.id.btnAudioRecord).performClick();
        // FLAG_KEEP_SCREEN_ON is tested as one bit of the window flags.
        assertTrue((recorder.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        recorder.get().findViewById(R.id.btnAudioStop).performClick();
    }

    @Test
    public void videoFromTheCameraIsAttached() throws Exception {
        openIncident();
        // A 20 s video whose file contents are that text.
        recordVideo("harbour clip", 20);
        // The button is polled rather than read once, since the attachment may finish after the
        // idle.
        waitUntilActivated(R.id.btnMediaUploadVideo);
        File video = new File(selection().getVideoPath().getValue());
        // The attached file holds the bytes the camera wrote, so the screen attached the camera's
        // output.
        assertEquals("harbour clip", new String(Files.readAllBytes(video.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void documentPickedOnAFormIsCopiedAndAttached() throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.formListFragment);
        idle();
        tapRow("Daily Patrol Report");
        tap(R.id.btnMediaUploadDoc);
        // The document picker is answered directly, with no menu in between, with a shared
        // rota.pdf whose contents are its name.
        answer(new Intent().setData(shared("Download", "rota.pdf")));

        waitUntilActivated(R.id.btnMediaUploadDoc);
        File doc = new File(selection().getDocPath().getValue());
        // The document is copied into a folder named FILE_BROWSER_CACHE_DIR and not used where it
        // was shared.
        assertEquals(AMediaSelectionFragment.FILE_BROWSER_CACHE_DIR, doc.getParentFile().getName());
        assertEquals("rota.pdf", new String(Files.readAllBytes(doc.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void selfieForTimeTrackingTakesThePlaceOfTheLastOne() throws Exception {
        // A value of "1" turns on the selfie for time tracking, so the photo button starts the
        // selfie camera.
        User.setPrefsTimePersonImageONOff("1");
        openOption(R.string.options_header_time_tracking);
        // Registers an activity so that an image-capture intent resolves.
        installCamera(MediaStore.ACTION_IMAGE_CAPTURE);
        takeSelfie();
        assertTrue(main.findViewById(R.id.btnMediaUploadPhoto).isActivated());
        File first = new File(selection().getPhotoPath(0));
        assertTrue(first.isFile());

        // A second selfie replaces the first: the count stays at 1 and the first file is deleted.
        takeSelfie();
        assertEquals(1, selection().getNumPhotos());
        assertFalse(first.exists());
    }

    @Test
    public void sentIncidentPutsItsFilesIntoTheStorageUnderTheNamesItSends() throws Exception {
        openIncident();
        pickPhotos("gate.jpg", "pier.jpg");
        AudioRecorderActivity recorder = openRecorder();
        recorder.findViewById(R.id.btnAudioRecord).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        recorder.findViewById(R.id.btnAudioStop).performClick();
        done(recorder);
        // Photos, audio and a video are all attached before one send, so each upload is checked.
        recordVideo("harbour clip", 20);
        waitUntilActivated(R.id.btnMediaUploadVideo);
        // The local paths are read before Send, to compare their bytes with what the storage
        // received.
        List<String> photos = selection().getPhotoPaths().getValue();
        String audio = selection().getAudioPath().getValue();
        String video = selection().getVideoPath().getValue();

        ((EditText) main.findViewById(R.id.edtIncidentDescription)).setText("Fence cut near the north pier");
        tap(R.id.btn_go);
        JsonObject incident = waitFor(new Callable<JsonObject>() {
            @Override
            public JsonObject call() {
                return ApiServer.incidents().isEmpty() ? null : ApiServer.incidents().get(0);
            }
        });

        // imageName lists the stored photo names split by commas, in the order the photos were
        // picked, since index 1 is compared with the second photo.
        String[] images = incident.get("imageName").getAsString().split(",");
        assertEquals(2, images.length);
        // The second name is AlertImage1, an underscore, digits and .jpg; the name itself is the
        // failure message.
        assertTrue(images[1], images[1].matches("AlertImage1_\\d+\\.jpg"));
        assertArrayEquals(Files.readAllBytes(new File(photos.get(1)).toPath()), ApiServer.storedFile("mobotouralert", images[1]));
        String audioName = incident.get("audioName").getAsString();
        assertTrue(audioName, audioName.matches("AlertAudio_\\d+\\.mp3"));
        // Audio and video go to storage buckets of their own, each checked byte for byte against
        // the local file.
        assertArrayEquals(Files.readAllBytes(new File(audio).toPath()), ApiServer.storedFile("mimedor-alert-audio", audioName));
        assertArrayEquals(Files.readAllBytes(new File(video).toPath()),
                ApiServer.storedFile("mimedor-alert-video", incident.get("videoName").getAsString()));
    }

    @Test
    public void uploadThatFailsIsReportedAndNothingIsSent() throws Exception {
        openIncident();
        pickPhotos("gate.jpg");
        ((EditText) main.findViewById(R.id.edtIncidentDescription)).setText("Fence cut near the north pier");
        // The storage cannot be reached
        ApiServer.stop();
        tap(R.id.btn_go);
        // Waits for the app's threads, since the failed upload is reported only after that
        // background work ends.
        waitForAppThreads();

        // The photo upload error is shown, the description stays filled so the report can be sent
        // again, and ApiServer holds no incident.
        assertEquals(main.getString(R.string.error_s3_upload_photo), message(ShadowDialog.getLatestDialog()));
        assertEquals("Fence cut near the north pier", ((EditText) main.findViewById(R.id.edtIncidentDescription)).getText().toString());
        assertTrue(ApiServer.incidents().isEmpty());
    }

    @Test
    public void tooManyPhotosAndTooLongAVideoAreRefused() throws Exception {
        openIncident();
        // Eleven photos in one pick are refused as a whole: the alert shows and the button stays
        // idle.
        pickPhotos("1.jpg", "2.jpg", "3.jpg", "4.jpg", "5.jpg", "6.jpg", "7.jpg", "8.jpg", "9.jpg", "10.jpg", "11.jpg");
        assertEquals(main.getString(R.string.photo_picker_too_many_photos), message(ShadowDialog.getLatestDialog()));
        assertFalse(main.findViewById(R.id.btnMediaUploadPhoto).isActivated());
        // Dismissed so that the next check reads the video's alert and not this one.
        ShadowDialog.getLatestDialog().dismiss();

        // A 61 s video is refused, while the 20 s clips of the other tests are attached.
        File recording = recordVideo("a long clip", 61);
        assertEquals(main.getString(R.string.video_too_long), message(ShadowDialog.getLatestDialog()));
        assertFalse(main.findViewById(R.id.btnMediaUploadVideo).isActivated());
        // The refused recording's file is deleted.
        assertFalse(recording.exists());
    }

    @Test
    public void microphoneAllowedWhenAskedForOpensTheRecorder() throws Exception {
        // Denied only for this test; setUp granted it.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        openIncident();
        tap(R.id.btnMediaUploadAudio);
        // Tapping the audio button without the permission asks for RECORD_AUDIO alone instead of
        // starting the recorder.
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, shadowOf(main).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric does not answer the request, so the grant and the callback are delivered by
        // hand with the request code the screen used.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(AudioRecorderActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    // region Helpers

    private void openIncident() {
        openOption(R.string.options_header_incidents);
        assertEquals(R.id.incidentFragment, navController().getCurrentDestination().getId());
    }

    /** Taps the options screen's row that reads the string. */
    private void openOption(int rowText) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.optionsFragment);
        idle();
        OptionsScreen.tapRow(main.findViewById(R.id.fragment_nav_host), main.getString(rowText));
    }

    private void tapRow(final String text) throws Exception {
        // The list is looked up once; the poll then waits for its rows to be bound.
        final RecyclerView list = main.findViewById(R.id.basic_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (shows(list.getChildAt(i), text)) {
                        // The click happens inside the poll and performClick always gives a
                        // non-null Boolean, so polling ends at the first matching row.
                        return list.getChildAt(i).performClick();
                    }
                }
                return null;
            }
        });
        idle();
    }

    /** Photos picked together in the gallery for the photo button. */
    private void pickPhotos(String... names) throws Exception {
        tap(R.id.btnMediaUploadPhoto);
        choose(R.string.media_from_gallery);
        // newRawUri holds the first photo and the rest are added as items, the way a gallery
        // answers a multiple selection: through ClipData, with no data URI.
        ClipData clip = ClipData.newRawUri(null, shared("gallery", names[0]));
        for (int i = 1; i < names.length; i++) {
            clip.addItem(new ClipData.Item(shared("gallery", names[i])));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        answer(picked);
    }

    /** A camera app that answers the capture action. */
    private void installCamera(String action) throws Exception {
        // A camera activity added to the package manager; addActivityIfNotPresent leaves one added
        // by an earlier call as it is.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(action);
        // CATEGORY_DEFAULT is needed for an implicit intent sent through startActivity to resolve
        // to this filter.
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
    }

    /** The video button's Record, and a camera app that records seconds of video; the camera's file. */
    private File recordVideo(String recorded, int seconds) throws Exception {
        installCamera(MediaStore.ACTION_VIDEO_CAPTURE);
        tap(R.id.btnMediaUploadVideo);
        choose(R.string.media_record);

        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // The screen chooses where the camera writes through EXTRA_OUTPUT, and the recorded bytes
        // are written there.
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(recorded.getBytes(StandardCharsets.UTF_8));
        }
        // The file behind that URI, in the app's Movies folder; the metadata below is keyed by
        // this path.
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), output.getLastPathSegment());
        // Duration is given in milliseconds as text: 20 s becomes "20000" and 61 s becomes
        // "61000".
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, seconds * 1000 + "");
        // The camera answers with an empty intent, since the video is already at the output URI.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent());
        idle();
        return file;
    }

    /** Taps the photo button, which opens the selfie camera, and takes a picture. */
    private void takeSelfie() {
        tap(R.id.btnMediaUploadPhoto);
        Intent toCamera = shadowOf(main).getNextStartedActivityForResult().intent;
        // Built from the screen's intent; the capture click finishes it with a result, which is
        // then forwarded unchanged.
        CameraSelfieActivity camera = Robolectric.buildActivity(CameraSelfieActivity.class, toCamera).setup().get();
        camera.findViewById(R.id.btn_camera_selfie_capture).performClick();
        assertTrue(camera.isFinishing());
        shadowOf(main).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
    }

    /** Taps the audio button and opens the recorder that it starts. */
    private AudioRecorderActivity openRecorder() {
        tap(R.id.btnMediaUploadAudio);
        // Kept for done, which answers this same request.
        toRecorder = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AudioRecorderActivity.class, toRecorder).setup().get();
    }

    /** Done on the recorder, which hands its recording back to the screen. */
    private void done(AudioRecorderActivity recorder) {
        recorder.findViewById(R.id.btnAudioSubmit).performClick();
        assertTrue(recorder.isFinishing());
        // The recorder's result code and intent go back to the screen as Android would deliver
        // them on finish.
        shadowOf(main).receiveResult(toRecorder, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        idle();
    }

    /** Picks the item of the menu dialog on screen that reads the string. */
    private void choose(int itemText) {
        // The latest dialog must be a menu AlertDialog; an item that does not match fails the test
        // with the item's text.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (main.getString(itemText).equals(items.getItemAtPosition(i).toString())) {
                items.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("No menu item " + main.getString(itemText));
    }

    /** The other app that the screen started for a result answers it with data. */
    private void answer(Intent data) {
        // Takes the next activity-for-result request the screen started, so each answer goes to
        // one request, in order.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        idle();
    }

    /** A file that another app shares (a content: URI); it holds its own name. */
    private Uri shared(String folder, String name) throws Exception {
        File file = new File(app.getExternalFilesDir(folder), name);
        // The file holds its own name as UTF-8, so a copy can be recognised by its contents, as
        // with rota.pdf.
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        // The authority is the package name plus .provider, which must match the app's declared
        // FileProvider.
        return FileProvider.getUriForFile(app, app.getPackageName() + ".provider", file);
    }

    private void waitUntilActivated(final int button) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Gives null until the button is activated, which marks the attachment as in
                // place.
                return main.findViewById(button).isActivated() ? true : null;
            }
        });
    }

    private MediaSelectionViewModel selection() {
        // Scoped to the activity, so it is the same instance the screens write their attachments
        // to.
        return ViewModelProviders.of(main).get(MediaSelectionViewModel.class);
    }

    private NavController navController() {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_nav_host)).getNavController();
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private void assertShown(int... ids) {
        for (int id : ids) {
            // The resource entry name labels a failure with the view that is not visible.
            assertEquals(main.getResources().getResourceEntryName(id), View.VISIBLE, main.findViewById(id).getVisibility());
        }
    }

    private static String message(Dialog alert) {
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    // endregion
}
