// Stand-in for Crashlytics (Fabric crash reporting, not served by any registry): only the members
// that CrashLog calls. Nothing is sent anywhere; each call is written to android.util.Log.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

  private static final String TAG = "Crashlytics";

  private final CrashlyticsCore core;

  private Crashlytics(CrashlyticsCore core) {
    this.core = core;
  }

  public static void logException(Throwable throwable) {
    Log.e(TAG, "logException", throwable);
  }

  /**
   * Prints the message to logcat at info level. The library's log(String) only adds the message to
   * the next crash report and does not write it to logcat.
   */
  public static void log(String msg) {
    Log.i(TAG, String.valueOf(msg));
  }

  public static void log(int priority, String tag, String msg) {
    Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
  }

  public static void setUserIdentifier(String identifier) {
    Log.d(TAG, "user id: " + identifier);
  }

  public static void setUserName(String name) {
    Log.d(TAG, "user name: " + name);
  }

  public static void setUserEmail(String email) {
    Log.d(TAG, "user email: " + email);
  }

  public static void setString(String key, String value) {
    Log.d(TAG, key + ": " + value);
  }

  public static void setBool(String key, boolean value) {
    Log.d(TAG, key + ": " + value);
  }

  public static void setDouble(String key, double value) {
    Log.d(TAG, key + ": " + value);
  }

  public static void setFloat(String key, float value) {
    Log.d(TAG, key + ": " + value);
  }

  public static void setInt(String key, int value) {
    Log.d(TAG, key + ": " + value);
  }

  public static void setLong(String key, long value) {
    Log.d(TAG, key + ": " + value);
  }

  public static class Builder {

    private CrashlyticsCore core;

    public Builder core(CrashlyticsCore core) {
      this.core = core;
      return this;
    }

    public Crashlytics build() {
      return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
    }
  }
}
