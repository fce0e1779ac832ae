// Stand-in for Fabric (not served by any registry): only Fabric.with, as CrashLog calls it. It
// records the kits it was started with and logs the start to android.util.Log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class Fabric {

  private static final String TAG = "Fabric";

  private static volatile Fabric singleton;

  private final Context context;
  private final Crashlytics[] kits;

  private Fabric(Context context, Crashlytics[] kits) {
    this.context = context;
    this.kits = kits;
  }

  public static Fabric with(Context context, Crashlytics... kits) {
    if (singleton == null) {
      synchronized (Fabric.class) {
        if (singleton == null) {
          singleton = new Fabric(context, kits);
          Log.i(TAG, "Initialised with " + kits.length + " kit(s)");
        }
      }
    }
    return singleton;
  }
}
