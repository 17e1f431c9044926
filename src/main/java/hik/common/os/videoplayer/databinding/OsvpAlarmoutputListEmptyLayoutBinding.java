/*
 * Binds a layout whose root is a FrameLayout to typed references to the child views it must
 * contain, here a single LinearLayout. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or call bind on a view they already hold. bind
 * resolves each child by resource ID and builds a holder whose fields never change afterwards.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpAlarmoutputListEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout nodataLayout;

  private OsvpAlarmoutputListEmptyLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout nodataLayout) {
    this.rootView = rootView;
    this.nodataLayout = nodataLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpAlarmoutputListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpAlarmoutputListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without adding
    // the view. Attaching is done by hand below, so bind always gets the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.osvp_alarmoutput_list_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpAlarmoutputListEmptyLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends in an exception.
    int id;
    missingId: {
      id = R.id.nodata_layout;
      LinearLayout nodataLayout = ViewBindings.findChildViewById(rootView, id);
      if (nodataLayout == null) {
        break missingId;
      }

      return new OsvpAlarmoutputListEmptyLayoutBinding((FrameLayout) rootView, nodataLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
