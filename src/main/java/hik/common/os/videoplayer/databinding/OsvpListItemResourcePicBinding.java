/*
 * Binds a resource item layout with a RelativeLayout root that holds a RelativeLayout container, a
 * name text, three AppCompatImageView state icons and a ShapeableImageView snapshot. Compared with
 * the list-row holder, it adds resourceSelectStateIv and types resourceSnapIv as
 * ShapeableImageView. The inflate overloads turn the layout resource into a view tree and pass its
 * root to bind. bind then resolves the six ids in order and either constructs the holder or
 * throws, naming the missing id.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import hik.common.os.videoplayer.R;

public final class OsvpListItemResourcePicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout resourceImageLl;

  @NonNull
  public final TextView resourceNameTv;

  @NonNull
  public final AppCompatImageView resourceOnlineStateIv;

  @NonNull
  public final AppCompatImageView resourcePlayStateIv;

  @NonNull
  public final AppCompatImageView resourceSelectStateIv;

  /**
   * Typed as ShapeableImageView, a subclass of AppCompatImageView, so it can also be passed where
   * the list-row holder's resourceSnapIv type is expected.
   */
  @NonNull
  public final ShapeableImageView resourceSnapIv;

  /**
   * Private, so the only way in is bind, with all six views non-null.
   */
  private OsvpListItemResourcePicBinding(@NonNull RelativeLayout rootView,
                                         @NonNull RelativeLayout resourceImageLl,
                                         @NonNull TextView resourceNameTv,
                                         @NonNull AppCompatImageView resourceOnlineStateIv,
                                         @NonNull AppCompatImageView resourcePlayStateIv,
                                         @NonNull AppCompatImageView resourceSelectStateIv,
                                         @NonNull ShapeableImageView resourceSnapIv) {
    this.rootView = rootView;
    this.resourceImageLl = resourceImageLl;
    this.resourceNameTv = resourceNameTv;
    this.resourceOnlineStateIv = resourceOnlineStateIv;
    this.resourcePlayStateIv = resourcePlayStateIv;
    this.resourceSelectStateIv = resourceSelectStateIv;
    this.resourceSnapIv = resourceSnapIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpListItemResourcePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: null parent and no attach, so the root comes back standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpListItemResourcePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.osvp_list_item_resource_pic, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpListItemResourcePicBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The six checks run top to bottom; resource_select_state_iv is fifth, so if only it and
    // resource_snap_iv are missing, the error names resource_select_state_iv.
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

      id = R.id.resource_select_state_iv;
      AppCompatImageView resourceSelectStateIv = ViewBindings.findChildViewById(rootView, id);
      if (resourceSelectStateIv == null) {
        break missingId;
      }

      id = R.id.resource_snap_iv;
      ShapeableImageView resourceSnapIv = ViewBindings.findChildViewById(rootView, id);
      if (resourceSnapIv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast still requires the bound view to be a
      // RelativeLayout.
      return new OsvpListItemResourcePicBinding((RelativeLayout) rootView, resourceImageLl,
          resourceNameTv, resourceOnlineStateIv, resourcePlayStateIv, resourceSelectStateIv,
          resourceSnapIv);
    }
    // id still holds the value set just before the failed lookup, which is why each step assigns
    // id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
