/*
 * Binds the record-list layout into typed fields for its edit icon, record count text, info
 * container and segment RecyclerView, all under a RelativeLayout root. inflate creates the layout
 * and passes the root to bind. bind looks up the four children in order and builds the object only
 * if all are present; otherwise it throws, naming the first absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpPlaybackRecordListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final TextView recordCountTv;

  /**
   * Found by ID as a child, unlike the root, so it is a separate RelativeLayout from the one
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout recordInfoContainer;

  @NonNull
  public final RecyclerView recordSegmentList;

  private OsvpPlaybackRecordListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView editIv, @NonNull TextView recordCountTv,
      @NonNull RelativeLayout recordInfoContainer, @NonNull RecyclerView recordSegmentList) {
    this.rootView = rootView;
    this.editIv = editIv;
    this.recordCountTv = recordCountTv;
    this.recordInfoContainer = recordInfoContainer;
    this.recordSegmentList = recordSegmentList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPlaybackRecordListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPlaybackRecordListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The manual attach below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.osvp_playback_record_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPlaybackRecordListFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The lookups run in this order, so if edit_iv and record_segment_list are both absent, the
      // message names edit_iv.
      id = R.id.edit_iv;
      ImageView editIv = ViewBindings.findChildViewById(rootView, id);
      if (editIv == null) {
        break missingId;
      }

      id = R.id.record_count_tv;
      TextView recordCountTv = ViewBindings.findChildViewById(rootView, id);
      if (recordCountTv == null) {
        break missingId;
      }

      id = R.id.record_info_container;
      RelativeLayout recordInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordInfoContainer == null) {
        break missingId;
      }

      id = R.id.record_segment_list;
      RecyclerView recordSegmentList = ViewBindings.findChildViewById(rootView, id);
      if (recordSegmentList == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a missing child is always reported
      // before a root that is not a RelativeLayout.
      return new OsvpPlaybackRecordListFragmentBinding((RelativeLayout) rootView, editIv,
          recordCountTv, recordInfoContainer, recordSegmentList);
    }
    // id still holds the ID of the failed lookup, because each id assignment comes before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
