/*
 * Gives the linkage rule page typed handles to its views, found once beneath a refresh layout
 * root. inflate builds the tree and calls bind, which looks up each id in a fixed order and stops
 * at the first one that is absent. Only when all lookups succeed does bind cast the root to
 * SuperSwipeRefreshLayout and pass everything to the private constructor. No included layouts are
 * bound here, so every field is a direct view.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.allenex.view.RefreshRecyclerView;
import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.EmptyDataConstraintLayout;
import hik.business.os.convergence.component.widget.SuperSwipeRefreshLayout;
import hik.business.os.convergence.feature.site.linkage.manager.ui.CustomNestedScrollView;

/**
 * View binding of layout fragment_linkage_rule_manage, the linkage rule page of a site: the template strip, the rule list with its empty view, the expiry prompt and the select and add buttons, in a refresh layout.
 */
public final class FragmentLinkageRuleManageBinding implements ViewBinding {
  /**
   * Typed SuperSwipeRefreshLayout, so the layout's top element must be that class; bind casts to
   * it when building the instance.
   */
  @NonNull
  private final SuperSwipeRefreshLayout rootView;

  @NonNull
  public final TextView allTemplateTv;

  @NonNull
  public final ConstraintLayout clLinkRules;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final RefreshRecyclerView linkageRuleRv;

  @NonNull
  public final ImageView membershipExpirePromptCloseIv;

  @NonNull
  public final LinearLayout membershipExpirePromptLayout;

  @NonNull
  public final CustomNestedScrollView nestedScrollView;

  @NonNull
  public final TextView newOrDelLinkageRuleBtn;

  @NonNull
  public final EmptyDataConstraintLayout noDataTv;

  @NonNull
  public final RelativeLayout noTemplateLayout;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView retryTemplateTv;

  @NonNull
  public final RelativeLayout ruleInfoRl;

  @NonNull
  public final RelativeLayout ruleLayout;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final LinearLayout templateLayout;

  @NonNull
  public final RecyclerView templateRv;

  @NonNull
  public final RelativeLayout templateRvLayout;

  @NonNull
  public final TextView tvLinkRulesDes;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentLinkageRuleManageBinding(@NonNull SuperSwipeRefreshLayout rootView,
      @NonNull TextView allTemplateTv,
      @NonNull ConstraintLayout clLinkRules,
      @NonNull ImageView ivRightIcon,
      @NonNull RefreshRecyclerView linkageRuleRv,
      @NonNull ImageView membershipExpirePromptCloseIv,
      @NonNull LinearLayout membershipExpirePromptLayout,
      @NonNull CustomNestedScrollView nestedScrollView,
      @NonNull TextView newOrDelLinkageRuleBtn,
      @NonNull EmptyDataConstraintLayout noDataTv,
      @NonNull RelativeLayout noTemplateLayout,
      @NonNull TextView numberTv,
      @NonNull TextView retryTemplateTv,
      @NonNull RelativeLayout ruleInfoRl,
      @NonNull RelativeLayout ruleLayout,
      @NonNull TextView selectTv,
      @NonNull LinearLayout templateLayout,
      @NonNull RecyclerView templateRv,
      @NonNull RelativeLayout templateRvLayout,
      @NonNull TextView tvLinkRulesDes) {
    this.rootView = rootView;
    this.allTemplateTv = allTemplateTv;
    this.clLinkRules = clLinkRules;
    this.ivRightIcon = ivRightIcon;
    this.linkageRuleRv = linkageRuleRv;
    this.membershipExpirePromptCloseIv = membershipExpirePromptCloseIv;
    this.membershipExpirePromptLayout = membershipExpirePromptLayout;
    this.nestedScrollView = nestedScrollView;
    this.newOrDelLinkageRuleBtn = newOrDelLinkageRuleBtn;
    this.noDataTv = noDataTv;
    this.noTemplateLayout = noTemplateLayout;
    this.numberTv = numberTv;
    this.retryTemplateTv = retryTemplateTv;
    this.ruleInfoRl = ruleInfoRl;
    this.ruleLayout = ruleLayout;
    this.selectTv = selectTv;
    this.templateLayout = templateLayout;
    this.templateRv = templateRv;
    this.templateRvLayout = templateRvLayout;
    this.tvLinkRulesDes = tvLinkRulesDes;
  }

