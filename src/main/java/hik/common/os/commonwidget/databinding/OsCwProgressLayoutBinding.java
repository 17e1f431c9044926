/*
 * Binds the os_cw_progress_layout views inside an existing parent instead of giving them a root of
 * their own. inflate inflates the layout into the given parent, and bind treats that parent as the
 * root. The binding keeps a progress bar and four other views found by id, and getRoot() returns
 * the parent itself.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwProgressLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the layout was inflated into, so bind
   * needs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar horizontalPb;

  @NonNull
  public final TextView rightBgTv;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView topTv;

  private OsCwProgressLayoutBinding(@NonNull View rootView, @NonNull ProgressBar horizontalPb,
      @NonNull TextView rightBgTv, @NonNull ImageView rightIv, @NonNull TextView rightTv,
      @NonNull TextView topTv) {
    this.rootView = rootView;
    this.horizontalPb = horizontalPb;
    this.rightBgTv = rightBgTv;
    this.rightIv = rightIv;
    this.rightTv = rightTv;
    this.topTv = topTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with a message naming it rather than inside
    // the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so calling this again on the same
    // parent adds a second copy of the views.
    inflater.inflate(R.layout.os_cw_progress_layout, parent);
    // Binds the parent, not the inflated result, because the lookups must run under the container
    // that now holds the views.
    return bind(parent);
  }

  @NonNull
  public static OsCwProgressLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Resource ids here use underscores while the fields use camel case; for example,
      // R.id.right_bg_tv fills rightBgTv.
      id = R.id.horizontal_pb;
      ProgressBar horizontalPb = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPb == null) {
        break missingId;
      }

      id = R.id.right_bg_tv;
      TextView rightBgTv = ViewBindings.findChildViewById(rootView, id);
      if (rightBgTv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      return new OsCwProgressLayoutBinding(rootView, horizontalPb, rightBgTv, rightIv, rightTv,
          topTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
