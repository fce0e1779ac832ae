package com.mimedor.navdemo.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.Notification;
import com.mimedor.navdemo.data.model.Notification_Expandable;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.services.MoboService;
import com.mimedor.navdemo.ui.login.LoginActivity;
import com.mimedor.navdemo.ui.scan.ScanFragment;

import java.util.List;

/**
 * The main screen: the navigation host (fragment_nav_host, starting at the scan screen, which opens
 * the account's landing screen), the bottom navigation, and the toolbar's notification icon. It
 * starts the GPS polling service and, for NFC scan accounts, hands tags to the scan screen.
 */
public class MainActivity extends ARuntimePermissionsActivity {

    /**
     * The toolbar's notification icon, for the screens to show or hide. Its tag says what a tap
     * opens: "notification" the notification list, "send_message" the send-notification screen.
     */
    public static ImageView imageViewNotification;
    /** The notifications last loaded, grouped; the notification list and the icon read them. */
    public static List<Notification_Expandable> notifications;
    /**
     * Set in onCreate and cleared in onDestroy, but only while it is still this instance. It is
     * null when no MainActivity is alive.
     */
    public static Context context;

    private NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Starts with no title; custom() and removeCustom() set and clear it later.
        getSupportActionBar().setTitle(null);
        initToolbarLogo();

        // Throws if fragment_nav_host is missing or is not a NavHostFragment.
        navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_nav_host)).getNavController();

        imageViewNotification = findViewById(R.id.imageViewNotification);
        // The default target is the notification list. A screen switches it by setting the tag to
        // "send_message".
        imageViewNotification.setTag("notification");
        imageViewNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is compared with equals, so a null or unknown tag opens the notification
                // list.
                if ("send_message".equals(v.getTag())) {
                    navController.navigate(R.id.notificationMessageFragment);
                } else {
                    navController.navigate(R.id.notificationListFragment);
                }
            }
        });
        updateNotificationView();

        // A patrol account gets the bottom navigation with the time-in list; only the one shown is
        // tied to the navigation, so the other never has the time-in item checked.
        final boolean isPatrolAccount = "1".equalsIgnoreCase(User.getMoboPatrolUserType());
        final BottomNavigationView bottomNavigation = findViewById(isPatrolAccount ? R.id.bottom_nav2 : R.id.bottom_nav);
        findViewById(isPatrolAccount ? R.id.bottom_nav : R.id.bottom_nav2).setVisibility(View.GONE);
        bottomNavigation.setVisibility(View.VISIBLE);
        NavigationUI.setupWithNavController(bottomNavigation, navController);

        // The service sends LocationUtils' position, so location starts first. It stops itself when the
        // account has GPS polling off.
        initLocationTracking();
        startService(new Intent(this, MoboService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scan type "2": checkpoints are NFC tags, delivered to onNewIntent while this screen is in
        // front. Without NFC, the scan screen shows why.
        if ("2".equalsIgnoreCase(User.getPrefsScanType())) {
            final NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            if (nfcAdapter == null) {
                ScanFragment.readNFCTag(null, getString(R.string.nfc_not_support_message));
            } else if (!nfcAdapter.isEnabled()) {
                ScanFragment.readNFCTag(null, getString(R.string.nfc_enalbe_message));
            } else {
                // With SINGLE_TOP, a tag reaches this instance through onNewIntent instead of
                // starting a second MainActivity.
                final Intent intent = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Null filters and tech lists send every tag to this activity while it is in
                // front.
                nfcAdapter.enableForegroundDispatch(this, PendingIntent.getActivity(this, 0, intent, 0), null, null);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        final NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Uses the same conditions as onResume, so dispatch is only disabled where onResume could
        // have enabled it.
        if (nfcAdapter != null && nfcAdapter.isEnabled() && "2".equalsIgnoreCase(User.getPrefsScanType())) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            // An empty message goes with a real tag; onResume passes null with an error text
            // instead.
            ScanFragment.readNFCTag(tag, "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static views belong to this instance; a later MainActivity sets its own.
        if (context == this) {
            context = null;
            imageViewNotification = null;
        }
    }

    /**
     * Puts the notification icon back (a screen may have turned it into another button) and marks
     * it while any loaded notification is unread (status "1").
     */
    public static void updateNotificationView() {
        if (imageViewNotification == null) {
            return;
        }
        // Drops any tint a screen applied before the icon is put back.
        imageViewNotification.clearColorFilter();
        imageViewNotification.setImageResource(hasUnreadNotifications()
                ? R.drawable.ic_nav_notification_unread
                : R.drawable.ic_nav_notification);
    }

    private static boolean hasUnreadNotifications() {
        // A null list counts as no unread notifications. The search stops at the first unread
        // child in any group.
        if (notifications != null) {
            for (Notification_Expandable group : notifications) {
                for (Notification notification : group.getChildObjectList()) {
                    if ("1".equalsIgnoreCase(notification.getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Time-sheet mode of the time-in list: the toolbar names the screen.
     */
    public void custom() {
        getSupportActionBar().setTitle(R.string.title_time_in);
    }

    public void removeCustom() {
        getSupportActionBar().setTitle(null);
    }

    /**
     * Ends the session: stops GPS polling, forgets the PIN and returns to the login screen with
     * nothing to go back to.
     */
    public void onLogout() {
        // Polling stops here before sign-out. Even without this, the service would stop itself on
        // its next round once nobody is signed in.
        stopService(new Intent(this, MoboService.class));
        User.onLogout();
        final Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK. The two flags together remove every
        // activity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
