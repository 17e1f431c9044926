/*
 * Supplies the shared base for screens. onCreate inflates the subclass layout from getLayoutId,
 * prepares a non-cancelable loading dialog, centers the title bar, colors the status bar and
 * records the orientation, then either redirects to login or calls init. Subclasses drive common
 * UI through the toast, loading, enable and fullscreen helpers. Orientation works in two steps:
 * lockLandscape or lockPortrait forces a direction and marks it pending, and the listener from
 * setOrientationListenerEnabled releases the lock to full-sensor once the device is physically
 * held in that direction. onDestroy dismisses the dialog and stops the listener.
 */
package hik.business.os.convergence.common.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.device.config.DeviceConfigActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.login.LoginActivity;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.manager.ActivityStack;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.StatusBarUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.CommonLoadingDialog;

/**
 * 说明 :Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
  private View rootView;
  /**
   * Volatile so a write from a lifecycle callback is seen by any thread that reads it; set in
   * onCreate and onConfigurationChanged.
   */
  protected volatile boolean isLandscape;
  private CommonLoadingDialog loadingDialog;
  private OrientationEventListener orientationListener;
  /**
   * Set by lockLandscape or lockPortrait and cleared by the orientation listener once it unlocks;
   * at most one of the two is true at a time.
   */
  private boolean pendingLandscape = false;
  private boolean pendingPortrait = false;

  /**
   * Degree bounds for OrientationEventListener readings (0 to 359). Portrait means above 350,
   * below 10, or between 170 and 190; landscape means between 80 and 100 or between 260 and 280,
   * all bounds exclusive. An angle outside these bands, such as 45, changes nothing.
   */
  private final int ANGLE_MIN = 10;
  private final int LANDSCAPE_LOW_MAX = 170;
  private final int LANDSCAPE_HIGH_MIN = 190;
  private final int ANGLE_MAX = 350;
  private final int LEFT_LANDSCAPE_MIN = 80;
  private final int LEFT_LANDSCAPE_MAX = 100;
  private final int RIGHT_LANDSCAPE_MIN = 260;
  private final int RIGHT_LANDSCAPE_MAX = 280;

  /**
   * activity 初始化布局.
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    rootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
    setContentView(rootView);
    loadingDialog = createLoadingDialog();
    /**
     * 当页面title有左图右图时，center_title_layout默认呈铺满效果，居中点并不在屏幕中央
     * 此方法重新设置center_title_layout的padding，达到屏幕中央的效果
     */
    adjustTitlePadding();
    //沉侵状态栏
    StatusBarUtils.setStatusBarColor(this, true, R.color.color_status_bar);
    isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    // Runs after the content view and dialog are set up, so a screen that needs login while none
    // exists opens LoginActivity and finishes without ever calling init.
    if (ActivityStack.getInstance().requiresLogin(this) && !LoginManager.getInstance().isLoggedIn()) {
      LoginActivity.start(this);
      finish();
      return;
    }
    init();
  }

  /**
   * 说明  当页面title有左图右图时，center_title_layout默认呈铺满效果，居中点并不在屏幕中央
   * 此方法重新设置center_title_layout的padding，达到屏幕中央的效果
   */
  private void adjustTitlePadding() {
    try {
      //获取左边标题栏开始位置到结束位置长度
      final FrameLayout titleViewLeft = findViewById(R.id.hi_portal_title_left_layout);
      //获取右边标题栏开始位置到结束位置长度
      final RelativeLayout titleViewRight = findViewById(R.id.hi_portal_title_right_layout);
      //获取标题中间View
      final LinearLayout centerTitle = findViewById(R.id.hi_portal_center_title_layout);
      if (titleViewLeft == null || titleViewRight == null || centerTitle == null) {
        return;
      }
      // Posted so it runs after the views are attached. measure(0, 0) passes an unspecified spec,
      // so each side reports its natural width. With a left width of 48px and a right width of
      // 96px, the center gets 96px of padding on both sides, and its midpoint lands mid-screen.
      titleViewLeft.post(new Runnable() {
        @Override
        public void run() {
          titleViewLeft.measure(0, 0);
          int leftLayoutWidth = titleViewLeft.getMeasuredWidth();
          titleViewRight.measure(0, 0);
          int rightLayoutWidth = titleViewRight.getMeasuredWidth();
          int layoutWidth = leftLayoutWidth > rightLayoutWidth ? leftLayoutWidth : rightLayoutWidth;
          //重新设置标题layout居中
          centerTitle.setPadding(layoutWidth, 0, layoutWidth, 0);
        }
      });
    } catch (Exception e) {
      LogUtils.error("titleViewReLayout", JsonUtils.toJson2(e));
    }
  }

  private CommonLoadingDialog createLoadingDialog() {
    CommonLoadingDialog loadingDialog = new CommonLoadingDialog(this);
    loadingDialog.setMessage("");
    loadingDialog.setCanceledOnTouchOutside(false);
    loadingDialog.setCancelable(false);
    return loadingDialog;
  }

  /**
   * 初始化
   */
  public abstract void init();

  public abstract int getLayoutId();

  @Override
  protected void onDestroy() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    loadingDialog = null;
    // OrientationEventListener stays registered for sensor updates until disable is called, so it
    // is stopped here along with the dialog.
    if (orientationListener != null) {
      orientationListener.disable();
    }
    super.onDestroy();
  }

  public View getRootView() {
    return rootView;
  }

  protected void addFragment(@IdRes int containerId, @NonNull Fragment fragment, String tag) {
    // commit() only schedules the transaction, so onFragmentAdded on a DeviceConfigActivity may
    // run before the new fragment is attached.
    getSupportFragmentManager().beginTransaction()
        .add(containerId, fragment)
        .addToBackStack(tag)
        .commit();
    if (this instanceof DeviceConfigActivity) {
      ((DeviceConfigActivity) this).onFragmentAdded();
    }
  }

  public void showError(ErrorInfo errorInfo) {
    // LAP001004 错误不提示
    if (errorInfo != null && !errorInfo.getErrorCodeString().equals("LAP001004")) {
      ToastUtils.showToast(this, errorInfo.getErrorMessage(), R.layout.toast_fail_layout, R.id.msgTv);
    } else {
      LogUtils.d("BaseActivity", "showError errorInfo = " + errorInfo);
    }
  }

  /**
   * 展示错误toast
   */
  protected void showErrorToast(String msg) {
    ToastUtils.showToast(this, msg, R.layout.toast_fail_layout, R.id.msgTv);
  }

  /**
   * 展示成功toast
   */
  public void showSuccessToast(String msg) {
    ToastUtils.showToast(this, msg, R.layout.toast_success_layout, R.id.msgTv);
  }

  /**
   * 展示toast
   */
  public void showToast(String msg) {
    ToastUtils.showToast(this, msg, R.layout.oscvg_toast_layout, R.id.msgTv);
  }

  public void showLoading() {
    // When no dialog exists, one is built but this call does not show it; only an existing dialog
    // that is not already showing is shown.
    if (loadingDialog == null) {
      loadingDialog = createLoadingDialog();
    } else if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  public void hideLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Reached only when the manifest lets the activity handle orientation changes itself;
    // otherwise the activity is recreated and onCreate sets isLandscape.
    isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  public void setOrientationListenerEnabled(boolean enable) {
    if (enable) {
      // Every call with true disables any earlier listener, then builds and enables a new one. A
      // call with false disables the current one.
      if (orientationListener != null) {
        orientationListener.disable();
      }
      orientationListener = new OrientationEventListener(this) {
        @Override
        public void onOrientationChanged(int orientation) {
          // ORIENTATION_UNKNOWN arrives when the device lies flat; returning early keeps any
          // current lock.
          if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
          }
          //根据传感器层监控的手机方向旋转角度来处理垂直方向和横屏方向切换
          if (orientation > ANGLE_MAX
              || orientation < ANGLE_MIN
              || (orientation > LANDSCAPE_LOW_MAX && orientation < LANDSCAPE_HIGH_MIN)) {
            // Example: after lockPortrait, a reading of 5 or 180 releases the lock to FULL_SENSOR,
            // while a reading of 90 leaves the portrait lock in place because pendingLandscape is
            // false.
            if (pendingPortrait) {
              // 竖屏方向锁解锁
              setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
              pendingPortrait = false;
            }
          } else if ((orientation > LEFT_LANDSCAPE_MIN && orientation < LEFT_LANDSCAPE_MAX)
              || (orientation > RIGHT_LANDSCAPE_MIN && orientation < RIGHT_LANDSCAPE_MAX)) {
            if (pendingLandscape) {
              // 横屏方向锁解锁
              setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
              pendingLandscape = false;
            }
          }
        }
      };
      orientationListener.enable();
    } else {
      if (orientationListener != null) {
        orientationListener.disable();
      }
    }
  }

  /**
   * Forces landscape now and arms the listener to release the lock once the device turns to a
   * landscape angle; without an enabled listener the lock stays.
   */
  public void lockLandscape() {
    pendingLandscape = true;
    pendingPortrait = false;
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }

  public void lockPortrait() {
    pendingPortrait = true;
    pendingLandscape = false;
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  /**
   * view设置是否可用和透明度
   */
  public void setViewEnabled(View view, boolean enable) {
    if (view != null) {
      view.setEnabled(enable);
      // Disabled views are drawn at 40% opacity and enabled ones fully opaque.
      view.setAlpha(enable ? 1.0f : 0.4f);
    }
  }

  /**
   * 说明  是否为全屏
   *
   * @param fullScreen true全屏  false非全屏
   */
  public void setFullScreen(boolean fullScreen) {
    if (fullScreen) { // 全屏
      // Each branch sets one flag and clears its opposite, so this method never leaves both flags
      // set together.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    } else { // 取消全屏
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }

}
