/*
 * Binds the osvp_splitmode_select_port_layout views: a cancel Button and five TextViews named for
 * window mode options, under a LinearLayout root. inflate builds the view tree and hands it to
 * bind. bind resolves all six children by id before it constructs the binding, whose fields are
 * final. A single missing child makes bind throw NullPointerException naming that id rather than
 * return a partial binding.
 */
package hik.common.os.videoplayer.databinding;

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

import hik.common.os.videoplayer.R;

public final class OsvpSplitmodeSelectPortLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; every public field is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView windowModeOption1;

  @NonNull
  public final TextView windowModeOption12;

  @NonNull
  public final TextView windowModeOption16;

  @NonNull
  public final TextView windowModeOption4;

  @NonNull
  public final TextView windowModeOption9;

  private OsvpSplitmodeSelectPortLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelBtn, @NonNull TextView windowModeOption1,
      @NonNull TextView windowModeOption12, @NonNull TextView windowModeOption16,
      @NonNull TextView windowModeOption4, @NonNull TextView windowModeOption9) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.windowModeOption1 = windowModeOption1;
    this.windowModeOption12 = windowModeOption12;
    this.windowModeOption16 = windowModeOption16;
    this.windowModeOption4 = windowModeOption4;
    this.windowModeOption9 = windowModeOption9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpSplitmodeSelectPortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpSplitmodeSelectPortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, addView below adds the root,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_splitmode_select_port_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpSplitmodeSelectPortLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order cancel, 1, 12, 16, 4, 9, so when several views are absent the
    // earliest in that order is reported. For example, if window_mode_option_12 and
    // window_mode_option_4 are both missing, the message names window_mode_option_12.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.window_mode_option_1;
      TextView windowModeOption1 = ViewBindings.findChildViewById(rootView, id);
      if (windowModeOption1 == null) {
        break missingId;
      }

      id = R.id.window_mode_option_12;
      TextView windowModeOption12 = ViewBindings.findChildViewById(rootView, id);
      if (windowModeOption12 == null) {
        break missingId;
      }

      id = R.id.window_mode_option_16;
      TextView windowModeOption16 = ViewBindings.findChildViewById(rootView, id);
      if (windowModeOption16 == null) {
        break missingId;
      }

      id = R.id.window_mode_option_4;
      TextView windowModeOption4 = ViewBindings.findChildViewById(rootView, id);
      if (windowModeOption4 == null) {
        break missingId;
      }

      id = R.id.window_mode_option_9;
      TextView windowModeOption9 = ViewBindings.findChildViewById(rootView, id);
      if (windowModeOption9 == null) {
        break missingId;
      }

      // All six views exist at this point. The cast requires the root to be a LinearLayout,
      // otherwise it throws ClassCastException.
      return new OsvpSplitmodeSelectPortLayoutBinding((LinearLayout) rootView, cancelBtn,
          windowModeOption1, windowModeOption12, windowModeOption16, windowModeOption4,
          windowModeOption9);
    }
    // Turns the numeric id left in id into its resource name, so the message names the view as the
    // layout does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
