/*
 * Binds the event cover layout, a ConstraintLayout holding a cover image, a no-picture image, an
 * error message and a refresh bar with its button. inflate produces the view tree, and bind
 * resolves each child by ID in order. bind either returns a binding whose fields are all non-null
 * or throws a NullPointerException naming the first ID it could not find.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpEventCoverViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomRefreshBarLayout;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView errorMsgTv;

  @NonNull
  public final ConstraintLayout eventCoverRootLayout;

  @NonNull
  public final ImageView noPicIv;

  @NonNull
  public final TextView refreshBtn;

  private OsvpEventCoverViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomRefreshBarLayout, @NonNull ImageView coverIv,
      @NonNull TextView errorMsgTv, @NonNull ConstraintLayout eventCoverRootLayout,
      @NonNull ImageView noPicIv, @NonNull TextView refreshBtn) {
    this.rootView = rootView;
    this.bottomRefreshBarLayout = bottomRefreshBarLayout;
    this.coverIv = coverIv;
    this.errorMsgTv = errorMsgTv;
    this.eventCoverRootLayout = eventCoverRootLayout;
    this.noPicIv = noPicIv;
    this.refreshBtn = refreshBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpEventCoverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpEventCoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned view as the inflated root,
    // and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.osvp_event_cover_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpEventCoverViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so breaking out of this labeled block leaves it
    // pointing at the missing view for the error below.
    missingId: {
      id = R.id.bottom_refresh_bar_layout;
      ConstraintLayout bottomRefreshBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRefreshBarLayout == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.error_msg_tv;
      TextView errorMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgTv == null) {
        break missingId;
      }

      // eventCoverRootLayout is not searched for; it is the root view itself. So getRoot() and
      // this field return the same object, and this step cannot trigger the missing-ID path.
      ConstraintLayout eventCoverRootLayout = (ConstraintLayout) rootView;

      id = R.id.no_pic_iv;
      ImageView noPicIv = ViewBindings.findChildViewById(rootView, id);
      if (noPicIv == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      TextView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      return new OsvpEventCoverViewBinding((ConstraintLayout) rootView, bottomRefreshBarLayout,
          coverIv, errorMsgTv, eventCoverRootLayout, noPicIv, refreshBtn);
    }
    // For example, a layout without no_pic_iv stops at that lookup, skips refresh_btn and reports
    // the resource name of no_pic_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
