// Stand-in for Crashlytics' CrashlyticsListener (not served by any registry), as CrashLog implements it.
package com.crashlytics.android.core;

public interface CrashlyticsListener {

  void crashlyticsDidDetectCrashDuringPreviousExecution();
}
