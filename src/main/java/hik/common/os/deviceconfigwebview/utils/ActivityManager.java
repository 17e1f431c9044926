/*
 * Caches the activity window's display cutout on Android P and later so other code can read it
 * through getDisplayCutout. getAndroidPNotch must be called first. It posts a task to the decor
 * view so the root insets are read after the view is attached. The cutout field stays null until
 * that task has run, and a single lazily created instance holds this shared state.
 */
package hik.common.os.deviceconfigwebview.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import java.util.List;

public class ActivityManager {
  private static ActivityManager instance = null;
  private DisplayCutout mDisplayCutout;
  private ActivityManager() {
  }


  public static ActivityManager getInstance() {
    if (instance == null) {
      instance = new ActivityManager();
    }
    return instance;
  }

  public void getAndroidPNotch(Activity activity) {
    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
      return;
    }

    if(activity == null){
      return;
    }

    // Once a cutout is stored, later calls return at once. A null cutout from the insets leaves
    // the field null, so a later call tries again.
    if(mDisplayCutout != null){
      return;
    }

    View decorView = activity.getWindow().getDecorView();

    decorView.post(new Runnable() {
      @Override
      public void run() {
        WindowInsets windowInsets = decorView.getRootWindowInsets();

        if (windowInsets != null) {
          mDisplayCutout = windowInsets.getDisplayCutout();
          if(mDisplayCutout != null){
            List<Rect> rectList = mDisplayCutout.getBoundingRects();
            if (rectList.size() == 0){
              return;
            } else {
              for (Rect rect: rectList) {

              }
            }
          }
        }
      }
    });
  }

  @RequiresApi(api = Build.VERSION_CODES.P)
  public DisplayCutout getDisplayCutout() {
    return mDisplayCutout;
  }
}
