/*
 * Inflates a record-segment list row and exposes its six child views as final fields, so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree from the layout
 * resource and hand its root to bind. bind resolves each child by id in a fixed order and only
 * then calls the private constructor. If any child is absent, bind stops at that id and throws
 * instead of returning a partial object.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.RecordTypeView;

public final class OsvpListItemRecordSegmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot as the RelativeLayout that
   * bind casts it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView recordDurationTv;

  @NonNull
  public final ImageView recordPlayIv;

  @NonNull
  public final ShapeableImageView recordSnapIv;

  @NonNull
  public final RelativeLayout recordSnapRl;

  @NonNull
  public final TextView recordStartTimeTv;

  @NonNull
  public final RecordTypeView recordTypeIv;

  /**
   * Private, so every instance comes from bind after all six lookups have succeeded.
   */
  private OsvpListItemRecordSegmentBinding(@NonNull RelativeLayout rootView,
                                           @NonNull TextView recordDurationTv,
                                           @NonNull ImageView recordPlayIv,
                                           @NonNull ShapeableImageView recordSnapIv,
                                           @NonNull RelativeLayout recordSnapRl,
                                           @NonNull TextView recordStartTimeTv,
                                           @NonNull RecordTypeView recordTypeIv) {
    this.rootView = rootView;
    this.recordDurationTv = recordDurationTv;
    this.recordPlayIv = recordPlayIv;
    this.recordSnapIv = recordSnapIv;
    this.recordSnapRl = recordSnapRl;
    this.recordStartTimeTv = recordStartTimeTv;
    this.recordTypeIv = recordTypeIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpListItemRecordSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpListItemRecordSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns this layout's own root rather than the parent,
    // which is the view bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.osvp_list_item_record_segment, parent, false);
    // When attachToParent is true the parent is dereferenced directly, so a non-null parent is
    // required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpListItemRecordSegmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and the first missing one wins: if record_snap_iv is absent, id
    // already holds R.id.record_snap_iv when the break fires, so the message names that view even
    // if later ones are missing too.
    missingId: {
      id = R.id.record_duration_tv;
      TextView recordDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (recordDurationTv == null) {
        break missingId;
      }

      id = R.id.record_play_iv;
      ImageView recordPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayIv == null) {
        break missingId;
      }

      id = R.id.record_snap_iv;
      ShapeableImageView recordSnapIv = ViewBindings.findChildViewById(rootView, id);
      if (recordSnapIv == null) {
        break missingId;
      }

      id = R.id.record_snap_rl;
      RelativeLayout recordSnapRl = ViewBindings.findChildViewById(rootView, id);
      if (recordSnapRl == null) {
        break missingId;
      }

      id = R.id.record_start_time_tv;
      TextView recordStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (recordStartTimeTv == null) {
        break missingId;
      }

      id = R.id.record_type_iv;
      RecordTypeView recordTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (recordTypeIv == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout; any other view type fails here
      // after all lookups have passed.
      return new OsvpListItemRecordSegmentBinding((RelativeLayout) rootView, recordDurationTv,
          recordPlayIv, recordSnapIv, recordSnapRl, recordStartTimeTv, recordTypeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
