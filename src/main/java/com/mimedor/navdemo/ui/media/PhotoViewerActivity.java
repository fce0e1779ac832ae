/*
 * Decodes the image file named in the launching intent into a bitmap and shows it in the zoomable
 * view, or closes with a message when nothing can be decoded.
 */
package com.mimedor.navdemo.ui.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.jsibbold.zoomage.ZoomageView;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.ABaseActivity;

/**
 * Shows one picked photo, given by its file path under EXTRA_PHOTO_PATH, full screen with pinch
 * zoom. Back closes it.
 */
public class PhotoViewerActivity extends ABaseActivity {

    public static final String EXTRA_PHOTO_PATH = "EXTRA_PHOTO_PATH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);

        String photoPath = getIntent().getStringExtra(EXTRA_PHOTO_PATH);
        // A missing extra and a file that cannot be decoded both leave photo null, so one check
        // covers both.
        Bitmap photo = photoPath == null ? null : BitmapFactory.decodeFile(photoPath);
        if (photo == null) {
            toast(getString(R.string.photo_viewer_not_found));
            finish();
            // finish() does not end onCreate, so the return keeps the code from reaching the view.
            return;
        }
        ZoomageView photoView = findViewById(R.id.iv_photo_viewer);
        photoView.setImageBitmap(photo);
    }
}
