/*
 * Gives typed access to the views of the activity_ys_ap_config_failed layout: a title bar, two
 * error texts, two buttons and a BottomLineTextView. Either inflate overload creates the view tree
 * and passes it to bind. bind resolves those six children by id in a fixed order and builds the
 * binding only if all are present. If one is absent, bind throws a NullPointerException with that
 * id's resource name instead of returning.
 */
package hik.common.os.deviceaccess.databinding;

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

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.BottomLineTextView;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class ActivityYsApConfigFailedBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomLineTextView quitAddBtn;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView stepFirstError;

  @NonNull
  public final TextView stepSecondError;

  @NonNull
  public final TitleBar titleBar;

  private ActivityYsApConfigFailedBinding(@NonNull LinearLayout rootView,
      @NonNull BottomLineTextView quitAddBtn, @NonNull Button resetBtn, @NonNull Button retryBtn,
      @NonNull TextView stepFirstError, @NonNull TextView stepSecondError,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.quitAddBtn = quitAddBtn;
    this.resetBtn = resetBtn;
    this.retryBtn = retryBtn;
    this.stepFirstError = stepFirstError;
    this.stepSecondError = stepSecondError;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYsApConfigFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYsApConfigFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off in this call so that the explicit addView below is the single place
    // the root joins parent.
    View root = inflater.inflate(R.layout.activity_ys_ap_config_failed, parent, false);
    // parent is dereferenced only on this branch, so it must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYsApConfigFailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every search, so a break always leaves the id of the view that was
    // just found missing. Later views are not checked after the first miss.
    missingId: {
      id = R.id.quit_add_btn;
      BottomLineTextView quitAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (quitAddBtn == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      Button resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.step_first_error;
      TextView stepFirstError = ViewBindings.findChildViewById(rootView, id);
      if (stepFirstError == null) {
        break missingId;
      }

      id = R.id.step_second_error;
      TextView stepSecondError = ViewBindings.findChildViewById(rootView, id);
      if (stepSecondError == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Construction is reached only after all six lookups returned non-null views. The cast
      // requires a LinearLayout root, otherwise ClassCastException.
      return new ActivityYsApConfigFailedBinding((LinearLayout) rootView, quitAddBtn, resetBtn,
          retryBtn, stepFirstError, stepSecondError, titleBar);
    }
    // Resolves the failing id to its package:id/name string; an absent retry button would produce
    // a name ending in id/retry_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
