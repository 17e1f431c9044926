/*
 * Wraps the ARC service page, whose root is a pull-to-refresh layout, and exposes sixteen child
 * views. bind checks the sixteen ids in a fixed order and throws on the first absent one. Only
 * after all of them are found does it cast the root to SuperSwipeRefreshLayout. getRoot returns
 * that narrowed type, so callers use the refresh layout's methods without casting. There is no
 * inflate method here, so the caller inflates the layout and passes its root to bind.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.EmptyDataConstraintLayout;
import hik.business.os.convergence.component.widget.SuperSwipeRefreshLayout;

/**
 * View binding of layout fragment_arc_service_manage: the ARC service management page: the ARC company, its device list and the relate action.
 * Its root is the page's pull-to-refresh layout.
 */
public final class FragmentArcServiceManageBinding implements ViewBinding {
  /**
   * Typed as SuperSwipeRefreshLayout so that getRoot can return the narrowed type.
   */
  @NonNull
  private final SuperSwipeRefreshLayout rootView;

  @NonNull
  public final View arcInfoLayout;

  @NonNull
  public final ImageView arcLogoIv;

  @NonNull
  public final View arcManageLayout;

  @NonNull
  public final TextView arcNameTv;

  @NonNull
  public final TextView arcWebUrlTv;

  @NonNull
  public final View devOpsTipsLayout;

  @NonNull
  public final View deviceListLayout;

  /**
   * The app's own empty-state view type; a view of another type under this id makes the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final EmptyDataConstraintLayout deviceListNoData;

  /**
   * The binding sets no adapter or layout manager, so the caller must attach both before the list
   * can show items.
   */
  @NonNull
  public final RecyclerView deviceRv;

  @NonNull
  public final View emptyLayout;

  @NonNull
  public final View linkageRuleListLayout;

  /**
   * A child found by id below the root, distinct from the refresh layout returned by getRoot.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView noArcTv;

  @NonNull
  public final ImageView notificationIv;

  /**
   * A TextView rather than a Button, so only TextView methods apply.
   */
  @NonNull
  public final TextView relateButton;

  @NonNull
  public final ImageView rightIv;

  private FragmentArcServiceManageBinding(@NonNull SuperSwipeRefreshLayout rootView,
      @NonNull View arcInfoLayout,
      @NonNull ImageView arcLogoIv,
      @NonNull View arcManageLayout,
      @NonNull TextView arcNameTv,
      @NonNull TextView arcWebUrlTv,
      @NonNull View devOpsTipsLayout,
      @NonNull View deviceListLayout,
      @NonNull EmptyDataConstraintLayout deviceListNoData,
      @NonNull RecyclerView deviceRv,
      @NonNull View emptyLayout,
      @NonNull View linkageRuleListLayout,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView noArcTv,
      @NonNull ImageView notificationIv,
      @NonNull TextView relateButton,
      @NonNull ImageView rightIv) {
    this.rootView = rootView;
    this.arcInfoLayout = arcInfoLayout;
    this.arcLogoIv = arcLogoIv;
    this.arcManageLayout = arcManageLayout;
    this.arcNameTv = arcNameTv;
    this.arcWebUrlTv = arcWebUrlTv;
    this.devOpsTipsLayout = devOpsTipsLayout;
    this.deviceListLayout = deviceListLayout;
    this.deviceListNoData = deviceListNoData;
    this.deviceRv = deviceRv;
    this.emptyLayout = emptyLayout;
    this.linkageRuleListLayout = linkageRuleListLayout;
    this.nestedScrollView = nestedScrollView;
    this.noArcTv = noArcTv;
    this.notificationIv = notificationIv;
    this.relateButton = relateButton;
    this.rightIv = rightIv;
  }

  /**
   * Overrides with a covariant return type, narrowing the View that ViewBinding declares to
   * SuperSwipeRefreshLayout.
   */
  @Override
  @NonNull
  public SuperSwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static FragmentArcServiceManageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still naming the absent view.
    missingId: {
      // findChildViewById searches only below rootView, so the root itself never matches; the
      // root's type is checked only at the cast after the last lookup.
      id = R.id.arc_info_layout;
      View arcInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (arcInfoLayout == null) {
        break missingId;
      }

      id = R.id.arc_logo_iv;
      ImageView arcLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (arcLogoIv == null) {
        break missingId;
      }

      id = R.id.arc_manage_layout;
      View arcManageLayout = ViewBindings.findChildViewById(rootView, id);
      if (arcManageLayout == null) {
        break missingId;
      }

      id = R.id.arc_name_tv;
      TextView arcNameTv = ViewBindings.findChildViewById(rootView, id);
      if (arcNameTv == null) {
        break missingId;
      }

      id = R.id.arc_web_url_tv;
      TextView arcWebUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (arcWebUrlTv == null) {
        break missingId;
      }

      id = R.id.dev_ops_tips_layout;
      View devOpsTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (devOpsTipsLayout == null) {
        break missingId;
      }

      id = R.id.device_list_layout;
      View deviceListLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceListLayout == null) {
        break missingId;
      }

      id = R.id.device_list_no_data;
      EmptyDataConstraintLayout deviceListNoData = ViewBindings.findChildViewById(rootView, id);
      if (deviceListNoData == null) {
        break missingId;
      }

      id = R.id.device_rv;
      RecyclerView deviceRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceRv == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.linkage_rule_list_layout;
      View linkageRuleListLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkageRuleListLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.no_arc_tv;
      TextView noArcTv = ViewBindings.findChildViewById(rootView, id);
      if (noArcTv == null) {
        break missingId;
      }

      id = R.id.notification_iv;
      ImageView notificationIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationIv == null) {
        break missingId;
      }

      id = R.id.relate_button;
      TextView relateButton = ViewBindings.findChildViewById(rootView, id);
      if (relateButton == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      // bind accepts any View, so a root that is not a SuperSwipeRefreshLayout passes all lookups
      // and then fails here with ClassCastException, not the missing-id error.
      return new FragmentArcServiceManageBinding((SuperSwipeRefreshLayout) rootView, arcInfoLayout, arcLogoIv, arcManageLayout, arcNameTv, arcWebUrlTv, devOpsTipsLayout, deviceListLayout, deviceListNoData, deviceRv, emptyLayout, linkageRuleListLayout, nestedScrollView, noArcTv, notificationIv, relateButton, rightIv);
    }
    // If arc_logo_iv and right_iv are both absent, arc_info_layout passes, the break happens at
    // arc_logo_iv, and only that id is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
