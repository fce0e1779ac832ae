// Stand-in for Crashlytics' CrashlyticsCore (not served by any registry): only the Builder that
// CrashLog calls. It keeps the listener; there is no previous crash to report, so it is never called.
package com.crashlytics.android.core;

public class CrashlyticsCore {

  private final CrashlyticsListener listener;

  private CrashlyticsCore(CrashlyticsListener listener) {
    this.listener = listener;
  }

  public static class Builder {

    private CrashlyticsListener listener;

    public Builder listener(CrashlyticsListener listener) {
      this.listener = listener;
      return this;
    }

    public CrashlyticsCore build() {
      return new CrashlyticsCore(listener);
    }
  }
}
