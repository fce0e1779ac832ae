/*
 * Test helpers that drive MainActivity under Robolectric. open starts it with an auto sign-in
 * intent and switches to the options destination on the bottom bar that the user type selects, and
 * tapRow and confirm then act on that screen. Each step that starts UI work is followed by idle()
 * before the next lookup. texts flattens visible TextViews into newline-prefixed lines, which
 * tapRow matches as whole lines.
 */
package com.mimedor.navdemo.ui.options;

import static com.mimedor.navdemo.BackgroundResults.autoSignIn;
import static com.mimedor.navdemo.BackgroundResults.idle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Reaching the options screen as a signed-in user, and the taps made there, for the tests. */
public final class OptionsScreen {

    private OptionsScreen() {
    }

    /** Signs in automatically with this PIN and domain and opens the options from the bottom navigation. */
    public static MainActivity open(String pin, String domain) throws Exception {
        Intent toMain = autoSignIn(pin, domain);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        idle();
        // User type "1" uses bottom_nav2 and any other value uses bottom_nav; with the constant
        // first, a null type does not throw.
        boolean patrol = "1".equals(User.getMoboPatrolUserType());
        ((BottomNavigationView) main.findViewById(patrol ? R.id.bottom_nav2 : R.id.bottom_nav))
                .setSelectedItemId(R.id.optionsFragment);
        idle();
        return main;
    }

    public static NavController nav(MainActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_nav_host)).getNavController();
    }

    /** Taps the row of the screen's list that shows text. */
    public static void tapRow(View screen, String text) {
        // Each row is scrolled into view before lookup because the holder of an off-screen
        // position can be null. The appended newline makes a match of "\n"+text+"\n" cover a whole
        // line, so "Log" does not match a row showing "Logout".
        RecyclerView list = screen.findViewById(R.id.basic_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView, new StringBuilder()).append('\n').indexOf('\n' + text + '\n') >= 0) {
                holder.itemView.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("No row " + text);
    }

    /** The texts shown in view, one a line. */
    public static StringBuilder texts(View view, StringBuilder out) {
        // Only a TextView's own visibility is checked, so a visible TextView inside a hidden
        // ViewGroup is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append('\n').append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Answers yes to the confirmation last shown. */
    public static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
