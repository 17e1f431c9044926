/*
 * Gives typed access to the tab strip, title bar and pager of the activity_device_access_entrance
 * layout. An inflate overload reads the layout and passes its root to bind. bind looks up the
 * three ids in order, throws a NullPointerException naming the first absent one, and otherwise
 * stores them. The tabs and pager are only held side by side here; nothing in this class links
 * them.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class ActivityDeviceAccessEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tableLayoutDeviceAccess;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPagerDeviceAccess;

  private ActivityDeviceAccessEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tableLayoutDeviceAccess, @NonNull TitleBar titleBar,
      @NonNull ViewPager2 viewPagerDeviceAccess) {
    this.rootView = rootView;
    this.tableLayoutDeviceAccess = tableLayoutDeviceAccess;
    this.titleBar = titleBar;
    this.viewPagerDeviceAccess = viewPagerDeviceAccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAccessEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAccessEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters; the false keeps the
    // view detached.
    View root = inflater.inflate(R.layout.activity_device_access_entrance, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAccessEntranceBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.table_layout_device_access;
      TabLayout tableLayoutDeviceAccess = ViewBindings.findChildViewById(rootView, id);
      if (tableLayoutDeviceAccess == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager_device_access;
      ViewPager2 viewPagerDeviceAccess = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDeviceAccess == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this class to a layout whose root element is a LinearLayout;
      // otherwise a ClassCastException is thrown once all three children were found.
      return new ActivityDeviceAccessEntranceBinding((LinearLayout) rootView,
          tableLayoutDeviceAccess, titleBar, viewPagerDeviceAccess);
    }
    // Only reached through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
