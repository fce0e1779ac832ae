/*
 * Drives a record-or-play audio screen. An empty path starts in record mode and a given path
 * starts in playback mode; the click handlers then switch between the two while setting five
 * button-visibility LiveData flags and an elapsed-time string. Recording goes through the static
 * MediaRecorder into a fresh file, and playback goes through a MediaPlayer that is built once and
 * reset for each later play. A CountDownTimer ticking every second produces the elapsed length and
 * ends work when FormDetailFragment.isAudioRunning turns false or after 1800 seconds. That static
 * flag is state shared by the handlers, the timer and setUiForPlayback, and each start sets the
 * window's keep-screen-on flag while each stop clears it.
 */
package com.mimedor.navdemo.ui.media;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.ui.ABaseViewModel;
import com.mimedor.navdemo.ui.forms.FormDetailFragment;
import com.mimedor.navdemo.utils.DateUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import mobi.belvolix.lib.utils.debug.CrashLog;
import mobi.belvolix.lib.utils.debug.Dbug;

public class AudioRecorderViewModel extends ABaseViewModel {

    private static final int ONE_SECOND = 1000;
    /**
     * Upper bound for one timer run: 60 * 30 = 1800 seconds, which the timer turns into 1,800,000
     * ms.
     */
    private static final int MAX_AUDIO_RECORD_SECONDS = 60 * 30;
    /**
     * Static, so every instance shares one recorder. startRecording releases one left from an
     * earlier screen before it builds its own. onCleared does not release it in record mode.
     */
    public static MediaRecorder mRecorder = null;
    /** The screen on view; AudioRecorderActivity sets it again when it is recreated. */
    Activity activity;
    /**
     * Path of the file to play or record into. It comes from the constructor argument or from
     * startRecording, and delete sets it to null.
     */
    private String audioFilename;
    private MediaPlayer mPlayer = null;
    /**
     * One timer serves both modes: its ticks give the elapsed seconds, and its stop moves the
     * buttons to playback.
     */
    private OneMinuteCountDownTimer timer;
    /**
     * Chooses what stopEverything and onCleared stop: true sends them to the recorder, false to
     * the player.
     */
    private boolean isRecordMode;
    /**
     * Elapsed time as text from DateUtils.getAudioRecordingTime, kept in step with
     * audioRecordingLength_seconds by setAudioRecordingLength.
     */
    public final MutableLiveData<String> audioRecordingLength = new MutableLiveData<>();
    private int audioRecordingLength_seconds;
    /**
     * Visibility flags for the Delete, Play, Record, Stop and Submit buttons, which
     * setUiForPlayback, setUiForRecord and the click handlers set as a group.
     */
    public final MutableLiveData<Boolean> displayDelete = new MutableLiveData<>();
    public final MutableLiveData<Boolean> displayPlay = new MutableLiveData<>();
    public final MutableLiveData<Boolean> displayRecord = new MutableLiveData<>();
    public final MutableLiveData<Boolean> displayStop = new MutableLiveData<>();
    public final MutableLiveData<Boolean> displaySubmit = new MutableLiveData<>();

    /**
     * A null or empty path opens in record mode with only Record shown; any other path is taken as
     * an existing file and opens in playback mode. The timer is built before either init so that
     * later handlers can use it.
     */
    public AudioRecorderViewModel(String audioPathOrNull, Activity activity) {
        this.activity = activity;
        timer = new OneMinuteCountDownTimer();
        if (!TextUtils.isEmpty(audioPathOrNull)) {
            audioFilename = audioPathOrNull;
            initForPlayback();
        } else {
            initForRecord();
        }
    }

    /**
     * Only logs. Returning true marks the error as handled, so MediaPlayer then skips the
     * completion listener and the timer is not stopped from here.
     */
    private MediaPlayer.OnErrorListener playerErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            String errorLabel;
            switch (what) {
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    errorLabel = "MEDIA_ERROR_SERVER_DIED [" + what + "]";
                    break;
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    errorLabel = "MEDIA_ERROR_UNKNOWN [" + what + "]";
                    break;
                default:
                    errorLabel = "<unknown error type> [" + what + "]";
            }

            String extraLabel;
            switch (extra) {
                case MediaPlayer.MEDIA_ERROR_IO:
                    extraLabel = "MEDIA_ERROR_IO [" + extra + "]";
                    break;
                case MediaPlayer.MEDIA_ERROR_MALFORMED:
                    extraLabel = "MEDIA_ERROR_MALFORMED [" + extra + "]";
                    break;
                case MediaPlayer.MEDIA_ERROR_SYSTEM:
                    extraLabel = "MEDIA_ERROR_SYSTEM [" + extra + "]";
                    break;
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    extraLabel = "MEDIA_ERROR_TIMED_OUT [" + extra + "]";
                    break;
                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    extraLabel = "MEDIA_ERROR_UNSUPPORTED [" + extra + "]";
                    break;
                default:
                    extraLabel = "<unknown error code> [" + extra + "]";
            }

