/*
 * Forwards a click to onNoDoubleClick only when more than one second has passed since the last
 * forwarded click. Clicks inside that window are dropped, not queued.
 */
package hik.common.os.deviceconfigwebview.utils;

import android.view.View;

import java.util.Calendar;

/**
 * 防止重复点击
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
  private static final int MIN_CLICK_DELAY_TIME = 1000;
  private long mLastClickTime = 0;

  @Override
  public void onClick(View v) {
    long currentTime = Calendar.getInstance().getTimeInMillis();
    if (currentTime - mLastClickTime > MIN_CLICK_DELAY_TIME) {
      mLastClickTime = currentTime;
      onNoDoubleClick(v);
    }
  }

  public abstract void onNoDoubleClick(View v);
}
