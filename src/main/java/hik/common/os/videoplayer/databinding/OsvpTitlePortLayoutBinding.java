/*
 * Binds the osvp_title_port_layout views: a back ImageView, a RecyclerView, a RelativeLayout and a
 * title TextView inside a FrameLayout root. The inflate overloads inflate that resource and pass
 * the result to bind. bind resolves the four children by id, one after another, and throws
 * NullPointerException naming the first id it cannot find. When all are found, it builds the
 * binding with the root reused as videoTitleRoot.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpTitlePortLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * RecyclerView child located by id. This binding only holds the view and sets up no adapter or
   * layout manager for it.
   */
  @NonNull
  public final RecyclerView titleButtonRv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Same object as rootView, typed as FrameLayout for callers.
   */
  @NonNull
  public final FrameLayout videoTitleRoot;

  private OsvpTitlePortLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIv,
      @NonNull RecyclerView titleButtonRv, @NonNull RelativeLayout titleRl,
      @NonNull TextView titleTv, @NonNull FrameLayout videoTitleRoot) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.titleButtonRv = titleButtonRv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.videoTitleRoot = videoTitleRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpTitlePortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root has no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpTitlePortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.osvp_title_port_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpTitlePortLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // The id variable is overwritten before each lookup, so after a break it holds the id of the
      // failed lookup only. For example, a missing title_button_rv exits here with id equal to
      // R.id.title_button_rv.
      id = R.id.title_button_rv;
      RecyclerView titleButtonRv = ViewBindings.findChildViewById(rootView, id);
      if (titleButtonRv == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is not among the views findChildViewById searches, so it is reused directly. The
      // cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout videoTitleRoot = (FrameLayout) rootView;

      return new OsvpTitlePortLayoutBinding((FrameLayout) rootView, backIv, titleButtonRv, titleRl,
          titleTv, videoTitleRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
