package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root RelativeLayout, and getRoot returns it exactly as passed in.
 */
public final class ActivityInviteSiteGroupBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public ActivityInviteSiteGroupBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
