/*
 * Gives typed access to the osvp_record_vca_search_result_fragment layout: a RelativeLayout root
 * holding one RecyclerView. inflate builds the tree and hands it to bind, which checks for
 * record_segment_list and either returns a binding with both fields set or throws.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpRecordVcaSearchResultFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recordSegmentList;

  private OsvpRecordVcaSearchResultFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recordSegmentList) {
    this.rootView = rootView;
    this.recordSegmentList = recordSegmentList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpRecordVcaSearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpRecordVcaSearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root rather than parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.osvp_record_vca_search_result_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpRecordVcaSearchResultFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.record_segment_list;
      RecyclerView recordSegmentList = ViewBindings.findChildViewById(rootView, id);
      if (recordSegmentList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new OsvpRecordVcaSearchResultFragmentBinding((RelativeLayout) rootView,
          recordSegmentList);
    }
    // Only one lookup can fail here, so the message always names record_segment_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
