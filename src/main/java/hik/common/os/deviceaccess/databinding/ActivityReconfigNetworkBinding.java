/*
 * Binds the network reconfiguration screen, which has a title bar and a FrameLayout for fragment
 * content. inflate builds the layout and calls bind. bind requires both views and the LinearLayout
 * root, or it throws.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class ActivityReconfigNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout with id content_fragment; bind fails if it is absent.
   */
  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final TitleBar titleBar;

  private ActivityReconfigNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFragment, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.contentFragment = contentFragment;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReconfigNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReconfigNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens through addView when the flag
    // is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reconfig_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReconfigNetworkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Two lookups in order: content_fragment first, then title_bar. The first missing one stops
    // the search.
    missingId: {
      id = R.id.content_fragment;
      FrameLayout contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityReconfigNetworkBinding((LinearLayout) rootView, contentFragment, titleBar);
    }
    // id holds whichever lookup failed, for example title_bar's id when only the content frame was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
