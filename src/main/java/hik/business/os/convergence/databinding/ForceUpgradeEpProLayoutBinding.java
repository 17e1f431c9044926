/*
 * Wraps an already built force-upgrade view tree and hands out typed references to its 24 child
 * views, so callers skip repeated id lookups. The only way to get an instance is bind, which walks
 * the ids in a fixed order, stops at the first absent one and throws; otherwise it passes every
 * found view to the private constructor in one call. The class has no inflate method, so the
 * caller inflates or includes the layout first and then calls bind on its root. All fields are
 * final and set once, and getRoot returns the view given to bind.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout force_upgrade_ep_pro_layout: the force-upgrade panel: its header, scrolling body and the two fold/unfold bars.
 */
public final class ForceUpgradeEpProLayoutBinding implements ViewBinding {
  /**
   * Held as a plain View, so getRoot offers only the View API; this is the view passed to bind
   * itself, never one found by id.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView agreeIv;

  @NonNull
  public final LinearLayout agreeServiceAgreementLayout;

  @NonNull
  public final TextView agreeTv;

  /**
   * Typed only as View, like headerView, svOverlay and topLayout, so callers reach just the View
   * API (visibility, sizing, listeners) through it without a cast.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * A TextView despite its name; if the layout put another view type under this id, the assignment
   * in bind would throw ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final RelativeLayout contactUsRl;

  @NonNull
  public final TextView contactUsTv;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final LinearLayout foldUnfoldLl1;

  @NonNull
  public final LinearLayout foldUnfoldLl2;

  @NonNull
  public final TextView foldUnfoldTv1;

  @NonNull
  public final TextView foldUnfoldTv2;

  @NonNull
  public final TextView forceUpgradeText1;

  @NonNull
  public final LinearLayout forceUpgradeTipHint;

  @NonNull
  public final View headerView;

  /**
   * notUpgradeButton is a Button while upgradeButton further down is a RelativeLayout, so the two
   * actions are handled through different view types.
   */
  @NonNull
  public final Button notUpgradeButton;

  @NonNull
  public final TextView reloginTip;

  @NonNull
  public final FrameLayout roundFl;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView subscribeServiceIv;

  @NonNull
  public final LinearLayout subscribeServiceLl;

  @NonNull
  public final View svOverlay;

  @NonNull
  public final View topLayout;

  @NonNull
  public final RelativeLayout upgradeButton;

