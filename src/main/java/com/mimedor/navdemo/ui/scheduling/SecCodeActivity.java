/*
 * Hosts a SecCodeFragment in the container view and passes events from ARuntimePermissionsActivity
 * on to it: the device id, and the end of the location permission request. A granted and a denied
 * location permission both lead to the same completion call, so the fragment learns that the
 * request finished but not its outcome. Each forward first checks that the container holds a
 * SecCodeFragment.
 */
package com.mimedor.navdemo.ui.scheduling;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.ARuntimePermissionsActivity;

/**
 * Login activity.
 */
public class SecCodeActivity extends ARuntimePermissionsActivity {


    // Activity lifecycle --------------------------------------------------------------------------
    @Override
    protected void onCreate ( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_sec_code );

        // On recreation the fragment manager restores the fragment itself, so adding one again
        // here would replace it with a fresh instance.
        if (savedInstanceState == null) {
            // commitNow makes the fragment findable in the container before onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, SecCodeFragment.newInstance())
                    .commitNow();
        }
    }

    // ARuntimePermissionsActivity -----------------------------------------------------------------
    @Override
    protected void onDeviceId ( String deviceId ) {
        super.onDeviceId( deviceId );

        final Fragment main = getSupportFragmentManager().findFragmentById(R.id.container);
        // The instanceof test also covers an empty container, where findFragmentById returns null.
        if ( main instanceof SecCodeFragment ) {
            ((SecCodeFragment) main).onDeviceId( deviceId );
        }
    }

    @Override
    protected void onPermissionDeniedLocation () {
        super.onPermissionDeniedLocation();

        onLocationTrackingRequestComplete();
    }

    @Override
    protected void onPermissionGrantedLocation () {
        super.onPermissionGrantedLocation();

        onLocationTrackingRequestComplete();
    }

    // Location ------------------------------------------------------------------------------------

    /**
     * Invoked when the user responds to the request for their permission to track their
     * location.
     */
    private void onLocationTrackingRequestComplete () {
        final Fragment main = getSupportFragmentManager().findFragmentById(R.id.container);
        if ( main instanceof SecCodeFragment ) {
            ((SecCodeFragment) main).onLocationTrackingRequestComplete();
        }
    }
}
