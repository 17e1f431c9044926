/*
 * Works out the top notch height in pixels. On Android P and later it reads the safe top inset
 * from the cutout cached by ActivityManager, so getAndroidPNotch must have run and its posted task
 * completed, or the result is 0. Below P it picks a brand-specific probe by Build.BRAND and calls
 * hidden system classes through reflection. Any reflection failure is caught and treated as no
 * notch.
 */
package hik.common.os.deviceconfigwebview.utils;

import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;

import java.lang.reflect.Method;

public class NotchSizeUtil {
  private static DisplayCutout mDisplayCutout;
  private static final String ANDROID_P = "android p";
  private static final String HUAWEI = "huawei";
  private static final String XIAOMI = "xiaomi";
  private static final String OPPO = "oppo";
  private static final String VIVO = "vivo";

  /**
   * 获取刘海尺寸：width、height
   * 0 - 刘海宽度px; 1 - 刘海高度px;
   */
  private static int[] getNotchSizeEMUI(Context context) {
    // Returns {0, 0} when the class or method cannot be loaded or invoked.
    int[] ret = new int[]{0, 0};

    try {
      ClassLoader cl = context.getClassLoader();
      Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
      Method get = hwNotchSizeUtil.getMethod("getNotchSize");
      ret = (int[]) get.invoke(hwNotchSizeUtil);
    } catch (Exception e) {
      return ret;
    }

    return ret;
  }

  private static boolean hasNotchInScreenMIUI(Context context) {
    boolean ret = false;
    try {
      ClassLoader cl = context.getClassLoader();
      Class SystemProperties = cl.loadClass("android.os.SystemProperties");
      //参数类型
      Class[] typeArgs = new Class[2];
      typeArgs[0] = String.class;
      typeArgs[1] = int.class;
      // 反射方法
      Method getInt = SystemProperties.getMethod("getInt", typeArgs);

      // The system property is read with a default of 0, and only a value of exactly 1 counts as a
      // notch.
      if ((Integer) getInt.invoke(SystemProperties, "ro.miui.notch", 0) == 1) {
        ret = true;
      }
    } catch (Exception e) {
      return ret;
    }
    return ret;
  }

  /**
   * 是否有刘海屏
   */
  private static boolean hasNotchInScreenEMUI(Context context) {
    boolean ret = false;
    try {
      ClassLoader cl = context.getClassLoader();
      Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
      Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
      ret = (boolean) get.invoke(hwNotchSizeUtil);
    } catch (Exception e) {
      return ret;
    }
    return ret;
  }

  private static boolean hasNotchAtVIVO(Context context) {
    boolean ret = false;
    try {
      ClassLoader cl = context.getClassLoader();
      Class FtFeature = cl.loadClass("android.util.FtFeature");
      //参数类型
      Class[] typeArgs = new Class[1];
      typeArgs[0] = int.class;
      Method get = FtFeature.getMethod("isFeatureSupport", typeArgs);
      //参数
      Object[] valueArgs = new Object[1];
      valueArgs[0] = 0x00000020;

      // The feature id goes in a one-element argument array. A false result or any reflection
      // error means no notch.
      ret = (boolean) get.invoke(FtFeature, valueArgs);
    } catch (Exception e) {
      return ret;
    }
    return ret;
  }

  /**
   * dp转px
   */
  private static int dp2px(Context context, float dpVal) {
    // Rounds to nearest: 27 dp at density 3.0 gives 81 + 0.5 = 81.5, which truncates to 81 px.
    return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  public static float getTopNotchLength(Context context) {
    int diff = 0;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      DisplayCutout displayCutout = ActivityManager.getInstance().getDisplayCutout();
      if (displayCutout == null) {
        return 0.0f;
      } else {
        diff = displayCutout.getSafeInsetTop();
      }
    } else {
      //Android 8.1及以下为大厂商自己的方案，需要按厂商不同，单独适配

      String manufacturer = Build.BRAND;
      // The brand is lower-cased before matching, so letter case does not matter. Unlisted brands
      // return 0.
      switch (manufacturer.toLowerCase()) {
        case HUAWEI:
          if (hasNotchInScreenEMUI(context)) {
            diff = getNotchSizeEMUI(context)[1];
          }
          break;

        case OPPO:
          if (context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            // This branch returns a fixed 80 instead of a measured size.
            return 80.0f;
          }
          break;

        case VIVO:
          if (hasNotchAtVIVO(context)) {
            diff = dp2px(context, 27);
          }
          break;

        case XIAOMI:
          if (hasNotchInScreenMIUI(context)) {
            // A missing dimen resource yields id 0, which leaves the height at 0.
            int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
            if (resourceId > 0) {
              diff = context.getResources().getDimensionPixelSize(resourceId);
            }
          }
          break;
        default:
          return 0.0f;
      }
    }
    return diff;
  }
}
