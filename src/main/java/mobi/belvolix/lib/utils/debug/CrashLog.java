/*
 * Routes crash reports, log messages, user identity and typed key-value pairs to Crashlytics
 * through one lazily created instance, echoing each call to the local debug log via Dbug first.
 * init must run before any other static method. It registers Crashlytics with Fabric and installs
 * DefaultImpl. Every public static method then reaches the instance's core delegate through
 * getInstance. Calls made before init throw IllegalStateException.
 */
package mobi.belvolix.lib.utils.debug;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.crashlytics.android.core.CrashlyticsListener;

import io.fabric.sdk.android.Fabric;

public class CrashLog {

  private static final String TAG = CrashLog.class.getSimpleName();

  /**
   * volatile, so a thread that sees a non-null INSTANCE in the unlocked check of init also sees a
   * fully constructed object.
   */
  private static volatile CrashLog INSTANCE = null;

  /**
   * Delegate that every static call forwards to; assigned at the end of the constructor, after
   * Fabric has been started.
   */
  private CrashLogImpl core;

  /**
   * Only the first call creates the instance; later calls return without using their context. The
   * second null check inside the lock stops two threads that both passed the first check from each
   * building an instance and registering Crashlytics twice.
   */
  public static void init(Context context) {
    if (INSTANCE == null) {
      synchronized (TAG) {
        if (INSTANCE == null) {
          INSTANCE = new CrashLog(context);
        }
      }
    }
  }

  /**
   * Precondition shared by every public call through getInstance.
   */
  private static void assertInit() throws IllegalStateException {
    if (INSTANCE == null) {
      throw new IllegalStateException("CrashLog needs to be initialised before use.");
    }
  }

  private static CrashLog getInstance() {
    assertInit();
    return INSTANCE;
  }

  public static void logException(Throwable throwable) {
    getInstance().core.logException(throwable);
  }

  public static void log(String msg) {
    getInstance().core.log(msg);
  }

  public static void log(int priority, String tag, String msg) {
    getInstance().core.log(priority, tag, msg);
  }

  public static void setUserIdentifier(String identifier) {
    getInstance().core.setUserIdentifier(identifier);
  }

  public static void setUserName(String name) {
    getInstance().core.setUserName(name);
  }

  public static void setUserEmail(String email) {
    getInstance().core.setUserEmail(email);
  }

  public static void setString(String key, String value) {
    getInstance().core.setString(key, value);
  }

  public static void setBool(String key, boolean value) {
    getInstance().core.setBool(key, value);
  }

  public static void setDouble(String key, double value) {
    getInstance().core.setDouble(key, value);
  }

  public static void setFloat(String key, float value) {
    getInstance().core.setFloat(key, value);
  }

  public static void setInt(String key, int value) {
    getInstance().core.setInt(key, value);
  }

  public static void setLong(String key, long value) {
    getInstance().core.setLong(key, value);
  }

  /**
   * Builds a CrashlyticsCore whose previous-crash callback does nothing, wraps it in a Crashlytics
   * kit, and starts Fabric with the application context rather than the context passed in.
   */
  private CrashLog(Context context) {
    final CrashlyticsListener listener = new CrashlyticsListener() {
      @Override
      public void crashlyticsDidDetectCrashDuringPreviousExecution() {
      }
    };

    final CrashlyticsCore core = new CrashlyticsCore.Builder()
        .listener(listener)
        .build();

    final Crashlytics crashlytics = new Crashlytics.Builder()
        .core(core)
        .build();

    Fabric.with(context.getApplicationContext(), crashlytics);

    // Assigned only after Fabric.with returns, so the delegate's Crashlytics calls run against a
    // started kit.
    this.core = new DefaultImpl();
  }

  /**
   * Seam between the static facade and the reporting backend; DefaultImpl is its only
   * implementation here.
   */
  private interface CrashLogImpl {

    void logException(Throwable throwable);

    void log(String msg);

    void log(int priority, String tag, String msg);

    void setUserIdentifier(String identifier);

    void setUserName(String name);

    void setUserEmail(String email);

    void setString(String key, String value);

    void setBool(String key, boolean value);

    void setDouble(String key, double value);

    void setFloat(String key, float value);

    void setInt(String key, int value);

    void setLong(String key, long value);

  }

  /**
   * Each method writes a debug line through Dbug under CrashLog's TAG, then passes the same
   * arguments to the matching Crashlytics static method. For example, setInt("level", 3) logs
   * "level: 3" locally before reaching Crashlytics.
   */
  private class DefaultImpl implements CrashLogImpl {

    @Override
    public void logException(Throwable throwable) {
      Dbug.logWithTag(TAG, throwable);
      Crashlytics.logException(throwable);
    }

    @Override
    public void log(String msg) {
      Dbug.logWithTag(TAG, msg);
      Crashlytics.log(msg);
    }

    /**
     * The local line carries only msg under CrashLog's TAG; priority and the caller's tag go only
     * to Crashlytics.
     */
    @Override
    public void log(int priority, String tag, String msg) {
      Dbug.logWithTag(TAG, msg);
      Crashlytics.log(priority, tag, msg);
    }

    @Override
    public void setUserIdentifier(String identifier) {
      Dbug.logWithTag(TAG, "User ID: ", identifier);
      Crashlytics.setUserIdentifier(identifier);
    }

    @Override
    public void setUserName(String name) {
      Dbug.logWithTag(TAG, "User Name: ", name);
      Crashlytics.setUserName(name);
    }

    @Override
    public void setUserEmail(String email) {
      Dbug.logWithTag(TAG, "User Email: ", email);
      Crashlytics.setUserEmail(email);
    }

    @Override
    public void setString(String key, String value) {
      Dbug.logWithTag(TAG, key, ": ", value);
      Crashlytics.setString(key, value);
    }

    @Override
    public void setBool(String key, boolean value) {
      Dbug.logWithTag(TAG, key, ": ", value);
      Crashlytics.setBool(key, value);
    }

    @Override
    public void setDouble(String key, double value) {
      Dbug.logWithTag(TAG, key, ": ", value);
      Crashlytics.setDouble(key, value);
    }

    @Override
    public void setFloat(String key, float value) {
      Dbug.logWithTag(TAG, key, ": ", value);
      Crashlytics.setFloat(key, value);
    }

    @Override
    public void setInt(String key, int value) {
      Dbug.logWithTag(TAG, key, ": ", value);
      Crashlytics.setInt(key, value);
    }

    @Override
    public void setLong(String key, long value) {
      Dbug.logWithTag(TAG, key, ": ", value);
      Crashlytics.setLong(key, value);
    }

  }

}
