package mobi.belvolix.lib.ui.widget;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * A toast that is never queued behind another: showing one cancels the one still on screen.
 */
public class Boast {

  /**
   * Only the latest toast is kept, so hideCurrent can cancel it.
   */
  private static Toast current;

  public static void showText(Context context, String text) {
    // Cancelling first makes the new toast replace the old one instead of waiting behind it.
    hideCurrent();
    // The application context keeps the toast from holding on to an Activity.
    current = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    current.show();
  }

  public static void showText(Context context, @StringRes int textId) {
    showText(context, context.getString(textId));
  }

  public static void hideCurrent() {
    if (current != null) {
      current.cancel();
      // Cleared so a second call does nothing.
      current = null;
    }
  }
}
