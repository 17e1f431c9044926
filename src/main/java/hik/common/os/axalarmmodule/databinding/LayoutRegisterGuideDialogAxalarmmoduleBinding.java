/*
 * Binds the register-guide dialog layout, which holds a FeedbackItemView and a RecyclerView under
 * a LinearLayout root. inflate builds the tree from the layout resource and passes its root to
 * bind. bind looks up both children by ID and builds the holder only after both are found, so
 * every public field is non-null once an instance exists. If either lookup fails, bind throws a
 * NullPointerException that carries the resource name.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.commonwidget.dialog.FeedbackItemView;

public final class LayoutRegisterGuideDialogAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedbackItemView extAddGuideRemindView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutRegisterGuideDialogAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull FeedbackItemView extAddGuideRemindView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.extAddGuideRemindView = extAddGuideRemindView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterGuideDialogAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterGuideDialogAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_register_guide_dialog_axalarmmodule, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterGuideDialogAxalarmmoduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported.
    int id;
    missingId: {
      id = R.id.ext_add_guide_remind_view;
      FeedbackItemView extAddGuideRemindView = ViewBindings.findChildViewById(rootView, id);
      if (extAddGuideRemindView == null) {
        break missingId;
      }

      // This lookup runs only after ext_add_guide_remind_view is found. If both views are missing,
      // id still holds the first one, so that is the name reported.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutRegisterGuideDialogAxalarmmoduleBinding((LinearLayout) rootView,
          extAddGuideRemindView, recyclerView);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
