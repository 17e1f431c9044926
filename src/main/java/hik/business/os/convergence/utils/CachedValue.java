package hik.business.os.convergence.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback6.AccountPrefs;

/**
 * The login values stored in AccountPrefs that UpgradeResultActivity's lazies read for its login
 * after an upgrade. Written from that caller: R8's copies of those lazies
 * (ezpm.aichat2.DefaultValueProvider kinds 11, 12, 13, in the caller's order) show which key each
 * reads, and UserUpgradeActivity passes the same "hik_id" and "hpp_ticket" values to the same login.
 */
public final class CachedValue {

  private CachedValue() {
  }

  /**
   * The OneHikId stored at login ("hik_id"); empty when none is stored.
   */
  @NonNull
  public static String getHikId() {
    String value = AccountPrefs.getInstance().getPreferences().getString("hik_id", "");
    return value == null ? "" : value;
  }

  /**
   * The HPP ticket stored at login ("hpp_ticket"); empty when none is stored.
   */
  @NonNull
  public static String getHppTicket() {
    String value = AccountPrefs.getInstance().getPreferences().getString("hpp_ticket", "");
    return value == null ? "" : value;
  }

  /**
   * The OneHikId login ticket ("onehikid_ticket"); the caller sends null as an empty string.
   */
  @Nullable
  public static String getLoginToken() {
    return AccountPrefs.getInstance().getPreferences().getString("onehikid_ticket", "");
  }
}
