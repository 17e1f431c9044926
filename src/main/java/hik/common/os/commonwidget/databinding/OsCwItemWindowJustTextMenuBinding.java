/*
 * Binds a single-line menu item layout whose LinearLayout root holds one TextView. bind requires
 * that TextView, so any returned binding has a non-null text field.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwItemWindowJustTextMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.text inside the root; the only child this binding tracks.
   */
  @NonNull
  public final TextView text;

  private OsCwItemWindowJustTextMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwItemWindowJustTextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwItemWindowJustTextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the row parent-based layout params while returning
    // the row itself.
    View root = inflater.inflate(R.layout.os_cw_item_window_just_text_menu, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwItemWindowJustTextMenuBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, the block is left with its id.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new OsCwItemWindowJustTextMenuBinding((LinearLayout) rootView, text);
    }
    // Only one lookup can fail, so id here is always R.id.text and the message always names text
    // in package:id/text form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
