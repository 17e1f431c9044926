/*
 * Wraps a layout whose root is a RelativeLayout and exposes no child views, only that root.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.R;

public final class ActivityInviteSiteGroupBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public ActivityInviteSiteGroupBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityInviteSiteGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInviteSiteGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to the parent by hand so the layout root is what gets returned;
    // a true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_invite_site_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInviteSiteGroupBinding bind(View rootView) {
    // The cast throws ClassCastException if the given root is not a RelativeLayout.
    return new ActivityInviteSiteGroupBinding((RelativeLayout) rootView);
  }
}
