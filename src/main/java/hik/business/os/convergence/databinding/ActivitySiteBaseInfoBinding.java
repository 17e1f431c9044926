/*
 * Binds a layout with a LinearLayout root and no child fields; inflate builds it, and bind casts
 * the root and wraps it.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.R;

public final class ActivitySiteBaseInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ActivitySiteBaseInfoBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivitySiteBaseInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySiteBaseInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied through a manual addView, so with true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_site_base_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySiteBaseInfoBinding bind(View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActivitySiteBaseInfoBinding((LinearLayout) rootView);
  }
}
