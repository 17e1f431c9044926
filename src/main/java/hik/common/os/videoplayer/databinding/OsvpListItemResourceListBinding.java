/*
 * Wraps a resource list row whose LinearLayout root contains a RelativeLayout container, a name
 * TextView and three AppCompatImageView icons. Callers either inflate through one of the two
 * inflate methods or hand an existing root to bind. Either way, bind performs five id lookups in
 * sequence and constructs the holder only after each one returns a view. A failed lookup ends the
 * sequence and raises an exception that carries the resource name of that id.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpListItemResourceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout despite its name; bind assigns the view found under resource_image_ll
   * to this type.
   */
  @NonNull
  public final RelativeLayout resourceImageLl;

  @NonNull
  public final TextView resourceNameTv;

  @NonNull
  public final AppCompatImageView resourceOnlineStateIv;

  @NonNull
  public final AppCompatImageView resourcePlayStateIv;

  @NonNull
  public final AppCompatImageView resourceSnapIv;

  private OsvpListItemResourceListBinding(@NonNull LinearLayout rootView,
                                          @NonNull RelativeLayout resourceImageLl,
                                          @NonNull TextView resourceNameTv,
                                          @NonNull AppCompatImageView resourceOnlineStateIv,
                                          @NonNull AppCompatImageView resourcePlayStateIv,
                                          @NonNull AppCompatImageView resourceSnapIv) {
    this.rootView = rootView;
    this.resourceImageLl = resourceImageLl;
    this.resourceNameTv = resourceNameTv;
    this.resourceOnlineStateIv = resourceOnlineStateIv;
    this.resourcePlayStateIv = resourcePlayStateIv;
    this.resourceSnapIv = resourceSnapIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typed concretely rather than as View.
    return rootView;
  }

  @NonNull
  public static OsvpListItemResourceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpListItemResourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's own root; parent, when non-null, only
    // provides layout params until the optional addView below.
    View root = inflater.inflate(R.layout.osvp_list_item_resource_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpListItemResourceListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Five lookups in declaration order; a layout lacking resource_play_state_iv fails at the
    // fourth step, and the three views already found are discarded.
    missingId: {
      id = R.id.resource_image_ll;
      RelativeLayout resourceImageLl = ViewBindings.findChildViewById(rootView, id);
      if (resourceImageLl == null) {
        break missingId;
      }

      id = R.id.resource_name_tv;
      TextView resourceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (resourceNameTv == null) {
        break missingId;
      }

      id = R.id.resource_online_state_iv;
      AppCompatImageView resourceOnlineStateIv = ViewBindings.findChildViewById(rootView, id);
      if (resourceOnlineStateIv == null) {
        break missingId;
      }

      id = R.id.resource_play_state_iv;
      AppCompatImageView resourcePlayStateIv = ViewBindings.findChildViewById(rootView, id);
      if (resourcePlayStateIv == null) {
        break missingId;
      }

      id = R.id.resource_snap_iv;
      AppCompatImageView resourceSnapIv = ViewBindings.findChildViewById(rootView, id);
      if (resourceSnapIv == null) {
        break missingId;
      }

      return new OsvpListItemResourceListBinding((LinearLayout) rootView, resourceImageLl,
          resourceNameTv, resourceOnlineStateIv, resourcePlayStateIv, resourceSnapIv);
    }
    // getResourceName yields a package:type/name string, so the message reads like "Missing
    // required view with ID: <package>:id/resource_name_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
