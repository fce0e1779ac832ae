package com.mimedor.navdemo.ui.moreMenu;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.ARuntimePermissionsActivity;
import com.mimedor.navdemo.ui.options.OptionsFragment;

/**
 * Screen that shows the options fragment and reacts to the location permission result from the
 * base activity.
 */
public class MoreMenuActivity extends ARuntimePermissionsActivity {

    private static final int CONTENT_VIEW_ID = 10101010;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inflated layout is replaced by a plain FrameLayout that hosts the fragment.
        setContentView(R.layout.activity_more_menu);
        FrameLayout frame = new FrameLayout(this);
        // The fragment transaction below finds its container by this id, so the frame must carry
        // it before the replace runs.
        frame.setId(CONTENT_VIEW_ID);
        setContentView(frame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            OptionsFragment fragment = new OptionsFragment();

            // If the frame is empty, populate it with the first screen.
            getSupportFragmentManager().beginTransaction()
                    .replace(CONTENT_VIEW_ID, fragment)
                    .commit();

        }
    }



    @Override
    protected void onDeviceId(String deviceId) {
        super.onDeviceId(deviceId);
    }

    @Override
    protected void onPermissionDeniedLocation() {
        super.onPermissionDeniedLocation();
        onLocationTrackingRequestComplete();

    }

    @Override
    protected void onPermissionGrantedLocation() {
        super.onPermissionGrantedLocation();
        onLocationTrackingRequestComplete();

    }

    private void onLocationTrackingRequestComplete() {

        // do the same thing regardless of permission allow / deny
    }
}
