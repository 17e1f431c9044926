/*
 * Binds the activity_add_quick_operate_axalarmmodule layout's views to typed fields, one of which
 * is an included empty-page layout held as its own binding class. inflate builds the view tree and
 * passes its root to bind. bind looks up five child views by ID in a fixed order and throws on the
 * first one missing; only when all are found does it construct the binding.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

public final class ActivityAddQuickOperateAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmLoadEmptyPageAxalarmmoduleBinding addQuickEmptyLayout;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final RecyclerView roomRecycler;

  @NonNull
  public final TabLayout tabLayoutTitle;

  @NonNull
  public final TitleBar titleBar;

  private ActivityAddQuickOperateAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmLoadEmptyPageAxalarmmoduleBinding addQuickEmptyLayout, @NonNull Button btnAdd,
      @NonNull RecyclerView roomRecycler, @NonNull TabLayout tabLayoutTitle,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addQuickEmptyLayout = addQuickEmptyLayout;
    this.btnAdd = btnAdd;
    this.roomRecycler = roomRecycler;
    this.tabLayoutTitle = tabLayoutTitle;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddQuickOperateAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddQuickOperateAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root instead of parent; attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_quick_operate_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddQuickOperateAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.add_quick_empty_layout;
      // Typed as a plain View because only its presence is checked here; typed access comes from
      // the nested bind call below.
      View addQuickEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (addQuickEmptyLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws is raised before btn_add and the
      // later IDs are checked.
      AlarmLoadEmptyPageAxalarmmoduleBinding binding_addQuickEmptyLayout = AlarmLoadEmptyPageAxalarmmoduleBinding.bind(addQuickEmptyLayout);

      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.room_recycler;
      RecyclerView roomRecycler = ViewBindings.findChildViewById(rootView, id);
      if (roomRecycler == null) {
        break missingId;
      }

      id = R.id.tab_layout_title;
      TabLayout tabLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must itself be a LinearLayout or the
      // cast throws.
      return new ActivityAddQuickOperateAxalarmmoduleBinding((LinearLayout) rootView,
          binding_addQuickEmptyLayout, btnAdd, roomRecycler, tabLayoutTitle, titleBar);
    }
    // Example: with room_recycler absent but btn_add present, the block is left at room_recycler's
    // check, and the message names R.id.room_recycler's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
