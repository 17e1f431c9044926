/*
 * Gives the delivery screen typed handles to every view it uses, found in one pass so later code
 * never searches the tree by id again. Either inflate overload builds the layout tree and passes
 * its root to bind. bind looks up each required id beneath that root in a fixed order and passes
 * the results to the private constructor. Three included sections come back as their own binding
 * objects, and a fourth is assembled here from two lookups. Fields are final and set once; if any
 * view is missing, bind stops before an instance exists.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.SimpleTitleBar;
import hik.business.os.convergence.feature.site.delivery.widget.PageIndicatorView;

/**
 * View binding of layout fragment_delivery, the site delivery page: the title bar, the header, the step indicator and step heading, the face-to-face panel with its QR code and validity, the remote delivery panel, the pager with its indicator and the more-users and end-user admin rows, in a scroll view.
 */
public final class FragmentDeliveryBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is typed as plain View because bind accepts any
   * root, unlike bindings whose root has a narrower class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View anchorView;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final View clFaceToFaceDelivery;

  @NonNull
  public final View clRemoteDelivery;

  @NonNull
  public final View clSwitchDelivery;

  @NonNull
  public final SimpleTitleBar configServiceTitleBar;

  @NonNull
  public final View deliveryContent;

  /**
   * Holds a child binding rather than a view: bind passes the included section's root to
   * IncludeDeliveryOrShareStepBinding.bind, so the section's inner views are reached through this
   * object.
   */
  @NonNull
  public final IncludeDeliveryOrShareStepBinding deliveryOrShareStep;

  @NonNull
  public final View endUserAdminLayout;

  @NonNull
  public final TextView endUserAdminTv;

  @NonNull
  public final PageIndicatorView hIndicator;

  @NonNull
  public final View handoverMoreUserLayout;

  @NonNull
  public final View handoverMoreUserTv;

  @NonNull
  public final IncludeHeaderLayoutBinding headerLayout;

  /**
   * Unlike the other included sections, this binding is constructed directly in bind from the
   * container LinearLayout and its close ImageView.
   */
  @NonNull
  public final ItemArcShareTipViewBinding itemArcShareFromTip;

  @NonNull
  public final IncludeInviteSiteStepLayoutBinding inviteSiteStepLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivQrCodeLogo;

  @NonNull
  public final ImageView ivQrLogo;

  @NonNull
  public final View ivShare;

  @NonNull
  public final NestedScrollView scrollViewRoot;

  @NonNull
  public final TextView tvDeliveryDescription;

  @NonNull
  public final TextView tvHelperMsg;

  @NonNull
  public final TextView tvQrCodeTime;

  @NonNull
  public final TextView tvQrCodeValidity;

  @NonNull
  public final TextView tvRemoteDeliveryTitle;

  @NonNull
  public final TextView tvScanDescription;

  @NonNull
  public final TextView tvScanResult;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidityDate;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewRetry;

  /**
   * Private, so instances only come from bind, which has already null-checked every argument. The
   * constructor only stores the arguments and checks nothing itself.
   */
  private FragmentDeliveryBinding(@NonNull View rootView,
      @NonNull View anchorView,
      @NonNull TextView btnRefresh,
      @NonNull View clFaceToFaceDelivery,
      @NonNull View clRemoteDelivery,
      @NonNull View clSwitchDelivery,
      @NonNull SimpleTitleBar configServiceTitleBar,
      @NonNull View deliveryContent,
      @NonNull IncludeDeliveryOrShareStepBinding deliveryOrShareStep,
      @NonNull View endUserAdminLayout,
      @NonNull TextView endUserAdminTv,
      @NonNull PageIndicatorView hIndicator,
      @NonNull View handoverMoreUserLayout,
      @NonNull View handoverMoreUserTv,
      @NonNull IncludeHeaderLayoutBinding headerLayout,
      @NonNull ItemArcShareTipViewBinding itemArcShareFromTip,
      @NonNull IncludeInviteSiteStepLayoutBinding inviteSiteStepLayout,
      @NonNull ImageView ivIcon,
      @NonNull ImageView ivQrCode,
      @NonNull ImageView ivQrCodeLogo,
      @NonNull ImageView ivQrLogo,
      @NonNull View ivShare,
      @NonNull NestedScrollView scrollViewRoot,
      @NonNull TextView tvDeliveryDescription,
      @NonNull TextView tvHelperMsg,
      @NonNull TextView tvQrCodeTime,
      @NonNull TextView tvQrCodeValidity,
      @NonNull TextView tvRemoteDeliveryTitle,
      @NonNull TextView tvScanDescription,
      @NonNull TextView tvScanResult,
      @NonNull TextView tvTitle,
      @NonNull TextView tvValidityDate,
      @NonNull ViewPager2 viewPager,
      @NonNull View viewRetry) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.btnRefresh = btnRefresh;
    this.clFaceToFaceDelivery = clFaceToFaceDelivery;
    this.clRemoteDelivery = clRemoteDelivery;
    this.clSwitchDelivery = clSwitchDelivery;
    this.configServiceTitleBar = configServiceTitleBar;
    this.deliveryContent = deliveryContent;
    this.deliveryOrShareStep = deliveryOrShareStep;
    this.endUserAdminLayout = endUserAdminLayout;
    this.endUserAdminTv = endUserAdminTv;
    this.hIndicator = hIndicator;
    this.handoverMoreUserLayout = handoverMoreUserLayout;
    this.handoverMoreUserTv = handoverMoreUserTv;
    this.headerLayout = headerLayout;
    this.itemArcShareFromTip = itemArcShareFromTip;
    this.inviteSiteStepLayout = inviteSiteStepLayout;
    this.ivIcon = ivIcon;
    this.ivQrCode = ivQrCode;
    this.ivQrCodeLogo = ivQrCodeLogo;
    this.ivQrLogo = ivQrLogo;
    this.ivShare = ivShare;
    this.scrollViewRoot = scrollViewRoot;
    this.tvDeliveryDescription = tvDeliveryDescription;
    this.tvHelperMsg = tvHelperMsg;
    this.tvQrCodeTime = tvQrCodeTime;
    this.tvQrCodeValidity = tvQrCodeValidity;
    this.tvRemoteDeliveryTitle = tvRemoteDeliveryTitle;
    this.tvScanDescription = tvScanDescription;
    this.tvScanResult = tvScanResult;
    this.tvTitle = tvTitle;
    this.tvValidityDate = tvValidityDate;
    this.viewPager = viewPager;
    this.viewRetry = viewRetry;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the exact view given to bind; after inflate, that is the freshly inflated layout
    // root.
    return rootView;
  }

  /**
   * Builds a standalone tree: it is the same as passing a null parent and false.
   */
  @NonNull
  public static FragmentDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the XML root's
    // layout attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when the caller asks to attach. Passing the
    // parent still lets the inflater build matching layout params. Attaching separately below
    // means bind receives the inflated root rather than the parent, which inflate returns when
    // attachToRoot is true.
    View root = inflater.inflate(R.layout.fragment_delivery, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null because addView
      // is called on it directly.
      parent.addView(root);
    }
    // Binding runs after attachment, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static FragmentDeliveryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When the labeled block is left early, id still names
    // the view that failed, and the code after the block turns it into the exception message.
    int id;
    // Any lookup that returns null breaks out of this block, skipping the remaining lookups and
    // the return. Control cannot fall off the end of the block, because it ends with a return.
    missingId: {
      id = R.id.anchor_view;
      // findChildViewById searches beneath rootView, not rootView itself. Assigning its generic
      // result to a typed local casts it, so a view of the wrong class fails with
      // ClassCastException rather than coming back null.
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cl_face_to_face_delivery;
      View clFaceToFaceDelivery = ViewBindings.findChildViewById(rootView, id);
      if (clFaceToFaceDelivery == null) {
        break missingId;
      }

      id = R.id.cl_remote_delivery;
      View clRemoteDelivery = ViewBindings.findChildViewById(rootView, id);
      if (clRemoteDelivery == null) {
        break missingId;
      }

      id = R.id.cl_switch_delivery;
      View clSwitchDelivery = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchDelivery == null) {
        break missingId;
      }

      id = R.id.config_service_title_bar;
      SimpleTitleBar configServiceTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (configServiceTitleBar == null) {
        break missingId;
      }

      id = R.id.delivery_content;
      View deliveryContent = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContent == null) {
        break missingId;
      }

      id = R.id.delivery_or_share_step;
      View deliveryOrShareStepView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOrShareStepView == null) {
        break missingId;
      }
      // The included section's root is found by this layout's id and then handed to its own
      // binding class, which resolves the views inside it.
      IncludeDeliveryOrShareStepBinding deliveryOrShareStep = IncludeDeliveryOrShareStepBinding.bind(deliveryOrShareStepView);

      id = R.id.end_user_admin_layout;
      View endUserAdminLayout = ViewBindings.findChildViewById(rootView, id);
      if (endUserAdminLayout == null) {
        break missingId;
      }

      id = R.id.end_user_admin_tv;
      TextView endUserAdminTv = ViewBindings.findChildViewById(rootView, id);
      if (endUserAdminTv == null) {
        break missingId;
      }

      id = R.id.h_indicator;
      PageIndicatorView hIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hIndicator == null) {
        break missingId;
      }

      id = R.id.handover_more_user_layout;
      View handoverMoreUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (handoverMoreUserLayout == null) {
        break missingId;
      }

      id = R.id.handover_more_user_tv;
      View handoverMoreUserTv = ViewBindings.findChildViewById(rootView, id);
      if (handoverMoreUserTv == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutView == null) {
        break missingId;
      }
      // Follows the same pattern as the step section: the header's binding class resolves the
      // views inside the included root.
      IncludeHeaderLayoutBinding headerLayout = IncludeHeaderLayoutBinding.bind(headerLayoutView);

      id = R.id.item_arc_share_from_tip;
      // The tip container must be a LinearLayout, because it becomes the root of the binding built
      // a few lines below.
      LinearLayout itemArcShareFromTipRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemArcShareFromTipRoot == null) {
        break missingId;
      }
      // Searches inside the tip container rather than under rootView. Because id is overwritten
      // first, a missing close icon is reported as arc_share_tip_close, not as
      // item_arc_share_from_tip.
      id = R.id.arc_share_tip_close;
      ImageView arcShareTipClose = ViewBindings.findChildViewById(itemArcShareFromTipRoot, id);
      if (arcShareTipClose == null) {
        break missingId;
      }
      // Built from the two views just found, rather than by calling a bind method on the
      // container.
      ItemArcShareTipViewBinding itemArcShareFromTip =
          new ItemArcShareTipViewBinding(itemArcShareFromTipRoot, arcShareTipClose);

      id = R.id.invite_site_step_layout;
      View inviteSiteStepLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (inviteSiteStepLayoutView == null) {
        break missingId;
      }
      IncludeInviteSiteStepLayoutBinding inviteSiteStepLayout = IncludeInviteSiteStepLayoutBinding.bind(inviteSiteStepLayoutView);

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_qr_code_logo;
      ImageView ivQrCodeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCodeLogo == null) {
        break missingId;
      }

      id = R.id.iv_qr_logo;
      ImageView ivQrLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivQrLogo == null) {
        break missingId;
      }

      id = R.id.iv_share;
      View ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.scroll_view_root;
      NestedScrollView scrollViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewRoot == null) {
        break missingId;
      }

      id = R.id.tv_delivery_description;
      TextView tvDeliveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDescription == null) {
        break missingId;
      }

      id = R.id.tv_helper_msg;
      TextView tvHelperMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvHelperMsg == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_time;
      TextView tvQrCodeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeTime == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_validity;
      TextView tvQrCodeValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeValidity == null) {
        break missingId;
      }

      id = R.id.tv_remote_delivery_title;
      TextView tvRemoteDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.tv_scan_description;
      TextView tvScanDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDescription == null) {
        break missingId;
      }

      id = R.id.tv_scan_result;
      TextView tvScanResult = ViewBindings.findChildViewById(rootView, id);
      if (tvScanResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_validity_date;
      TextView tvValidityDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityDate == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_retry;
      View viewRetry = ViewBindings.findChildViewById(rootView, id);
      if (viewRetry == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. Arguments must follow the constructor's
      // parameter order: many share the type View or TextView, so a swap would still compile but
      // wire the wrong view to a field.
      return new FragmentDeliveryBinding(rootView, anchorView, btnRefresh, clFaceToFaceDelivery, clRemoteDelivery, clSwitchDelivery, configServiceTitleBar, deliveryContent, deliveryOrShareStep, endUserAdminLayout, endUserAdminTv, hIndicator, handoverMoreUserLayout, handoverMoreUserTv, headerLayout, itemArcShareFromTip, inviteSiteStepLayout, ivIcon, ivQrCode, ivQrCodeLogo, ivQrLogo, ivShare, scrollViewRoot, tvDeliveryDescription, tvHelperMsg, tvQrCodeTime, tvQrCodeValidity, tvRemoteDeliveryTitle, tvScanDescription, tvScanResult, tvTitle, tvValidityDate, viewPager, viewRetry);
    }
    // id still holds the value set just before the failed check. If iv_qr_code is absent, for
    // example, getResourceName returns the full name in package:type/entry form, ending in
    // id/iv_qr_code.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so any binding that exists has every field filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
