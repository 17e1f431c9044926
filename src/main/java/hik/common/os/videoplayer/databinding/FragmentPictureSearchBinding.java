/*
 * Binds the fragment_picture_search layout, whose root is a LinearLayout containing an ImageView
 * and a TextView. The inflate overloads create the tree and hand the root to bind. bind checks the
 * two children by id and reuses the root itself as the layout field. As a result, the binding
 * exposes three fields but looks up only two views.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class FragmentPictureSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aiSearchPictureIv;

  /**
   * This is the root view itself, not a separate child, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final LinearLayout aiSearchPictureLayout;

  @NonNull
  public final TextView aiSearchPictureTv;

  private FragmentPictureSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aiSearchPictureIv, @NonNull LinearLayout aiSearchPictureLayout,
      @NonNull TextView aiSearchPictureTv) {
    this.rootView = rootView;
    this.aiSearchPictureIv = aiSearchPictureIv;
    this.aiSearchPictureLayout = aiSearchPictureLayout;
    this.aiSearchPictureTv = aiSearchPictureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflating, so attachToParent true with a null parent fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_picture_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ai_search_picture_iv;
      ImageView aiSearchPictureIv = ViewBindings.findChildViewById(rootView, id);
      if (aiSearchPictureIv == null) {
        break missingId;
      }

      // No lookup happens here because the root stands in for this view. A root that is not a
      // LinearLayout throws ClassCastException at this point, before ai_search_picture_tv is
      // checked.
      LinearLayout aiSearchPictureLayout = (LinearLayout) rootView;

      id = R.id.ai_search_picture_tv;
      // Reached only when the image view exists, so a layout lacking both children reports
      // ai_search_picture_iv.
      TextView aiSearchPictureTv = ViewBindings.findChildViewById(rootView, id);
      if (aiSearchPictureTv == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as aiSearchPictureLayout.
      return new FragmentPictureSearchBinding((LinearLayout) rootView, aiSearchPictureIv,
          aiSearchPictureLayout, aiSearchPictureTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
