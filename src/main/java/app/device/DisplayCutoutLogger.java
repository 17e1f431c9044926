/*
 * Runnable that reads the display cutout from a view's root window insets and stores it in a
 * shared holder. It then writes debug logs under the CCActivityManager tag: first the four safe
 * inset distances, then either a line saying the screen has no notch, or the number of bounding
 * rectangles followed by each rectangle.
 */
package app.device;

import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import app.torvarex.AppHelper;
import ezpm.log.Logger2;

import java.util.Iterator;
import java.util.List;

public final class DisplayCutoutLogger
  implements Runnable
{
  public final AppHelper cutoutHolder;
  public final View rootView;
  
  public DisplayCutoutLogger(AppHelper cutoutHolder, View rootView)
  {
    this.cutoutHolder = cutoutHolder;
    this.rootView = rootView;
  }
  
  // Stores the root view's display cutout in the holder and logs its safe insets and bounding rects.
  @Override
  public final void run()
  {
    WindowInsets insets = rootView.getRootWindowInsets();
    // Root window insets are null while the view is not attached to a window, so the task does
    // nothing in that case.
    if (insets != null)
    {
      DisplayCutout cutout = insets.getDisplayCutout();
      AppHelper holder = cutoutHolder;
      // The cutout is written to the holder even when it is null, which replaces any earlier
      // value, so readers of holder.first always see the latest result.
      holder.first = cutout;
      if ((DisplayCutout)holder.first != null)
      {
        Logger2.debug("CCActivityManager", "安全区域距离屏幕左边的距离 SafeInsetLeft: " + ((DisplayCutout)holder.first).getSafeInsetLeft());
        Logger2.debug("CCActivityManager", "安全区域距离屏幕右部的距离 SafeInsetRight: " + ((DisplayCutout)holder.first).getSafeInsetRight());
        Logger2.debug("CCActivityManager", "安全区域距离屏幕顶部的距离 SafeInsetTop: " + ((DisplayCutout)holder.first).getSafeInsetTop());
        Logger2.debug("CCActivityManager", "安全区域距离屏幕底部的距离 SafeInsetBottom: " + ((DisplayCutout)holder.first).getSafeInsetBottom());
        List rects = ((DisplayCutout)holder.first).getBoundingRects();
        // An empty rectangle list returns right after the inset logs, so only the no-notch message
        // follows them.
        if (rects.size() == 0)
        {
          Logger2.debug("CCActivityManager", "不是刘海屏");
          return;
        }
        Logger2.debug("CCActivityManager", "刘海屏数量:" + rects.size());
        Iterator iterator = rects.iterator();
        while (iterator.hasNext())
        {
          Rect rect = (Rect)iterator.next();
          Logger2.debug("CCActivityManager", "刘海屏区域：" + rect);
        }
      }
    }
  }
}
