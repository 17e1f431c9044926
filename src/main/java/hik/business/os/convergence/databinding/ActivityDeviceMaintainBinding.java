/*
 * Wraps an already inflated tree for the device maintenance screen, resolving a RadioGroup, a
 * ViewPager2 and a TitleBar into final fields. There is no inflate here. The caller inflates the
 * layout and passes its root to bind, which either returns the complete holder or throws naming
 * the first missing id.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_device_maintain: the device maintenance page: its title bar, the maintenance/pace-test tabs and their pager.
 */
public final class ActivityDeviceMaintainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioGroup deviceMaintainTab;

  @NonNull
  public final ViewPager2 deviceMaintainVp;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so bind is the only source of instances and every field has passed its null check.
   */
  private ActivityDeviceMaintainBinding(@NonNull View rootView,
      @NonNull RadioGroup deviceMaintainTab,
      @NonNull ViewPager2 deviceMaintainVp,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.deviceMaintainTab = deviceMaintainTab;
    this.deviceMaintainVp = deviceMaintainVp;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityDeviceMaintainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_maintain_tab;
      RadioGroup deviceMaintainTab = ViewBindings.findChildViewById(rootView, id);
      if (deviceMaintainTab == null) {
        break missingId;
      }

      id = R.id.device_maintain_vp;
      ViewPager2 deviceMaintainVp = ViewBindings.findChildViewById(rootView, id);
      if (deviceMaintainVp == null) {
        break missingId;
      }

      // title_bar is the last lookup. With the tab group and pager present but no title bar, id is
      // left at R.id.title_bar and the exception names it. A view of a class other than this
      // TitleBar under that id fails with ClassCastException at the assignment instead.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDeviceMaintainBinding(rootView, deviceMaintainTab, deviceMaintainVp, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
