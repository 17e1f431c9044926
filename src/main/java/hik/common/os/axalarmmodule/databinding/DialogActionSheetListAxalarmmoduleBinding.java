/*
 * Binds a layout with a LinearLayout root to a RecyclerView and three TextViews, exposed as public
 * final fields. Creation always ends in bind, which looks up the four children in a fixed order.
 * It stops at the first absent child and otherwise builds the instance through the private
 * constructor. getRoot returns the same LinearLayout that was passed to bind.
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

public final class DialogActionSheetListAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLanguageTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views that bind has already checked as non-null; no other code can call it.
   */
  private DialogActionSheetListAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull TextView tvCancel,
      @NonNull TextView tvLanguageTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
    this.tvLanguageTip = tvLanguageTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout return type narrows the View declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static DialogActionSheetListAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionSheetListAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; the attach step is separate, below.
    View root = inflater.inflate(R.layout.dialog_action_sheet_list_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionSheetListAxalarmmoduleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.rv_list;
      // Lookups run rv_list, tv_cancel, tv_language_tip, tv_title, and that order decides which id
      // gets reported when several are missing.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all four lookups have succeeded.
      return new DialogActionSheetListAxalarmmoduleBinding((LinearLayout) rootView, rvList,
          tvCancel, tvLanguageTip, tvTitle);
    }
    // Example: if tv_cancel and tv_title are both missing, the break happens at tv_cancel, so id
    // names tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
