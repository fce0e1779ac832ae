package com.mimedor.navdemo.ui.login;

import static com.mimedor.navdemo.BackgroundResults.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.mimedor.navdemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login screen is inflated through data binding (fragment_login and its generated binding): a
 * PIN typed into the field is written back to LoginViewModel, and the model's state comes back to
 * the views.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginBindingTest {

    @Test
    public void typedPinReachesTheModelAndUnlocksTheDomain() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Lets the fragment transaction and the binding finish before the fragment is looked up.
        idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The model is taken from the fragment's scope, so it is the instance the binding writes
        // to.
        LoginViewModel model = ViewModelProviders.of(fragment).get(LoginViewModel.class);

        EditText pin = activity.findViewById(R.id.edtLoginPin);
        EditText domain = activity.findViewById(R.id.editLoginDomain);
        // The domain field stays disabled until a PIN is typed.
        assertFalse(domain.isEnabled());

        pin.setText("1234");
        idle();

        assertEquals("1234", model.getPin().getValue());
        // The progress follows the number of digits typed: "1234" gives 4.
        assertEquals(4, ((ProgressBar) activity.findViewById(R.id.progressLoginPin)).getProgress());
        assertTrue(domain.isEnabled());
    }
}
