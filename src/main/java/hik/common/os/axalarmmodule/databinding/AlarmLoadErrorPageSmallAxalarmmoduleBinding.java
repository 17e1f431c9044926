/*
 * Binds the small error-page layout, whose root is a LinearLayout, to three typed fields: a retry
 * button, the root itself and a message text view. inflate loads the layout and passes its root to
 * bind. bind builds the binding only when both children are found; otherwise it throws a
 * NullPointerException with the missing view's resource name.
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

public final class AlarmLoadErrorPageSmallAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button retryButton;

  /**
   * Same object as rootView, assigned in bind from the cast root.
   */
  @NonNull
  public final LinearLayout retryViewLl;

  @NonNull
  public final TextView retryViewTv;

  private AlarmLoadErrorPageSmallAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button retryButton, @NonNull LinearLayout retryViewLl,
      @NonNull TextView retryViewTv) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.retryViewLl = retryViewLl;
    this.retryViewTv = retryViewTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmLoadErrorPageSmallAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmLoadErrorPageSmallAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off so parent only sets the root's layout params. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.alarm_load_error_page_small_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmLoadErrorPageSmallAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // No lookup or null check is needed here because the root is the view itself. Only a root of
      // another class can fail, with ClassCastException, and only after retry_button was found.
      LinearLayout retryViewLl = (LinearLayout) rootView;

      id = R.id.retry_view_tv;
      TextView retryViewTv = ViewBindings.findChildViewById(rootView, id);
      if (retryViewTv == null) {
        break missingId;
      }

      return new AlarmLoadErrorPageSmallAxalarmmoduleBinding((LinearLayout) rootView, retryButton,
          retryViewLl, retryViewTv);
    }
    // With retry_button and retry_view_tv both absent, id still holds retry_button at the break,
    // so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