            CrashLog.log("Media Player ERROR");
            CrashLog.log(errorLabel);
            CrashLog.log(extraLabel);
            return true;
        }
    };


    /**
     * Logs each info event with a readable label, and a code that matches no case falls to the
     * default label with its raw number.
     */
    private MediaPlayer.OnInfoListener playerInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
            String infoLabel;
            switch (what) {
                case MediaPlayer.MEDIA_INFO_UNKNOWN:
                    infoLabel = "MEDIA_INFO_UNKNOWN [" + what + "]";
                    break;
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    infoLabel = "MEDIA_INFO_VIDEO_RENDERING_START [" + what + "]";
                    break;
                case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    infoLabel = "MEDIA_INFO_VIDEO_TRACK_LAGGING [" + what + "]";
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    infoLabel = "MEDIA_INFO_BUFFERING_START [" + what + "]";
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    infoLabel = "MEDIA_INFO_BUFFERING_END [" + what + "]";
                    break;
                case 703: // MEDIA_INFO_NETWORK_BANDWIDTH is hidden in the SDK
                    infoLabel = "MEDIA_INFO_NETWORK_BANDWIDTH [" + what + "]";
                    break;
                case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    infoLabel = "MEDIA_INFO_BAD_INTERLEAVING [" + what + "]";
                    break;
                case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    infoLabel = "MEDIA_INFO_NOT_SEEKABLE [" + what + "]";
                    break;
                case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    infoLabel = "MEDIA_INFO_METADATA_UPDATE [" + what + "]";
                    break;
                case MediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                    infoLabel = "MEDIA_INFO_UNSUPPORTED_SUBTITLE [" + what + "]";
                    break;
                case MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                    infoLabel = "MEDIA_INFO_SUBTITLE_TIMED_OUT [" + what + "]";
                    break;
                default:
                    infoLabel = "<unknown info type> [" + what + "]";
            }

            // Only subclasses seem to define info extra codes of their very own
            String extraLabel = "<info code> [" + extra + "]";

            CrashLog.log("Media Player information");
            CrashLog.log(infoLabel);
            CrashLog.log(extraLabel);
            return true;
        }
    };

    /**
     * Logs recorder errors only; nothing here stops the recorder, the timer or the running flag.
     */
    private MediaRecorder.OnErrorListener recorderErrorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mediaRecorder, int what, int extra) {
            String errorLabel;
            switch (what) {
                case MediaRecorder.MEDIA_ERROR_SERVER_DIED:
                    errorLabel = "MEDIA_ERROR_SERVER_DIED [" + what + "]";
                    break;
                case MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN:
                    errorLabel = "MEDIA_RECORDER_ERROR_UNKNOWN [" + what + "]";
                    break;
                default:
                    errorLabel = "<unknown error type> [" + what + "]";
            }

            String extraLabel = "<info code> [" + extra + "]";

            CrashLog.log("Media Recorder ERROR");
            CrashLog.log(errorLabel);
            CrashLog.log(extraLabel);
        }
    };

    private MediaRecorder.OnInfoListener recorderInfoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
            String infoLabel;
            switch (what) {
                case MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN:
                    infoLabel = "MEDIA_RECORDER_INFO_UNKNOWN [" + what + "]";
                    break;
                case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                    infoLabel = "MEDIA_RECORDER_INFO_MAX_DURATION_REACHED [" + what + "]";
                    break;
                case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                    infoLabel = "MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED [" + what + "]";
                    break;
                default:
                    infoLabel = "<unknown info type> [" + what + "]";
            }

            // Only subclasses seem to define info extra codes of their very own
            String extraLabel = "<info code> [" + extra + "]";

            CrashLog.log("Media Recorder information");
            CrashLog.log(infoLabel);
            CrashLog.log(extraLabel);
        }
    };

    /**
     * Hands the path and activity to the constructor. create ignores modelClass, so the factory
     * only fits requests for AudioRecorderViewModel, and any other class fails at the caller's
     * cast.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        Activity activity;
        private String audioFilename;
        public Factory(String audioFilename, Activity activity) {
            this.audioFilename = audioFilename;
            this.activity = activity;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new AudioRecorderViewModel(audioFilename, activity);
        }
    }

    public String getAudioFilename() {
        return audioFilename;
    }

    private void initForPlayback() {
        setAudioRecordingLength(0);
        setUiForPlayback();
    }

    /**
     * While the shared flag says audio is still running, the instance stays in record mode and
     * shows only Stop, so the next stop goes to stopRecording; Delete and Play keep whatever
     * values they had. Otherwise it shows Delete, Play and Submit for the current file.
     */
    private void setUiForPlayback() {
        if (!FormDetailFragment.isAudioRunning) {
            isRecordMode = false;
            displayDelete.setValue(true);
            displayPlay.setValue(true);
            displayRecord.setValue(false);
            displayStop.setValue(false);
            displaySubmit.setValue(true);
        } else {
            isRecordMode = true;
            displayRecord.setValue(false);
            displayStop.setValue(true);
            displaySubmit.setValue(false);
        }
    }

    private void initForRecord() {
        setAudioRecordingLength(0);
        setUiForRecord();
    }

    private void setUiForRecord() {
        isRecordMode = true;
        displayDelete.setValue(false);
        displayPlay.setValue(false);
        displayRecord.setValue(true);
        displayStop.setValue(false);
        displaySubmit.setValue(false);
    }

    /**
     * Stores the raw seconds and publishes their text. LiveData.setValue must be called on the
     * main thread, so every caller has to run there.
     */
    private void setAudioRecordingLength(int audioRecordingLength_seconds) {
        this.audioRecordingLength_seconds = audioRecordingLength_seconds;
        audioRecordingLength.setValue(
                DateUtils.getAudioRecordingTime(audioRecordingLength_seconds)
        );
    }

    /**
     * Stops whatever runs, clears the path and returns to record mode. The
     * isDeleteMediaCalledFromRecorderScreen flag stays true until the next startRecording resets
     * it.
     */
    public void onClickAudioDelete(View ignored) {
        stopEverything();
        FormDetailFragment.isAudioRunning = false;
        FormDetailFragment.isDeleteMediaCalledFromRecorderScreen = true;
        audioFilename = null;
        initForRecord();
    }

    /**
     * Sets the running flag before the timer starts, because onTick treats a false flag as the end
     * of the run.
     */
    public void onClickAudioPlay(View ignored) {
        FormDetailFragment.isAudioRunning = true;
        setScreenOnDuringAudioPlayer();
        startPlaying();
        displayPlay.setValue(false);
        displayStop.setValue(true);
        displaySubmit.setValue(false);
    }

    /**
     * startRecording leaves mRecorder null when prepare or start failed. In that case the
     * keep-screen-on flag is cleared again and the Record button stays on view.
     */
    public void onClickAudioRecord(View ignored) {
        setScreenOnDuringAudioPlayer();
        startRecording();
        if (mRecorder == null) {
            setScreenOFfDuringAudioPlayer();
            return;
        }
        displayRecord.setValue(false);
        displayStop.setValue(true);
        displaySubmit.setValue(false);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Only playback is stopped and released here; a recording keeps running.
        if (!isRecordMode) {
            FormDetailFragment.isAudioRunning = false;
            stopEverything();
            releasePlayer();
        }
    }

    /**
     * Clears the flag first and stops the current mode. It then resets the count to 0 and, with
     * the flag now false, shows the playback buttons for the file just recorded or played.
     */
    public void onClickAudioStop(View ignored) {
        FormDetailFragment.isAudioRunning = false;
        stopEverything();
        initForPlayback();
    }

    /**
     * isRecordMode picks the recorder or the player, and both paths also stop the timer, which
     * switches the buttons to playback.
     */
    private void stopEverything() {
        if (isRecordMode){
            stopRecording();
        } else {
            stopPlaying();
        }
        setScreenOFfDuringAudioPlayer(); // prevents keep screen on when running in background.
    }

    /**
     * Builds the player once and hooks its listeners; later plays reset it to idle so that
     * setDataSource may be called again. An IOException from setDataSource or prepare is dropped,
     * and the timer still starts after the try block.
     */
    private void startPlaying() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnCompletionListener(
                    new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // End of playback: stop clears the flag, cancels the count and shows
                            // the playback buttons.
                            timer.stop();
                        }
                    }
            );
            mPlayer.setOnErrorListener(playerErrorListener);
            mPlayer.setOnInfoListener(playerInfoListener);
        } else {
            mPlayer.reset();
        }
        try {
            mPlayer.setDataSource(audioFilename);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException ignored) {
        }
        timer.start();
    }


    private void stopPlaying() {
        releasePlayer();
        stopTimer();
    }

    /**
     * stop() throws IllegalStateException when the player is in a state that cannot stop. It is
     * caught and logged, and the player is still released.
     */
    private void releasePlayer() {
        try {
            if (mPlayer != null) {
                try {
                    mPlayer.stop();
                } catch (IllegalStateException e) {
                    CrashLog.logException(e);
                }
                mPlayer.release();
                mPlayer.setOnCompletionListener(null);
                mPlayer.setOnErrorListener(null);
                mPlayer.setOnInfoListener(null);
                mPlayer = null;
            }
        } catch (IllegalStateException e) {
            CrashLog.logException(e);
        }
    }


    /**
     * Each recording goes to a new file. If creating it throws, audioFilename keeps its earlier
     * value.
     */
    private void startRecording() {
        try {
            final File audioOutFile = createAudioFile(App.getInstance().getApplicationContext());
            audioFilename = audioOutFile.getAbsolutePath();
        } catch (IOException ignored) {
        }
        FormDetailFragment.isDeleteMediaCalledFromRecorderScreen = false;// reset flag.
        // Drops a recorder left in the static field. This normally leaves the field null, so the
        // block below builds a new recorder.
        releaseRecorder();
        if (mRecorder == null) {
            mRecorder = new MediaRecorder();
            mRecorder.setOnErrorListener(recorderErrorListener);
            mRecorder.setOnInfoListener(recorderInfoListener);
            // MediaRecorder needs this order: audio source, then output format, then encoder and
            // output file, then prepare and start.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(audioFilename);
            try {
                mRecorder.prepare();
                mRecorder.start();
                // The flag and the timer start only after start has returned without throwing.
                FormDetailFragment.isAudioRunning = true;
                timer.start();
            } catch (IOException ignored) {
                // On failure the recorder is released and set to null, which onClickAudioRecord
                // checks.
                mRecorder.release();
                mRecorder = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                mRecorder.release();
                mRecorder = null;
            }
        }
    }

    /**
     * Stops the recorder and its timer; also used when the recording time runs out.
     */
    private void stopRecording() {
        releaseRecorder();
        stopTimer();
        setScreenOFfDuringAudioPlayer(); // required when running in background also.
    }

    /**
     * Stops, releases and nulls the shared recorder. A failing stop is logged and release still
     * runs, and the listeners are detached afterwards.
     */
    private void releaseRecorder() {

        try {
            if (mRecorder != null) {
                try {
                    mRecorder.stop();
                } catch (RuntimeException e) { // happens when record is started and immediately stopped.
                    CrashLog.logException(e);
                }
                mRecorder.release();
                mRecorder.setOnErrorListener(null);
                mRecorder.setOnInfoListener(null);
                mRecorder = null;
            }
        } catch (IllegalStateException e) {
            CrashLog.logException(e);
        } catch (RuntimeException e) { // happens when record is started and immediately stopped.
            CrashLog.logException(e);
        }
    }

    /**
     * timer.stop does more than cancel: it also clears the running flag and shows the playback
     * buttons.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.stop();
        }
    }


    /**
     * The name is the prefix, the time in yyyyMMdd_HHmmss form and an underscore.
     * File.createTempFile appends a unique part and the suffix, then creates the empty file in the
     * app's external files directory for directoryType.
     */
    private File createTempFile(Context context, String directoryType, String prefix, String suffix) throws IOException {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        final String timeStamp = sdf.format(new Date());
        final String imageFileName = prefix + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(directoryType);
        return File.createTempFile(imageFileName, suffix, storageDir);
    }

    private File createAudioFile(Context context) throws IOException {
        return createTempFile(context, Environment.DIRECTORY_MUSIC, "AUDIO_", ".mp3");
    }

    /**
     * Counts down 1800 seconds in one-second ticks, and each tick turns the remaining time into
     * elapsed seconds.
     */
    private class OneMinuteCountDownTimer extends CountDownTimer {

        public OneMinuteCountDownTimer() {
            super(1000L * MAX_AUDIO_RECORD_SECONDS, 1000L); // ...(mills, Tick)
        }

        /**
         * Ends a run without onFinish: it clears the flag, cancels the countdown and switches the
         * buttons to playback.
         */
        public void stop() {
            FormDetailFragment.isAudioRunning = false;
            cancel();
            setUiForPlayback();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 1,795,400 ms left gives 1795 whole seconds, so the elapsed length is 1800 -
            // 1795 = 5.
            final int currentSeconds = (int) (millisUntilFinished / 1000);
            setAudioRecordingLength(MAX_AUDIO_RECORD_SECONDS - currentSeconds);
            // Also writes the same text straight into the fragment's shared time view.
            AudioRecorderFragment.UIObject.tvAudioTime.setText(DateUtils.getAudioRecordingTime(audioRecordingLength_seconds));
            Dbug.logWithTag("TIMER", "<tick>");

            // Stop recording once audio is no longer flagged as running.
            if (!FormDetailFragment.isAudioRunning) {
                stopRecording();
            }
        }

        @Override
        public void onFinish() {
            FormDetailFragment.isAudioRunning = false;
            stopRecording();
            setUiForPlayback();
            Dbug.logWithTag("TIMER", "...... BANG");
        }
    }

    /**
     * Does nothing when no activity is set. Otherwise it keeps the display on while audio records
     * or plays, and the matching clear runs on every stop.
     */
    private void setScreenOnDuringAudioPlayer() {
        if (this.activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void setScreenOFfDuringAudioPlayer() {
        if (this.activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

}
