/*
 * Binds the os_cw_add_item layout, a LinearLayout root holding a single TextView addTv. The
 * inflate overloads inflate the layout and hand the root to bind. bind requires addTv and
 * otherwise throws NullPointerException naming it.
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

public final class OsCwAddItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addTv;

  private OsCwAddItemBinding(@NonNull LinearLayout rootView, @NonNull TextView addTv) {
    this.rootView = rootView;
    this.addTv = addTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false yields the layout root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.os_cw_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwAddItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // With a single lookup, any failure reports R.id.addTv.
    missingId: {
      id = R.id.addTv;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new OsCwAddItemBinding((LinearLayout) rootView, addTv);
    }
    // Only reached by the break; the id is converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
