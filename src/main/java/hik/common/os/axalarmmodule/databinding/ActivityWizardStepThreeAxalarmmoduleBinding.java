/*
 * Binds the third wizard step's layout and exposes its complete button, install-list RecyclerView,
 * empty-page include, title bar and two text labels as final fields. inflate builds the tree from
 * the layout resource and passes it to bind. bind resolves the children in a fixed order, wraps
 * the include in its own binding, and passes everything to the private constructor. If any lookup
 * fails, bind throws with the missing view's resource name.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

public final class ActivityWizardStepThreeAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btStepThreeComplete;

  /**
   * A plain RecyclerView with no pull-to-refresh wrapper, so adapter and layout manager setup are
   * left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerInstallList;

  /**
   * Nested binding of the included empty-page layout. Its children are reached through this
   * object.
   */
  @NonNull
  public final AlarmLoadEmptyPageAxalarmmoduleBinding stepThreeEmptyLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvStepThreeTile;

  @NonNull
  public final TextView tvStepThreeTip;

  private ActivityWizardStepThreeAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btStepThreeComplete, @NonNull RecyclerView recyclerInstallList,
      @NonNull AlarmLoadEmptyPageAxalarmmoduleBinding stepThreeEmptyLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvStepThreeTile,
      @NonNull TextView tvStepThreeTip) {
    this.rootView = rootView;
    this.btStepThreeComplete = btStepThreeComplete;
    this.recyclerInstallList = recyclerInstallList;
    this.stepThreeEmptyLayout = stepThreeEmptyLayout;
    this.titleBar = titleBar;
    this.tvStepThreeTile = tvStepThreeTile;
    this.tvStepThreeTip = tvStepThreeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWizardStepThreeAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWizardStepThreeAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params. When attachToParent is true, parent
    // must be non-null since it is then used to add the view.
    View root = inflater.inflate(R.layout.activity_wizard_step_three_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWizardStepThreeAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in order; the first missing id is reported.
    int id;
    // Lookups stop at the first failure. For example, if tv_step_three_tile is absent,
    // bt_step_three_complete, recycler_install_list, step_three_empty_layout and title_bar resolve
    // first, and the message names tv_step_three_tile.
    missingId: {
      id = R.id.bt_step_three_complete;
      Button btStepThreeComplete = ViewBindings.findChildViewById(rootView, id);
      if (btStepThreeComplete == null) {
        break missingId;
      }

      id = R.id.recycler_install_list;
      RecyclerView recyclerInstallList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInstallList == null) {
        break missingId;
      }

      View stepThreeEmptyLayout;
      id = R.id.step_three_empty_layout;
      // Fetched as a plain View, because it is converted below into the include's binding type.
      stepThreeEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeEmptyLayout == null) {
        break missingId;
      }
      // The include's bind checks its own children and can throw before title_bar and the text
      // views are looked up.
      AlarmLoadEmptyPageAxalarmmoduleBinding binding_stepThreeEmptyLayout = AlarmLoadEmptyPageAxalarmmoduleBinding.bind(stepThreeEmptyLayout);

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_step_three_tile;
      TextView tvStepThreeTile = ViewBindings.findChildViewById(rootView, id);
      if (tvStepThreeTile == null) {
        break missingId;
      }

      id = R.id.tv_step_three_tip;
      TextView tvStepThreeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStepThreeTip == null) {
        break missingId;
      }

      // The two TextViews share a type, so swapping tvStepThreeTile and tvStepThreeTip here would
      // compile but bind the labels to the wrong fields.
      return new ActivityWizardStepThreeAxalarmmoduleBinding((LinearLayout) rootView,
          btStepThreeComplete, recyclerInstallList, binding_stepThreeEmptyLayout, titleBar,
          tvStepThreeTile, tvStepThreeTip);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
