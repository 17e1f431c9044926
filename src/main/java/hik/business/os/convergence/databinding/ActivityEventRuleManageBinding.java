/*
 * Holds typed references to the views of the event rule management screen, each found once by id
 * under a root view that is already inflated. The private constructor is reached only through
 * bind. bind looks up ten ids in turn beneath the root and either builds the binding or throws at
 * the first id it cannot find. Callers then read the public fields instead of doing their own id
 * lookups, and getRoot hands back the same root that was passed in.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import cn.allenex.view.RefreshRecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.EmptyDataConstraintLayout;

/**
 * View binding of layout activity_event_rule_manage: the event rule list of a site, with its batch and copy actions.
 */
public final class ActivityEventRuleManageBinding implements ViewBinding {
  /**
   * The view bind was given; getRoot returns it unchanged, so the caller gets back the exact
   * object it passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clEventRules;

  @NonNull
  public final EmptyDataConstraintLayout deviceListNoData;

  @NonNull
  public final RefreshRecyclerView eventRuleRv;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TextView notificationBatch;

  @NonNull
  public final TextView notificationCopy;

  /**
   * Held as a plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View notificationLayout;

  @NonNull
  public final TextView notificationTips;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEventRulesDes;

  private ActivityEventRuleManageBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clEventRules,
      @NonNull EmptyDataConstraintLayout deviceListNoData,
      @NonNull RefreshRecyclerView eventRuleRv,
      @NonNull ImageView ivRightIcon,
      @NonNull TextView notificationBatch,
      @NonNull TextView notificationCopy,
      @NonNull View notificationLayout,
      @NonNull TextView notificationTips,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView tvEventRulesDes) {
    this.rootView = rootView;
    this.clEventRules = clEventRules;
    this.deviceListNoData = deviceListNoData;
    this.eventRuleRv = eventRuleRv;
    this.ivRightIcon = ivRightIcon;
    this.notificationBatch = notificationBatch;
    this.notificationCopy = notificationCopy;
    this.notificationLayout = notificationLayout;
    this.notificationTips = notificationTips;
    this.refreshLayout = refreshLayout;
    this.tvEventRulesDes = tvEventRulesDes;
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
  public static ActivityEventRuleManageBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out of it with id still set to the id just tried,
    // so the code after the block knows which view was missing. Reaching the return inside means
    // every lookup succeeded.
    missingId: {
      // Lookups run in this order and stop at the first failure; if both event_rule_rv and
      // refresh_layout were absent, only event_rule_rv would be reported.
      id = R.id.cl_event_rules;
      ConstraintLayout clEventRules = ViewBindings.findChildViewById(rootView, id);
      if (clEventRules == null) {
        break missingId;
      }

      id = R.id.device_list_no_data;
      EmptyDataConstraintLayout deviceListNoData = ViewBindings.findChildViewById(rootView, id);
      if (deviceListNoData == null) {
        break missingId;
      }

      id = R.id.event_rule_rv;
      RefreshRecyclerView eventRuleRv = ViewBindings.findChildViewById(rootView, id);
      if (eventRuleRv == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.notification_batch;
      TextView notificationBatch = ViewBindings.findChildViewById(rootView, id);
      if (notificationBatch == null) {
        break missingId;
      }

      id = R.id.notification_copy;
      TextView notificationCopy = ViewBindings.findChildViewById(rootView, id);
      if (notificationCopy == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      View notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notification_tips;
      TextView notificationTips = ViewBindings.findChildViewById(rootView, id);
      if (notificationTips == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_event_rules_des;
      TextView tvEventRulesDes = ViewBindings.findChildViewById(rootView, id);
      if (tvEventRulesDes == null) {
        break missingId;
      }

      // Reached only when all ten views were found, so every field of the new binding is non-null,
      // as its annotation states.
      return new ActivityEventRuleManageBinding(rootView, clEventRules, deviceListNoData, eventRuleRv, ivRightIcon, notificationBatch, notificationCopy, notificationLayout, notificationTips, refreshLayout, tvEventRulesDes);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/iv_right_icon when that view was the first one absent, and that name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
