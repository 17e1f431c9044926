/*
 * Binds the action-sheet list dialog layout, which has a RelativeLayout root, a RecyclerView and
 * three TextViews, to typed final fields. Both inflate overloads build the view tree and then pass
 * it to bind. bind can also be called directly on a tree that already exists. bind looks up the
 * four views by id in a fixed order and throws a NullPointerException that names the first one it
 * does not find.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

public final class DialogActionSheetListAxalarmmoduleCommonBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as RelativeLayout rather than
   * as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLanguageTip;

  @NonNull
  public final TextView tvTitle;

  private DialogActionSheetListAxalarmmoduleCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvList, @NonNull TextView tvCancel, @NonNull TextView tvLanguageTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
    this.tvLanguageTip = tvLanguageTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionSheetListAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionSheetListAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always left to the explicit addView below. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_action_sheet_list_axalarmmodule_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionSheetListAxalarmmoduleCommonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      // Example: if rv_list is found but tv_cancel and tv_title are both absent, control breaks
      // here and never reaches the tv_title check, so the error names tv_cancel.
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_language_tip;
      TextView tvLanguageTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogActionSheetListAxalarmmoduleCommonBinding((RelativeLayout) rootView, rvList,
          tvCancel, tvLanguageTip, tvTitle);
    }
    // Reached only through a break, with id still holding the id of the failed lookup;
    // getResourceName turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
