/*
 * Binds the record-list empty layout, whose one field recordEmptyLayout is the LinearLayout root
 * itself rather than a child, so bind needs no id search.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.videoplayer.R;

public final class OsvpRecordListEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout recordEmptyLayout;

  private OsvpRecordListEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout recordEmptyLayout) {
    this.rootView = rootView;
    this.recordEmptyLayout = recordEmptyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpRecordListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpRecordListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, taking layout params from parent if one is given, and is
    // added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.osvp_record_list_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpRecordListEmptyLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // recordEmptyLayout and the root are the same object, so changes made through either field
    // show on the other; a root that is not a LinearLayout fails this cast.
    LinearLayout recordEmptyLayout = (LinearLayout) rootView;

    return new OsvpRecordListEmptyLayoutBinding((LinearLayout) rootView, recordEmptyLayout);
  }
}