  @Override
  @NonNull
  public SuperSwipeRefreshLayout getRoot() {
    // Narrows the return type of ViewBinding.getRoot, so callers can use refresh-layout methods
    // without casting.
    return rootView;
  }

  @NonNull
  public static FragmentLinkageRuleManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a standalone tree with no parent, so the XML root's layout attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkageRuleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so the inflater returns the new root
    // rather than parent. Passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.fragment_linkage_rule_manage, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static FragmentLinkageRuleManageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after an early break it names the view that was
    // missing.
    int id;
    // A null lookup breaks out of this block, skipping all later lookups and the return.
    missingId: {
      id = R.id.allTemplateTv;
      // Searches beneath rootView, and the typed assignment casts the result. A view of the wrong
      // class fails with ClassCastException rather than coming back null.
      TextView allTemplateTv = ViewBindings.findChildViewById(rootView, id);
      if (allTemplateTv == null) {
        break missingId;
      }

      id = R.id.cl_link_rules;
      ConstraintLayout clLinkRules = ViewBindings.findChildViewById(rootView, id);
      if (clLinkRules == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.linkageRuleRv;
      // Resolved by id and type like the others; the RefreshRecyclerView type only fixes which
      // class the layout must use at this id.
      RefreshRecyclerView linkageRuleRv = ViewBindings.findChildViewById(rootView, id);
      if (linkageRuleRv == null) {
        break missingId;
      }

      id = R.id.membershipExpirePromptCloseIv;
      ImageView membershipExpirePromptCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (membershipExpirePromptCloseIv == null) {
        break missingId;
      }

      id = R.id.membershipExpirePromptLayout;
      LinearLayout membershipExpirePromptLayout = ViewBindings.findChildViewById(rootView, id);
      if (membershipExpirePromptLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      CustomNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.newOrDelLinkageRuleBtn;
      TextView newOrDelLinkageRuleBtn = ViewBindings.findChildViewById(rootView, id);
      if (newOrDelLinkageRuleBtn == null) {
        break missingId;
      }

      id = R.id.noDataTv;
      EmptyDataConstraintLayout noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.noTemplateLayout;
      RelativeLayout noTemplateLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTemplateLayout == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.retryTemplateTv;
      TextView retryTemplateTv = ViewBindings.findChildViewById(rootView, id);
      if (retryTemplateTv == null) {
        break missingId;
      }

      id = R.id.ruleInfoRl;
      RelativeLayout ruleInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (ruleInfoRl == null) {
        break missingId;
      }

      id = R.id.ruleLayout;
      RelativeLayout ruleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleLayout == null) {
        break missingId;
      }

      id = R.id.selectTv;
      TextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.templateLayout;
      LinearLayout templateLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateLayout == null) {
        break missingId;
      }

      id = R.id.templateRv;
      RecyclerView templateRv = ViewBindings.findChildViewById(rootView, id);
      if (templateRv == null) {
        break missingId;
      }

      id = R.id.templateRvLayout;
      RelativeLayout templateRvLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateRvLayout == null) {
        break missingId;
      }

      id = R.id.tv_link_rules_des;
      TextView tvLinkRulesDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkRulesDes == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass. A root of any other class fails here
      // with ClassCastException, even though every child view was found.
      return new FragmentLinkageRuleManageBinding((SuperSwipeRefreshLayout) rootView, allTemplateTv, clLinkRules, ivRightIcon, linkageRuleRv, membershipExpirePromptCloseIv, membershipExpirePromptLayout, nestedScrollView, newOrDelLinkageRuleBtn, noDataTv, noTemplateLayout, numberTv, retryTemplateTv, ruleInfoRl, ruleLayout, selectTv, templateLayout, templateRv, templateRvLayout, tvLinkRulesDes);
    }
    // Converts the id of the failed lookup to its package:type/entry name. If templateRv is
    // absent, for example, the name ends in id/templateRv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means any binding that exists has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
