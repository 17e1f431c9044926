package hik.common.os.toolbar;

import android.content.res.Resources;

/**
 * 工具类
 *
 */
final class Utils {

  public Utils() {
  }

  /**
   * dp 转 px
   *
   * @param value dp值
   * @return 返回值
   */
  public static int dp2px(float value) {
    final float scale = Resources.getSystem().getDisplayMetrics().density;
    // Adding 0.5 rounds to the nearest pixel for non-negative values; for example, 10 dp at
    // density 2.75 is 28.
    return (int) (value * scale + 0.5f);
  }
}
