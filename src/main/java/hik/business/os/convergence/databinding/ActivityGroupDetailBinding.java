/*
 * Binds the arming group detail screen: three arming action buttons, a title bar, a total count
 * label, a device list, two swipe-refresh layouts and a more view. inflate builds the layout and
 * then calls bind. bind finds each of nine ids beneath the root in a fixed order and throws at the
 * first one that is absent. The refresh view is stored twice, under refresh and refreshLayout, so
 * code reaching either field acts on one object.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.SimpleTitleBar;
import hik.business.os.convergence.feature.device.arming.widget.ArmingActionButton;

/**
 * View binding of layout activity_group_detail: the arming group's detail page: title bar, device count, the three arming buttons, the more action, and the device list with its two pull-to-refresh layouts (list and empty state).
 */
public final class ActivityGroupDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ArmingActionButton armingAtHome;

  @NonNull
  public final ArmingActionButton armingOutGoing;

  @NonNull
  public final ArmingActionButton disarming;

  @NonNull
  public final SwipeRefreshLayout emptyRefresh;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View more;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * The same view as refresh (the device list's pull-to-refresh layout), under the name the list
   * loader reads.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SimpleTitleBar titleBar;

  @NonNull
  public final TextView totalCountWithLabel;

  private ActivityGroupDetailBinding(@NonNull View rootView,
      @NonNull ArmingActionButton armingAtHome,
      @NonNull ArmingActionButton armingOutGoing,
      @NonNull ArmingActionButton disarming,
      @NonNull SwipeRefreshLayout emptyRefresh,
      @NonNull RecyclerView list,
      @NonNull View more,
      @NonNull SwipeRefreshLayout refresh,
      @NonNull SimpleTitleBar titleBar,
      @NonNull TextView totalCountWithLabel) {
    this.rootView = rootView;
    this.armingAtHome = armingAtHome;
    this.armingOutGoing = armingOutGoing;
    this.disarming = disarming;
    this.emptyRefresh = emptyRefresh;
    this.list = list;
    this.more = more;
    this.refresh = refresh;
    // No separate lookup backs refreshLayout; it is given the refresh parameter. A layout without
    // a refresh id therefore fails at refresh and never yields a binding with only one of the two
    // fields set.
    this.refreshLayout = refresh;
    this.titleBar = titleBar;
    this.totalCountWithLabel = totalCountWithLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the parent's layout params apply to the root;
    // attaching, if asked, follows as a separate step.
    View root = inflater.inflate(R.layout.activity_group_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityGroupDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id naming that step's view. The
      // nine steps match the nine views other than the root, and refreshLayout takes no step of
      // its own.
      id = R.id.arming_at_home;
      ArmingActionButton armingAtHome = ViewBindings.findChildViewById(rootView, id);
      if (armingAtHome == null) {
        break missingId;
      }

      id = R.id.arming_out_going;
      ArmingActionButton armingOutGoing = ViewBindings.findChildViewById(rootView, id);
      if (armingOutGoing == null) {
        break missingId;
      }

      id = R.id.disarming;
      ArmingActionButton disarming = ViewBindings.findChildViewById(rootView, id);
      if (disarming == null) {
        break missingId;
      }

      // empty_refresh and refresh are looked up separately, so the layout must carry both
      // swipe-refresh ids.
      id = R.id.empty_refresh;
      SwipeRefreshLayout emptyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (emptyRefresh == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.more;
      View more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.title_bar;
      SimpleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.total_count_with_label;
      TextView totalCountWithLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalCountWithLabel == null) {
        break missingId;
      }

      // refresh is passed once; the constructor copies it into both refresh and refreshLayout.
      return new ActivityGroupDetailBinding(rootView, armingAtHome, armingOutGoing, disarming, emptyRefresh, list, more, refresh, titleBar, totalCountWithLabel);
    }
    // Reached only by a break, with id holding the first absent view, for example
    // R.id.total_count_with_label if everything before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
