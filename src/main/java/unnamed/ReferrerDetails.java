/*
 * Read-only view over a Bundle that returns the install referrer string and two timestamps in
 * seconds, each under a fixed key. A missing long key yields 0.
 */
package unnamed;

import android.os.Bundle;

public class ReferrerDetails {
  private final Bundle bundle;

  public ReferrerDetails(Bundle bundle) {
    this.bundle = bundle;
  }

  public String getInstallReferrer() {
    return this.bundle.getString("install_referrer");
  }

  public long getReferrerClickTimestampSeconds() {
    return this.bundle.getLong("referrer_click_timestamp_seconds");
  }

  public long getInstallBeginTimestampSeconds() {
    return this.bundle.getLong("install_begin_timestamp_seconds");
  }
}
