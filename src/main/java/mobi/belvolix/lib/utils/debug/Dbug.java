/*
 * Writes one debug-level Android log line built from any number of objects; log uses Dbug's own
 * tag, while logWithTag takes the caller's.
 */
package mobi.belvolix.lib.utils.debug;

import android.util.Log;

public class Dbug {

  public static final String TAG = Dbug.class.getSimpleName();

  public static void log(Object... objects) {
    logWithTag(TAG, objects);
  }

  /**
   * Joins the pieces with no separator, so ("a", 1) gives "a1". Null elements print as "<null>",
   * and a null array gives an empty message.
   */
  public static void logWithTag(String tag, Object... objects) {
    final StringBuilder sb = new StringBuilder();
    if (objects != null) {
      for (Object o : objects) {
        if (o != null) {
          sb.append(o.toString());
        } else {
          sb.append("<null>");
        }
      }
    }
    Log.d(tag, sb.toString());
  }

}
