/*
 * Binds the empty-page layout, whose root is a RelativeLayout, to typed fields. inflate loads the
 * layout and passes its root to bind, which looks up the one required child text view. If that
 * view is absent, bind throws a NullPointerException with its resource name.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class AlarmLoadEmptyPageAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind takes it from the root itself rather than from a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout emptyViewRl;

  @NonNull
  public final TextView emptyViewTv;

  private AlarmLoadEmptyPageAxalarmmoduleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyViewRl, @NonNull TextView emptyViewTv) {
    this.rootView = rootView;
    this.emptyViewRl = emptyViewRl;
    this.emptyViewTv = emptyViewTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmLoadEmptyPageAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmLoadEmptyPageAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; the addView below does the attaching. That call
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_load_empty_page_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmLoadEmptyPageAxalarmmoduleBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another class fails with ClassCastException
    // before empty_view_tv is checked.
    RelativeLayout emptyViewRl = (RelativeLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_view_tv;
      TextView emptyViewTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTv == null) {
        break missingId;
      }

      return new AlarmLoadEmptyPageAxalarmmoduleBinding((RelativeLayout) rootView, emptyViewRl,
          emptyViewTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
