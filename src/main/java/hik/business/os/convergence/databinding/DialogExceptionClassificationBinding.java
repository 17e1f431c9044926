/*
 * Binds the exception classification dialog's root to its confirm text, close icon, expandable
 * list and reset text. bind looks up four ids in alphabetical order and throws on the first one
 * missing. Otherwise it passes them to the private constructor, and getRoot returns the root that
 * was given.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout dialog_exception_classification: the exception classification filter dialog.
 */
public final class DialogExceptionClassificationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The field name is btnOK while the layout id is btn_ok; lookups use the id, so renaming the
   * field does not affect binding.
   */
  @NonNull
  public final TextView btnOK;

  @NonNull
  public final ImageView close;

  /**
   * Typed ExpandableListView; bind sets no adapter, so the caller supplies the group and child
   * data.
   */
  @NonNull
  public final ExpandableListView exceptionClassificationEvl;

  /**
   * A TextView, like btnOK; the constructor call must keep the two apart by position alone.
   */
  @NonNull
  public final TextView reset;

  private DialogExceptionClassificationBinding(@NonNull View rootView,
      @NonNull TextView btnOK,
      @NonNull ImageView close,
      @NonNull ExpandableListView exceptionClassificationEvl,
      @NonNull TextView reset) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.close = close;
    this.exceptionClassificationEvl = exceptionClassificationEvl;
    this.reset = reset;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static DialogExceptionClassificationBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the missing id.
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.exception_classification_evl;
      ExpandableListView exceptionClassificationEvl = ViewBindings.findChildViewById(rootView, id);
      if (exceptionClassificationEvl == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      // All four lookups succeeded to reach here.
      return new DialogExceptionClassificationBinding(rootView, btnOK, close, exceptionClassificationEvl, reset);
    }
    // Example: a layout without reset reports a name ending in ":id/reset".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
