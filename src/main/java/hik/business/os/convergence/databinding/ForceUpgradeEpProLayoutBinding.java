package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout force_upgrade_ep_pro_layout: the force-upgrade panel: its header, scrolling body and the two fold/unfold bars.
 */
public final class ForceUpgradeEpProLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout foldUnfoldLl1;

  @NonNull
  public final LinearLayout foldUnfoldLl2;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View topLayout;

  private ForceUpgradeEpProLayoutBinding(@NonNull View rootView,
      @NonNull View bottomDivider,
      @NonNull LinearLayout foldUnfoldLl1,
      @NonNull LinearLayout foldUnfoldLl2,
      @NonNull NestedScrollView scrollView,
      @NonNull View topLayout) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.foldUnfoldLl1 = foldUnfoldLl1;
    this.foldUnfoldLl2 = foldUnfoldLl2;
    this.scrollView = scrollView;
    this.topLayout = topLayout;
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
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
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

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new ForceUpgradeEpProLayoutBinding(rootView, bottomDivider, foldUnfoldLl1, foldUnfoldLl2, scrollView, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
