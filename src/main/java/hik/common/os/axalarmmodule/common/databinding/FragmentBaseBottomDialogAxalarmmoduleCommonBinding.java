/*
 * Binds a bottom-dialog base layout with a LinearLayout root to typed fields: a FrameLayout, two
 * ImageViews, a LinearLayout title row, a TextView, and the root itself exposed a second time.
 * inflate builds the tree from fragment_base_bottom_dialog_axalarmmodule_common and calls bind.
 * bind looks up five ids in order. It takes rootLayout straight from rootView instead of searching
 * for it. Any id that is not found makes bind throw a NullPointerException naming it.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

public final class FragmentBaseBottomDialogAxalarmmoduleCommonBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also published as rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout slot in the layout; nothing in this class puts any content into it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Always the same object as rootView, because bind sets it from rootView by a cast rather than
   * by an id lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  private FragmentBaseBottomDialogAxalarmmoduleCommonBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivClose, @NonNull ImageView ivTitleLeft,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout rootLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivClose = ivClose;
    this.ivTitleLeft = ivTitleLeft;
    this.llTitle = llTitle;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBottomDialogAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, no attachment: the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseBottomDialogAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done separately below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_base_bottom_dialog_axalarmmodule_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseBottomDialogAxalarmmoduleCommonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      // container is searched first, so its absence is reported even if ids checked later are also
      // missing.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title_left;
      ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // No lookup is done here and id is not updated, so this step can never be the one named in
      // the error message. A root that is not a LinearLayout throws ClassCastException here,
      // before tv_title is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes rootView twice, once as the private root and once as rootLayout.
      return new FragmentBaseBottomDialogAxalarmmoduleCommonBinding((LinearLayout) rootView, container,
          ivClose, ivTitleLeft, llTitle, rootLayout, tvTitle);
    }
    // id holds the last id assigned before the break, which is always one of the five looked-up
    // ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
