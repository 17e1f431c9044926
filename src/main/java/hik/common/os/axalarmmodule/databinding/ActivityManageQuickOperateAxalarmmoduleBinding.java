/*
 * Keeps typed references to the root LinearLayout of activity_manage_quick_operate_axalarmmodule,
 * a RecyclerView, a TitleBar, a TextView and an included layout wrapped in its own
 * AlarmLoadEmptyPageAxalarmmoduleBinding. Inflation always ends in bind. bind checks the ids in a
 * fixed order, binds the included layout first, and throws naming the first id it cannot find.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

/**
 * {@link ViewBinding} for {@code activity_manage_quick_operate_axalarmmodule.xml}.
 */
public final class ActivityManageQuickOperateAxalarmmoduleBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied root to LinearLayout, so other root types fail
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the result of AlarmLoadEmptyPageAxalarmmoduleBinding.bind for the view with id
   * manage_quick_empty_layout, not that view itself.
   */
  @NonNull
  public final AlarmLoadEmptyPageAxalarmmoduleBinding manageQuickEmptyLayout;

  @NonNull
  public final RecyclerView manageRecycler;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDragTip;

  private ActivityManageQuickOperateAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmLoadEmptyPageAxalarmmoduleBinding manageQuickEmptyLayout,
      @NonNull RecyclerView manageRecycler, @NonNull TitleBar titleBar,
      @NonNull TextView tvDragTip) {
    this.rootView = rootView;
    this.manageQuickEmptyLayout = manageQuickEmptyLayout;
    this.manageRecycler = manageRecycler;
    this.titleBar = titleBar;
    this.tvDragTip = tvDragTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageQuickOperateAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageQuickOperateAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_manage_quick_operate_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageQuickOperateAxalarmmoduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.manage_quick_empty_layout;
      View manageQuickEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageQuickEmptyLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it is called even when a later id in
      // this layout turns out to be missing.
      AlarmLoadEmptyPageAxalarmmoduleBinding binding_manageQuickEmptyLayout = AlarmLoadEmptyPageAxalarmmoduleBinding.bind(manageQuickEmptyLayout);

      id = R.id.manage_recycler;
      RecyclerView manageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (manageRecycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_drag_tip;
      TextView tvDragTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDragTip == null) {
        break missingId;
      }

      return new ActivityManageQuickOperateAxalarmmoduleBinding((LinearLayout) rootView,
          binding_manageQuickEmptyLayout, manageRecycler, titleBar, tvDragTip);
    }
    // id still holds the id that broke out. With the empty layout and manage_recycler found but
    // title_bar missing, the message ends in the title_bar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
