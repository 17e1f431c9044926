/*
 * Holds the root and three TextViews found by id. bind looks them up in the order cancel, content,
 * ok, so when several are absent the first in that order is the one named.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * Binding for area_select_confirm_dialog, the confirm dialog of ConfirmDialog. bind() fails with a NullPointerException naming the first child
 * view it cannot find.
 */
public final class AreaSelectConfirmDialogBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Typed as a plain View and stored without a cast, so bind accepts a root of any view class,
   * unlike the ConstraintLayout and LinearLayout casts in the other bindings.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView ok;

  public AreaSelectConfirmDialogBinding(@NonNull View rootView, @NonNull TextView cancel, @NonNull TextView content, @NonNull TextView ok) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.ok = ok;
  }

  @NonNull
  public static AreaSelectConfirmDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw below can name it.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }
      // Reached only when all three lookups returned non-null views.
      return new AreaSelectConfirmDialogBinding(rootView, cancel, content, ok);
    }
    // getResourceName yields the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
