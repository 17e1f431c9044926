/*
 * Binds the record-filter layout, a FrameLayout root whose one required child is a RecyclerView,
 * into an object exposing that list as a final field. inflate creates the layout and passes its
 * root to bind, which looks the list up by ID and throws if it is absent.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpPlaybackRecordFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recordTypeList;

  private OsvpPlaybackRecordFilterLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recordTypeList) {
    this.rootView = rootView;
    this.recordTypeList = recordTypeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPlaybackRecordFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPlaybackRecordFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below so that the inflater returns
    // the layout root, which bind casts to FrameLayout; that attach needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.osvp_playback_record_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPlaybackRecordFilterLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.record_type_list;
      RecyclerView recordTypeList = ViewBindings.findChildViewById(rootView, id);
      if (recordTypeList == null) {
        break missingId;
      }

      // The root is cast only after the list is found, so a missing list is reported before a root
      // of the wrong class.
      return new OsvpPlaybackRecordFilterLayoutBinding((FrameLayout) rootView, recordTypeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
