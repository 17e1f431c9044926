/*
 * Binds the item_user_list_axalarmmodule layout: a LinearLayout root with two ImageViews, three
 * LinearLayouts, one RelativeLayout, seven TextViews and a plain View. inflate creates the tree,
 * and bind resolves the fourteen children in alphabetical id order, from iv_switch to
 * view_divider. It stores them in final fields through the private constructor. Binding either
 * succeeds with every field non-null or throws, so callers need no null checks on the fields.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class ItemUserListAxalarmmoduleBinding implements ViewBinding {
  /**
   * Same object bind received, and getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout llUserStatus;

  @NonNull
  public final RelativeLayout lyName;

  @NonNull
  public final LinearLayout lyRemoteCtrlCard;

  @NonNull
  public final LinearLayout lyType;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemoteCtrl;

  @NonNull
  public final TextView tvTemporaryUserStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUserNo;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is its only caller, and bind passes only views it has already checked are
   * non-null.
   */
  private ItemUserListAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSwitch, @NonNull ImageView ivUser, @NonNull LinearLayout llUserStatus,
      @NonNull RelativeLayout lyName, @NonNull LinearLayout lyRemoteCtrlCard,
      @NonNull LinearLayout lyType, @NonNull TextView tvCard, @NonNull TextView tvName,
      @NonNull TextView tvRemoteCtrl, @NonNull TextView tvTemporaryUserStatus,
      @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull TextView tvUserNo,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivSwitch = ivSwitch;
    this.ivUser = ivUser;
    this.llUserStatus = llUserStatus;
    this.lyName = lyName;
    this.lyRemoteCtrlCard = lyRemoteCtrlCard;
    this.lyType = lyType;
    this.tvCard = tvCard;
    this.tvName = tvName;
    this.tvRemoteCtrl = tvRemoteCtrl;
    this.tvTemporaryUserStatus = tvTemporaryUserStatus;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvUserNo = tvUserNo;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserListAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view comes back unattached and without layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here. Attachment waits until after
    // inflation, so the returned view is the item root, not the parent.
    View root = inflater.inflate(R.layout.item_user_list_axalarmmodule, parent, false);
    if (attachToParent) {
      // With a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserListAxalarmmoduleBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id kept in "id".
    int id;
    missingId: {
      id = R.id.iv_switch;
      // Each lookup overwrites id before searching, which lets the error path know which child
      // failed.
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll_user_status;
      LinearLayout llUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (llUserStatus == null) {
        break missingId;
      }

      id = R.id.ly_name;
      // This lookup requires a RelativeLayout. A ly_name view of another class throws
      // ClassCastException at this assignment instead of reaching the missing-id path.
      RelativeLayout lyName = ViewBindings.findChildViewById(rootView, id);
      if (lyName == null) {
        break missingId;
      }

      id = R.id.ly_remote_ctrl_card;
      LinearLayout lyRemoteCtrlCard = ViewBindings.findChildViewById(rootView, id);
      if (lyRemoteCtrlCard == null) {
        break missingId;
      }

      id = R.id.ly_type;
      LinearLayout lyType = ViewBindings.findChildViewById(rootView, id);
      if (lyType == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remote_ctrl;
      TextView tvRemoteCtrl = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteCtrl == null) {
        break missingId;
      }

      id = R.id.tv_temporary_user_status;
      TextView tvTemporaryUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTemporaryUserStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_user_no;
      TextView tvUserNo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNo == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Declared as a plain View, so any view class with this id is accepted and no cast can fail.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Only reached after all fourteen lookups succeed, and the cast of rootView to LinearLayout
      // is the last check.
      return new ItemUserListAxalarmmoduleBinding((LinearLayout) rootView, ivSwitch, ivUser,
          llUserStatus, lyName, lyRemoteCtrlCard, lyType, tvCard, tvName, tvRemoteCtrl,
          tvTemporaryUserStatus, tvTitle, tvType, tvUserNo, viewDivider);
    }
    // Example: if every view up to tv_title is found but tv_type is absent, id still holds
    // R.id.tv_type and the exception names it. tv_user_no and view_divider are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
