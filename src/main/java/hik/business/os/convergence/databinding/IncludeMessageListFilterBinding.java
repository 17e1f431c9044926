/*
 * Wraps an include_message_list_filter view in a binding whose only member is the root, held in
 * the public field a and also returned by getRoot. Both inflate overloads end in bind, which here
 * does no lookup, so it accepts any view and never throws.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.R;

/**
 * View binding of layout include_message_list_filter, the filter bar included as d in
 * message_list_layout. Its readers reach the bar's views through its root, a.
 */
public final class IncludeMessageListFilterBinding implements ViewBinding {
  @NonNull
  public final View a;

  /**
   * Private, so instances come only from bind, reached either directly or through inflate.
   */
  private IncludeMessageListFilterBinding(@NonNull View a) {
    this.a = a;
  }

  @Override
  @NonNull
  public View getRoot() {
    return a;
  }

  @NonNull
  public static IncludeMessageListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMessageListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_message_list_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMessageListFilterBinding bind(@NonNull View rootView) {
    return new IncludeMessageListFilterBinding(rootView);
  }
}
