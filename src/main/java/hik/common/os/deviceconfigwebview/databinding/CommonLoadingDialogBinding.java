/*
 * Holds typed references to the views of the common_loading_dialog layout: a LinearLayout root, a
 * TextView and a ProgressBar. The inflate overloads build the view tree and pass it to bind. bind
 * resolves the children by id and stops at the first missing one, so a binding is only returned
 * when every field is set.
 */
package hik.common.os.deviceconfigwebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceconfigwebview.R;

public final class CommonLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idText;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child view.
   */
  @NonNull
  public final LinearLayout toastRoot;

  private CommonLoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView idText,
      @NonNull ProgressBar progressbar, @NonNull LinearLayout toastRoot) {
    this.rootView = rootView;
    this.idText = idText;
    this.progressbar = progressbar;
    this.toastRoot = toastRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from it, and the
    // attach is then done by hand. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.common_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.id_text;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The root doubles as the toast container, so getRoot() and toastRoot return the same view.
      LinearLayout toastRoot = (LinearLayout) rootView;

      return new CommonLoadingDialogBinding((LinearLayout) rootView, idText, progressbar,
          toastRoot);
    }
    // Turns the int id back into its resource name so the exception names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
