package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root LinearLayout, and getRoot returns it exactly as passed in.
 */
public final class ActivitySiteBaseInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ActivitySiteBaseInfoBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
