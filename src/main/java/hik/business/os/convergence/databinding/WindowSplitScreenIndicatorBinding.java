/*
 * ViewBinding whose getRoot returns null, so callers receive no root view.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class WindowSplitScreenIndicatorBinding implements ViewBinding {
  public View getRoot() {
    return null;
  }
}
