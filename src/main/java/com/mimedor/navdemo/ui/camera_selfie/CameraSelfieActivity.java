/*
 * Ties the front camera to the activity's lifecycle and its preview to the surface: onResume opens
 * the camera, onPause releases it, and the preview starts once both the camera and the surface
 * holder exist, whichever arrives second. The capture button takes a single shot, guarded by the
 * capturing flag. The picture callback writes the bytes to outputPath and finishes with RESULT_OK.
 * The activity finishes with RESULT_CANCELED if the write fails or the camera cannot be opened.
 */
package com.mimedor.navdemo.ui.camera_selfie;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.mimedor.navdemo.R;

import java.io.FileOutputStream;
import java.io.IOException;

import mobi.belvolix.lib.utils.debug.CrashLog;

/**
 * In-app selfie camera: previews the front camera and writes the JPEG it takes to the file given
 * under the "path" extra, then returns RESULT_OK. The caller turns the picture upright.
 */
public class CameraSelfieActivity extends Activity implements SurfaceHolder.Callback {

    public static final String EXTRA_PATH = "path";

    private String outputPath;
    private Camera camera;
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed, so openCamera and surfaceCreated
     * each check it before starting the preview.
     */
    private SurfaceHolder previewHolder;
    /**
     * Set while a shot is in flight so that repeated taps start only one takePicture;
     * releaseCamera clears it.
     */
    private boolean capturing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_selfie);
        outputPath = getIntent().getStringExtra(EXTRA_PATH);

        SurfaceView preview = findViewById(R.id.sv_camera_selfie_preview);
        preview.getHolder().addCallback(this);

        findViewById(R.id.btn_camera_selfie_capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void openCamera() {
        // onResume can run more than once, so a camera already held is kept rather than opened a
        // second time.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(getFrontCameraId());
            // If the surface already exists, the preview starts here; otherwise surfaceCreated
            // starts it later.
            if (previewHolder != null) {
                startPreview();
            }
        } catch (RuntimeException e) {
            // The camera is missing or in use by another app
            CrashLog.logException(e);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private int getFrontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        // With no front-facing camera, id 0 is used, whichever way that camera faces.
        return 0;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(previewHolder);
            camera.startPreview();
        } catch (IOException e) {
            // A failed preview setup is only logged; the activity stays open without a preview.
            CrashLog.logException(e);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            // Resetting the flag lets a new shot be taken once onResume has opened a fresh camera.
            capturing = false;
        }
    }

    private void takePicture() {
        if (camera == null || capturing) {
            return;
        }
        capturing = true;
        // Only the JPEG callback is passed; the shutter and raw callbacks are null.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                savePicture(data);
            }
        });
    }

    private void savePicture(byte[] jpeg) {
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            out.write(jpeg);
            setResult(RESULT_OK);
        } catch (IOException e) {
            CrashLog.logException(e);
            setResult(RESULT_CANCELED);
        }
        // finish runs on both outcomes, so every completed shot ends the activity with a result
        // set.
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        previewHolder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder makes a later openCamera skip the preview until surfaceCreated
        // supplies a new holder.
        previewHolder = null;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
