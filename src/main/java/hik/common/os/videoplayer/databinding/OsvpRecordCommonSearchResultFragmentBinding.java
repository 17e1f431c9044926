/*
 * Wraps the search-result fragment layout, whose only bound view is its ConstraintLayout root;
 * there are no child fields, so bind does no id lookups.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import hik.common.os.videoplayer.R;

public final class OsvpRecordCommonSearchResultFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private OsvpRecordCommonSearchResultFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpRecordCommonSearchResultFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpRecordCommonSearchResultFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false gives the root that parent's layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.osvp_record_common_search_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpRecordCommonSearchResultFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null view; it throws
    // with the message rootView before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OsvpRecordCommonSearchResultFragmentBinding((ConstraintLayout) rootView);
  }
}
