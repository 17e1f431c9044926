/*
 * Binds the small empty-page layout, whose root is a LinearLayout, to typed fields. inflate loads
 * the layout and passes its root to bind, which requires one child text view. If that view is
 * absent, bind throws a NullPointerException that names the missing id.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class AlarmLoadEmptyPageSmallAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind casts the root into this field, so no child lookup is needed for
   * it.
   */
  @NonNull
  public final LinearLayout emptyViewLl;

  @NonNull
  public final TextView emptyViewTv;

  private AlarmLoadEmptyPageSmallAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyViewLl, @NonNull TextView emptyViewTv) {
    this.rootView = rootView;
    this.emptyViewLl = emptyViewLl;
    this.emptyViewTv = emptyViewTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmLoadEmptyPageSmallAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmLoadEmptyPageSmallAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching turned off, so parent only shapes the root's layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.alarm_load_empty_page_small_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmLoadEmptyPageSmallAxalarmmoduleBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before empty_view_tv is looked up.
    LinearLayout emptyViewLl = (LinearLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_view_tv;
      TextView emptyViewTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTv == null) {
        break missingId;
      }

      return new AlarmLoadEmptyPageSmallAxalarmmoduleBinding((LinearLayout) rootView, emptyViewLl,
          emptyViewTv);
    }
    // Reached only through the break, when empty_view_tv is absent. getResourceName supplies the
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
