/*
 * Binds a layout with a LinearLayout root to a Button and a RecyclerView. inflate leads into bind,
 * which looks up btn_complete and then recycler_view. It creates the binding only when both are
 * found, and otherwise throws with the missing id's resource name.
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

import hik.common.os.axalarmmodule.R;

public final class DialogChangeUserMgrDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Callers get instances only from bind, so both fields are non-null.
   */
  private DialogChangeUserMgrDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnComplete, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeUserMgrDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeUserMgrDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params; attach stays false so the layout's own root
    // comes back.
    View root = inflater.inflate(R.layout.dialog_change_user_mgr_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeUserMgrDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btn_complete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogChangeUserMgrDetailBinding((LinearLayout) rootView, btnComplete,
          recyclerView);
    }
    // Example: if btn_complete exists but recycler_view does not, the second check breaks and id
    // is R.id.recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
