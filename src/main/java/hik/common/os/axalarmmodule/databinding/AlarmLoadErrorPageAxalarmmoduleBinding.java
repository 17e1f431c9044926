/*
 * Binds the error-page layout, whose root is a LinearLayout, to typed fields: a retry button, the
 * root itself and a hint text view. inflate loads the layout and passes its root to bind. bind
 * looks up the two children and throws a NullPointerException that names the first missing id.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class AlarmLoadErrorPageAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button areaRetry;

  /**
   * Same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout errorRetryLayout;

  @NonNull
  public final TextView failedHint;

  private AlarmLoadErrorPageAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button areaRetry, @NonNull LinearLayout errorRetryLayout,
      @NonNull TextView failedHint) {
    this.rootView = rootView;
    this.areaRetry = areaRetry;
    this.errorRetryLayout = errorRetryLayout;
    this.failedHint = failedHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmLoadErrorPageAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmLoadErrorPageAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_load_error_page_axalarmmodule, parent, false);
    // A true attachToParent requires a non-null parent. The inflater was told not to attach, so
    // this addView is the only attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmLoadErrorPageAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.area_retry;
      Button areaRetry = ViewBindings.findChildViewById(rootView, id);
      if (areaRetry == null) {
        break missingId;
      }

      // The root cast sits between the two lookups, so a root that is not a LinearLayout passes
      // the area_retry check and then throws ClassCastException here, before failed_hint is looked
      // up.
      LinearLayout errorRetryLayout = (LinearLayout) rootView;

      id = R.id.failed_hint;
      TextView failedHint = ViewBindings.findChildViewById(rootView, id);
      if (failedHint == null) {
        break missingId;
      }

      return new AlarmLoadErrorPageAxalarmmoduleBinding((LinearLayout) rootView, areaRetry,
          errorRetryLayout, failedHint);
    }
    // If area_retry is missing, id still holds its value here, so the message names area_retry
    // even when failed_hint is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
