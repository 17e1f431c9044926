/*
 * Holds typed references to a two-line item with an image: two TextViews, a RelativeLayout and an
 * ImageView. inflate places the layout directly into the supplied parent and binds that parent, so
 * the parent becomes the root returned by getRoot. bind looks up the four ids in order and throws
 * on the first absent one.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwItemviewImageTwoLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView content1Tv;

  @NonNull
  public final TextView content2Tv;

  @NonNull
  public final RelativeLayout imageLl;

  @NonNull
  public final ImageView leftIv;

  private OsCwItemviewImageTwoLineBinding(@NonNull View rootView, @NonNull TextView content1Tv,
      @NonNull TextView content2Tv, @NonNull RelativeLayout imageLl, @NonNull ImageView leftIv) {
    this.rootView = rootView;
    this.content1Tv = content1Tv;
    this.content2Tv = content2Tv;
    this.imageLl = imageLl;
    this.leftIv = leftIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwItemviewImageTwoLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because it receives the inflated content and serves as the root; null
    // fails immediately with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.os_cw_itemview_image_two_line, parent);
    return bind(parent);
  }

  @NonNull
  public static OsCwItemviewImageTwoLineBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it identifies the missing view; with
    // content1Tv and content2Tv present but imageLl absent, the message names imageLl.
    missingId: {
      id = R.id.content1Tv;
      TextView content1Tv = ViewBindings.findChildViewById(rootView, id);
      if (content1Tv == null) {
        break missingId;
      }

      id = R.id.content2Tv;
      TextView content2Tv = ViewBindings.findChildViewById(rootView, id);
      if (content2Tv == null) {
        break missingId;
      }

      id = R.id.imageLl;
      RelativeLayout imageLl = ViewBindings.findChildViewById(rootView, id);
      if (imageLl == null) {
        break missingId;
      }

      id = R.id.leftIv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View that contains the four ids can be bound.
      return new OsCwItemviewImageTwoLineBinding(rootView, content1Tv, content2Tv, imageLl,
          leftIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
