package com.mimedor.navdemo.ui.login;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.ARuntimePermissionsActivity;

/**
 * Login activity: hosts LoginFragment, and the profile screens that it opens for an organisation
 * sign-in, in its container.
 */
public class LoginActivity extends ARuntimePermissionsActivity {


    // Activity lifecycle --------------------------------------------------------------------------
    @Override
    protected void onCreate ( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_login );
        initToolbarLogo();
        // The toolbar and its back icon stay hidden until LoginFragment opens the profile list.
        findViewById( R.id.backIcon ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                onBackPressed();
            }
        } );

        // Only on first creation. After a recreation the fragment manager restores the shown
        // fragment, and replacing it would drop an open profile screen. commitNow makes
        // LoginFragment findable in the container at once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, LoginFragment.newInstance())
                    .commitNow();
        }
    }

    // ARuntimePermissionsActivity -----------------------------------------------------------------
    @Override
    protected void onDeviceId ( String deviceId ) {
        super.onDeviceId( deviceId );

        // The id is passed on only while LoginFragment is the shown fragment; a profile screen in
        // the container does not get it.
        final Fragment main = getSupportFragmentManager().findFragmentById(R.id.container);
        if ( main instanceof LoginFragment ) {
            ((LoginFragment) main).onDeviceId( deviceId );
        }
    }

    @Override
    protected void onPermissionDeniedLocation () {
        super.onPermissionDeniedLocation();

        // A denial also ends the request, so LoginFragment goes on whether or not tracking is
        // allowed.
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
        if ( main instanceof LoginFragment ) {
            ((LoginFragment) main).onLocationTrackingRequestComplete();
        }
    }
}
