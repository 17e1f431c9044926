/*
 * Binds the record-list footer layout; like the empty-list binding it exposes a field named
 * recordEmptyLayout that is the LinearLayout root, not a child view, so no id lookups are made.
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

public final class OsvpRecordListFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout recordEmptyLayout;

  private OsvpRecordListFooterLayoutBinding(@NonNull LinearLayout rootView,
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
  public static OsvpRecordListFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpRecordListFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only R.layout.osvp_record_list_footer_layout is inflated here; attaching is left to the
    // check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_record_list_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpRecordListFooterLayoutBinding bind(@NonNull View rootView) {
    // A null view is rejected with the message rootView before either cast; after it, getRoot and
    // recordEmptyLayout return the same instance.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout recordEmptyLayout = (LinearLayout) rootView;

    return new OsvpRecordListFooterLayoutBinding((LinearLayout) rootView, recordEmptyLayout);
  }
}
