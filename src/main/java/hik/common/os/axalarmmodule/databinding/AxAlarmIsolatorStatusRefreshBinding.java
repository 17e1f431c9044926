/*
 * Binds the ax_alarm_isolator_status_refresh layout: a LinearLayout root holding a Lottie
 * animation view and a plain image view, both for status refresh. inflate produces the view tree,
 * and bind resolves av_status_refresh, then iv_status_refresh. It returns the binding only when
 * both exist and reports a missing child as a NullPointerException carrying its resource name.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.axalarmmodule.R;

@SuppressWarnings("checkstyle:Indentation")
public final class AxAlarmIsolatorStatusRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView avStatusRefresh;

  @NonNull
  public final ImageView ivStatusRefresh;

  private AxAlarmIsolatorStatusRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView avStatusRefresh, @NonNull ImageView ivStatusRefresh) {
    this.rootView = rootView;
    this.avStatusRefresh = avStatusRefresh;
    this.ivStatusRefresh = ivStatusRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxAlarmIsolatorStatusRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxAlarmIsolatorStatusRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ax_alarm_isolator_status_refresh, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxAlarmIsolatorStatusRefreshBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break jumps past the block with id still holding the id just searched. For instance, a
    // missing iv_status_refresh leaves id at R.id.iv_status_refresh, not av_status_refresh.
    missingId: {
      id = R.id.av_status_refresh;
      LottieAnimationView avStatusRefresh = ViewBindings.findChildViewById(rootView, id);
      if (avStatusRefresh == null) {
        break missingId;
      }

      id = R.id.iv_status_refresh;
      ImageView ivStatusRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusRefresh == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException if bind is given a view of another
      // type.
      return new AxAlarmIsolatorStatusRefreshBinding((LinearLayout) rootView, avStatusRefresh,
          ivStatusRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
