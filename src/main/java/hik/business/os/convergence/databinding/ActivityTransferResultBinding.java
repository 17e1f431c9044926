/*
 * Holds direct references to the views of the inflated transfer-result layout. Both inflate
 * overloads load the layout and hand its root to bind, which finds each required view by id in a
 * fixed order and only then calls the private constructor. A missing view stops the search and
 * becomes a NullPointerException. The included maintenance-service section is found as a plain
 * view and wrapped in its own binding, so its child views are reached through maintainServiceInfo.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.SimpleTitleBar;

/**
 * View binding of layout activity_transfer_result: the device transfer result page: the result image, title, tip and detail, the points tip, the maintenance-service panel, and the continue and complete buttons.
 */
public final class ActivityTransferResultBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by getRoot; on the inflate path it is the layout's
   * top view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View activateMaintainServiceTip;

  @NonNull
  public final SimpleTitleBar commonTitleLayout;

  @NonNull
  public final IncludeMaintainServiceInfoBinding maintainServiceInfo;

  @NonNull
  public final LinearLayout pointObtainTipLl;

  @NonNull
  public final TextView pointObtainTipTv;

  @NonNull
  public final TextView transferResultCompleteBtn;

  @NonNull
  public final TextView transferResultContinue;

  @NonNull
  public final TextView transferResultDetail;

  @NonNull
  public final ImageView transferResultImg;

  @NonNull
  public final TextView transferResultTip;

  @NonNull
  public final TextView transferResultTitle;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null; each field
   * here is therefore non-null.
   */
  private ActivityTransferResultBinding(@NonNull View rootView,
      @NonNull View activateMaintainServiceTip,
      @NonNull SimpleTitleBar commonTitleLayout,
      @NonNull IncludeMaintainServiceInfoBinding maintainServiceInfo,
      @NonNull LinearLayout pointObtainTipLl,
      @NonNull TextView pointObtainTipTv,
      @NonNull TextView transferResultCompleteBtn,
      @NonNull TextView transferResultContinue,
      @NonNull TextView transferResultDetail,
      @NonNull ImageView transferResultImg,
      @NonNull TextView transferResultTip,
      @NonNull TextView transferResultTitle) {
    this.rootView = rootView;
    this.activateMaintainServiceTip = activateMaintainServiceTip;
    this.commonTitleLayout = commonTitleLayout;
    this.maintainServiceInfo = maintainServiceInfo;
    this.pointObtainTipLl = pointObtainTipLl;
    this.pointObtainTipTv = pointObtainTipTv;
    this.transferResultCompleteBtn = transferResultCompleteBtn;
    this.transferResultContinue = transferResultContinue;
    this.transferResultDetail = transferResultDetail;
    this.transferResultImg = transferResultImg;
    this.transferResultTip = transferResultTip;
    this.transferResultTitle = transferResultTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the inflater builds no layout params and
    // the root's layout_* attributes are ignored; a container that later adds the root gives it
    // default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: if the inflater attached the view, inflate would return the
    // parent instead of the new root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_transfer_result, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityTransferResultBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    // Every failed lookup breaks out of this labelled block to the shared error path; reaching the
    // return inside means all views were found. Lookups run in field order, so only the first
    // missing id is reported: with both transfer_result_img and transfer_result_title absent, the
    // message names transfer_result_img.
    missingId: {
      id = R.id.activate_maintain_service_tip;
      // findChildViewById searches the root's children and their subtrees but not the root itself.
      View activateMaintainServiceTip = ViewBindings.findChildViewById(rootView, id);
      if (activateMaintainServiceTip == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      SimpleTitleBar commonTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.maintain_service_info;
      // The included section is found with findViewById, which also checks the root itself, and is
      // then wrapped by its own binding's bind.
      View maintainServiceInfoView = rootView.findViewById(id);
      if (maintainServiceInfoView == null) {
        break missingId;
      }
      // Built before point_obtain_tip_ll is checked, so this nested binding already exists even if
      // a later lookup fails.
      IncludeMaintainServiceInfoBinding maintainServiceInfo = IncludeMaintainServiceInfoBinding.bind(maintainServiceInfoView);

      id = R.id.point_obtain_tip_ll;
      LinearLayout pointObtainTipLl = ViewBindings.findChildViewById(rootView, id);
      if (pointObtainTipLl == null) {
        break missingId;
      }

      id = R.id.point_obtain_tip_tv;
      TextView pointObtainTipTv = ViewBindings.findChildViewById(rootView, id);
      if (pointObtainTipTv == null) {
        break missingId;
      }

      id = R.id.transfer_result_complete_btn;
      TextView transferResultCompleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (transferResultCompleteBtn == null) {
        break missingId;
      }

      id = R.id.transfer_result_continue;
      TextView transferResultContinue = ViewBindings.findChildViewById(rootView, id);
      if (transferResultContinue == null) {
        break missingId;
      }

      id = R.id.transfer_result_detail;
      TextView transferResultDetail = ViewBindings.findChildViewById(rootView, id);
      if (transferResultDetail == null) {
        break missingId;
      }

      id = R.id.transfer_result_img;
      ImageView transferResultImg = ViewBindings.findChildViewById(rootView, id);
      if (transferResultImg == null) {
        break missingId;
      }

      id = R.id.transfer_result_tip;
      TextView transferResultTip = ViewBindings.findChildViewById(rootView, id);
      if (transferResultTip == null) {
        break missingId;
      }

      id = R.id.transfer_result_title;
      TextView transferResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferResultTitle == null) {
        break missingId;
      }

      // Reached only once all eleven lookups succeed.
      return new ActivityTransferResultBinding(rootView, activateMaintainServiceTip, commonTitleLayout, maintainServiceInfo, pointObtainTipLl, pointObtainTipTv, transferResultCompleteBtn, transferResultContinue, transferResultDetail, transferResultImg, transferResultTip, transferResultTitle);
    }
    // getResourceName gives the full package:id/entry name, so a layout lacking
    // transfer_result_tip yields a message ending in id/transfer_result_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
