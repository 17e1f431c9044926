/*
 * Binds the views of the os_cw_multiple_checked_title_top_dialog layout to typed final fields, so
 * callers reach them without their own lookups. Both inflate overloads end in bind. bind finds
 * each required descendant by id and builds the object only when all of them are present.
 * Otherwise it throws, naming the first missing id. The private constructor sets every field once,
 * so a binding always refers to the one view tree it was bound to.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.checkbox.SmoothCheckBox;

public final class OsCwMultipleCheckedTitleTopDialogBinding implements ViewBinding {
  /**
   * Holds the same object as rootLayout, because bind fills both by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmoothCheckBox checkbox;

  @NonNull
  public final TextView choiceTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button confirm;

  @NonNull
  public final View divider;

  @NonNull
  public final View line;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final TextView title;

  private OsCwMultipleCheckedTitleTopDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SmoothCheckBox checkbox, @NonNull TextView choiceTv, @NonNull ImageView closeIv,
      @NonNull Button confirm, @NonNull View divider, @NonNull View line,
      @NonNull ListView listView, @NonNull LinearLayout rootLayout, @NonNull TextView selectTv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.choiceTv = choiceTv;
    this.closeIv = closeIv;
    this.confirm = confirm;
    this.divider = divider;
    this.line = line;
    this.listView = listView;
    this.rootLayout = rootLayout;
    this.selectTv = selectTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwMultipleCheckedTitleTopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated with no parent to resolve its layout
    // attributes against and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwMultipleCheckedTitleTopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the call returns the
    // layout's own root for bind rather than the parent. The parent only supplies layout params
    // here. Attaching is done by addView below, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.os_cw_multiple_checked_title_top_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwMultipleCheckedTitleTopDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.checkbox;
      SmoothCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.choiceTv;
      TextView choiceTv = ViewBindings.findChildViewById(rootView, id);
      if (choiceTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root view fills rootLayout by cast rather than lookup, so a root that is not a
      // LinearLayout fails here with ClassCastException instead of the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.selectTv;
      TextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OsCwMultipleCheckedTitleTopDialogBinding((LinearLayout) rootView, checkbox, choiceTv,
          closeIv, confirm, divider, line, listView, rootLayout, selectTv, title);
    }
    // getResourceName turns the stored id into package:type/name form. For example, a layout
    // lacking choiceTv passes the checkbox check, breaks with id set to R.id.choiceTv, and reports
    // that name even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