  /**
   * Private, so instances come only from bind, which has already rejected every null; the
   * constructor just stores references, so each field is the same object that sits in the live
   * hierarchy.
   */
  private ForceUpgradeEpProLayoutBinding(@NonNull View rootView,
      @NonNull ImageView agreeIv,
      @NonNull LinearLayout agreeServiceAgreementLayout,
      @NonNull TextView agreeTv,
      @NonNull View bottomDivider,
      @NonNull TextView button,
      @NonNull RelativeLayout contactUsRl,
      @NonNull TextView contactUsTv,
      @NonNull TextView contentView,
      @NonNull LinearLayout foldUnfoldLl1,
      @NonNull LinearLayout foldUnfoldLl2,
      @NonNull TextView foldUnfoldTv1,
      @NonNull TextView foldUnfoldTv2,
      @NonNull TextView forceUpgradeText1,
      @NonNull LinearLayout forceUpgradeTipHint,
      @NonNull View headerView,
      @NonNull Button notUpgradeButton,
      @NonNull TextView reloginTip,
      @NonNull FrameLayout roundFl,
      @NonNull NestedScrollView scrollView,
      @NonNull ImageView subscribeServiceIv,
      @NonNull LinearLayout subscribeServiceLl,
      @NonNull View svOverlay,
      @NonNull View topLayout,
      @NonNull RelativeLayout upgradeButton) {
    this.rootView = rootView;
    this.agreeIv = agreeIv;
    this.agreeServiceAgreementLayout = agreeServiceAgreementLayout;
    this.agreeTv = agreeTv;
    this.bottomDivider = bottomDivider;
    this.button = button;
    this.contactUsRl = contactUsRl;
    this.contactUsTv = contactUsTv;
    this.contentView = contentView;
    this.foldUnfoldLl1 = foldUnfoldLl1;
    this.foldUnfoldLl2 = foldUnfoldLl2;
    this.foldUnfoldTv1 = foldUnfoldTv1;
    this.foldUnfoldTv2 = foldUnfoldTv2;
    this.forceUpgradeText1 = forceUpgradeText1;
    this.forceUpgradeTipHint = forceUpgradeTipHint;
    this.headerView = headerView;
    this.notUpgradeButton = notUpgradeButton;
    this.reloginTip = reloginTip;
    this.roundFl = roundFl;
    this.scrollView = scrollView;
    this.subscribeServiceIv = subscribeServiceIv;
    this.subscribeServiceLl = subscribeServiceLl;
    this.svOverlay = svOverlay;
    this.topLayout = topLayout;
    this.upgradeButton = upgradeButton;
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
  public static ForceUpgradeEpProLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks to the error lines after the
    // block, and the return at its end means those lines run only on failure.
    missingId: {
      // Each step sets id before searching, which is what lets the error path name the view.
      // findChildViewById searches below rootView (it returns null when rootView is not a
      // ViewGroup), so the root itself never matches an id.
      id = R.id.agree_iv;
      ImageView agreeIv = ViewBindings.findChildViewById(rootView, id);
      if (agreeIv == null) {
        break missingId;
      }

      id = R.id.agree_service_agreement_layout;
      LinearLayout agreeServiceAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeServiceAgreementLayout == null) {
        break missingId;
      }

      id = R.id.agree_tv;
      TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent the earliest one is
      // reported: if both contact_us_tv and upgrade_button were absent, the message would name
      // contact_us_tv.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.contact_us_rl;
      RelativeLayout contactUsRl = ViewBindings.findChildViewById(rootView, id);
      if (contactUsRl == null) {
        break missingId;
      }

      id = R.id.contact_us_tv;
      TextView contactUsTv = ViewBindings.findChildViewById(rootView, id);
      if (contactUsTv == null) {
        break missingId;
      }

      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.fold_unfold_ll1;
      LinearLayout foldUnfoldLl1 = ViewBindings.findChildViewById(rootView, id);
      if (foldUnfoldLl1 == null) {
        break missingId;
      }

      id = R.id.fold_unfold_ll2;
      LinearLayout foldUnfoldLl2 = ViewBindings.findChildViewById(rootView, id);
      if (foldUnfoldLl2 == null) {
        break missingId;
      }

      id = R.id.fold_unfold_tv1;
      TextView foldUnfoldTv1 = ViewBindings.findChildViewById(rootView, id);
      if (foldUnfoldTv1 == null) {
        break missingId;
      }

      id = R.id.fold_unfold_tv2;
      TextView foldUnfoldTv2 = ViewBindings.findChildViewById(rootView, id);
      if (foldUnfoldTv2 == null) {
        break missingId;
      }

      id = R.id.force_upgrade_text1;
      TextView forceUpgradeText1 = ViewBindings.findChildViewById(rootView, id);
      if (forceUpgradeText1 == null) {
        break missingId;
      }

      id = R.id.force_upgrade_tip_hint;
      LinearLayout forceUpgradeTipHint = ViewBindings.findChildViewById(rootView, id);
      if (forceUpgradeTipHint == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.not_upgrade_button;
      Button notUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (notUpgradeButton == null) {
        break missingId;
      }

      id = R.id.relogin_tip;
      TextView reloginTip = ViewBindings.findChildViewById(rootView, id);
      if (reloginTip == null) {
        break missingId;
      }

      id = R.id.round_fl;
      FrameLayout roundFl = ViewBindings.findChildViewById(rootView, id);
      if (roundFl == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subscribe_service_iv;
      ImageView subscribeServiceIv = ViewBindings.findChildViewById(rootView, id);
      if (subscribeServiceIv == null) {
        break missingId;
      }

      id = R.id.subscribe_service_ll;
      LinearLayout subscribeServiceLl = ViewBindings.findChildViewById(rootView, id);
      if (subscribeServiceLl == null) {
        break missingId;
      }

      id = R.id.sv_overlay;
      View svOverlay = ViewBindings.findChildViewById(rootView, id);
      if (svOverlay == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_button;
      RelativeLayout upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the arguments follow the constructor's
      // parameter order, which must stay in step with it if a view is added or removed.
      return new ForceUpgradeEpProLayoutBinding(rootView, agreeIv, agreeServiceAgreementLayout, agreeTv, bottomDivider, button, contactUsRl, contactUsTv, contentView, foldUnfoldLl1, foldUnfoldLl2, foldUnfoldTv1, foldUnfoldTv2, forceUpgradeText1, forceUpgradeTipHint, headerView, notUpgradeButton, reloginTip, roundFl, scrollView, subscribeServiceIv, subscribeServiceLl, svOverlay, topLayout, upgradeButton);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
