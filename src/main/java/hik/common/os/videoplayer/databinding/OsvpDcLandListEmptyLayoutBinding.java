/*
 * Binds the landscape empty-list layout, whose root LinearLayout is itself the only exposed view.
 * inflate builds it from the layout resource, and bind wraps the root without looking up any
 * child.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.videoplayer.R;

public final class OsvpDcLandListEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout recordEmptyLayout;

  private OsvpDcLandListEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout recordEmptyLayout) {
    this.rootView = rootView;
    this.recordEmptyLayout = recordEmptyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpDcLandListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpDcLandListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.osvp_dc_land_list_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpDcLandListEmptyLayoutBinding bind(@NonNull View rootView) {
    // No child is looked up, so the only check is on the root itself. A null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    LinearLayout recordEmptyLayout = (LinearLayout) rootView;

    return new OsvpDcLandListEmptyLayoutBinding((LinearLayout) rootView, recordEmptyLayout);
  }
}
