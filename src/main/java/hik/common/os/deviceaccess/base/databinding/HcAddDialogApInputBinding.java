/*
 * Wraps a dialog layout whose only required child is a button named complete. inflate builds the
 * layout and passes the root to bind, which returns an instance or throws if the button is absent.
 */
package hik.common.os.deviceaccess.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.base.R;

public final class HcAddDialogApInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button complete;

  private HcAddDialogApInputBinding(@NonNull LinearLayout rootView, @NonNull Button complete) {
    this.rootView = rootView;
    this.complete = complete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcAddDialogApInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcAddDialogApInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so parent only supplies layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.hc_add_dialog_ap_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcAddDialogApInputBinding bind(@NonNull View rootView) {
    // With a single child there is no ordered chain of lookups, so the missing-view error is
    // raised right here.
    int id = R.id.complete;
    Button complete = ViewBindings.findChildViewById(rootView, id);
    if (complete == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the button is found, so a non-LinearLayout root throws
    // ClassCastException rather than the missing-view error.
    return new HcAddDialogApInputBinding((LinearLayout) rootView, complete);
  }
}
