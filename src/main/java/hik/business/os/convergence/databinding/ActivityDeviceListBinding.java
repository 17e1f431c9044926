/*
 * Inflates activity_device_list or wraps an existing tree, then resolves eighteen child views and
 * one included title section into final public fields. Inflation always ends in bind, which looks
 * the views up in a fixed order and either returns a complete instance or throws, so no caller
 * sees a partly filled binding. Many fields are typed only as View and need a cast to reach
 * anything beyond View. The typed ones are the Lottie animation, the HUISwitch, the
 * SwipeRefreshLayout, the RecyclerView and three TextViews.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dalsabex.hui.huiwitch.HUISwitch;
import hik.business.os.convergence.R;

/**
 * View binding of layout activity_device_list, the device pick list of a site transfer: the fetching panel, the filter, the list with its refresh layout and the select-all bar.
 */
public final class ActivityDeviceListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View clSelectButton;

  @NonNull
  public final View deviceFilter;

  @NonNull
  public final View deviceSite;

  @NonNull
  public final View filterOk;

  @NonNull
  public final HUISwitch huiSwitch;

  @NonNull
  public final View icon;

  @NonNull
  public final View ivDeviceSellectAll;

  @NonNull
  public final View llSyncDevice;

  @NonNull
  public final View noDataLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View switchOffContent;

  @NonNull
  public final View switchOnContent;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final View tvFilterTips;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectNum;

  @NonNull
  public final RecyclerView deviceListRv;

  /**
   * Holds the nested binding built from the view found under R.id.message_title, not that view
   * itself.
   */
  @NonNull
  public final IncludeMessageTitleBinding messageTitle;

  /**
   * Private: instances come only from bind, which passes every view argument after its null check.
   */
  private ActivityDeviceListBinding(@NonNull View rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull View clSelectButton,
      @NonNull View deviceFilter,
      @NonNull View deviceSite,
      @NonNull View filterOk,
      @NonNull HUISwitch huiSwitch,
      @NonNull View icon,
      @NonNull View ivDeviceSellectAll,
      @NonNull View llSyncDevice,
      @NonNull View noDataLayout,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull View switchOffContent,
      @NonNull View switchOnContent,
      @NonNull TextView tvDeviceCount,
      @NonNull View tvFilterTips,
      @NonNull TextView tvSelectAll,
      @NonNull TextView tvSelectNum,
      @NonNull RecyclerView deviceListRv,
      @NonNull IncludeMessageTitleBinding messageTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.clSelectButton = clSelectButton;
    this.deviceFilter = deviceFilter;
    this.deviceSite = deviceSite;
    this.filterOk = filterOk;
    this.huiSwitch = huiSwitch;
    this.icon = icon;
    this.ivDeviceSellectAll = ivDeviceSellectAll;
    this.llSyncDevice = llSyncDevice;
    this.noDataLayout = noDataLayout;
    this.refreshLayout = refreshLayout;
    this.switchOffContent = switchOffContent;
    this.switchOnContent = switchOnContent;
    this.tvDeviceCount = tvDeviceCount;
    this.tvFilterTips = tvFilterTips;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectNum = tvSelectNum;
    this.deviceListRv = deviceListRv;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes are not turned into params until something adds it with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows attachment, so on a missing id the exception leaves root already added to
    // parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityDeviceListBinding bind(@NonNull View rootView) {
    // Lookup order follows the fields, and with several views absent only the first in this order
    // is reported; for example, a tree lacking both icon and refresh_layout fails on R.id.icon.
    int id;
    missingId: {
      id = R.id.animation_view;
      // The target type comes from the assignment: findChildViewById is generic, so a view of
      // another class under this id fails with ClassCastException at this assignment, before the
      // null check, instead of producing the missing-view message.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.cl_select_button;
      View clSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (clSelectButton == null) {
        break missingId;
      }

      id = R.id.device_filter;
      View deviceFilter = ViewBindings.findChildViewById(rootView, id);
      if (deviceFilter == null) {
        break missingId;
      }

      id = R.id.device_site;
      View deviceSite = ViewBindings.findChildViewById(rootView, id);
      if (deviceSite == null) {
        break missingId;
      }

      id = R.id.filter_ok;
      View filterOk = ViewBindings.findChildViewById(rootView, id);
      if (filterOk == null) {
        break missingId;
      }

      id = R.id.hui_switch;
      HUISwitch huiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (huiSwitch == null) {
        break missingId;
      }

      id = R.id.icon;
      View icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_device_sellect_all;
      View ivDeviceSellectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceSellectAll == null) {
        break missingId;
      }

      id = R.id.ll_sync_device;
      View llSyncDevice = ViewBindings.findChildViewById(rootView, id);
      if (llSyncDevice == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.switch_off_content;
      View switchOffContent = ViewBindings.findChildViewById(rootView, id);
      if (switchOffContent == null) {
        break missingId;
      }

      id = R.id.switch_on_content;
      View switchOnContent = ViewBindings.findChildViewById(rootView, id);
      if (switchOnContent == null) {
        break missingId;
      }

      id = R.id.tv_device_count;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_filter_tips;
      View tvFilterTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTips == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      id = R.id.device_list_rv;
      RecyclerView deviceListRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceListRv == null) {
        break missingId;
      }

      // message_title is the root of an included section. It is found like the other views and
      // handed to IncludeMessageTitleBinding.bind only after all eighteen direct lookups have
      // passed.
      id = R.id.message_title;
      View messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }
      IncludeMessageTitleBinding binding_messageTitle = IncludeMessageTitleBinding.bind(messageTitle);

      // Arguments go in constructor order, and several share the View type, so swapping two of
      // them would still compile and bind the wrong views.
      return new ActivityDeviceListBinding(rootView, animationView, clSelectButton, deviceFilter, deviceSite, filterOk, huiSwitch, icon, ivDeviceSellectAll, llSyncDevice, noDataLayout, refreshLayout, switchOffContent, switchOnContent, tvDeviceCount, tvFilterTips, tvSelectAll, tvSelectNum, deviceListRv, binding_messageTitle);
    }
    // getResourceName gives the full package:type/entry form, so when the device_list_rv lookup
    // fails, the message reads Missing required view with ID: followed by the package, then
    // :id/device_list_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
