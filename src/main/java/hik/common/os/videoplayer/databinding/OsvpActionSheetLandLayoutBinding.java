/*
 * Binds the land action-sheet layout, a FrameLayout holding a RecyclerView and a title TextView,
 * to typed fields. Lookup happens once in bind, and the instance then only hands out the stored
 * views, so callers reuse them instead of searching the tree again.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpActionSheetLandLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView actionListRv;

  @NonNull
  public final TextView titleTv;

  private OsvpActionSheetLandLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView actionListRv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionListRv = actionListRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpActionSheetLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpActionSheetLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view as the inflated root; attaching is done by hand below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_action_sheet_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpActionSheetLandLayoutBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.action_list_rv;
      RecyclerView actionListRv = ViewBindings.findChildViewById(rootView, id);
      if (actionListRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root of any type other than FrameLayout makes
      // this cast throw.
      return new OsvpActionSheetLandLayoutBinding((FrameLayout) rootView, actionListRv, titleTv);
    }
    // For example, if action_list_rv is missing, id is still R.id.action_list_rv and title_tv is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
