/*
 * Binds the root of activity_pircam_capture_test_axalarmmodule to nine required child views: a
 * button, two ImageViews, two LinearLayouts, three TextViews and a TitleBar. Either inflate path
 * creates the layout and passes its root to bind. bind resolves the children in a fixed order and
 * constructs the object only once all nine are found, so the public fields are never null after
 * construction.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

public final class ActivityPircamCaptureTestAxalarmmoduleBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; its type matches the cast in bind, so getRoot needs no
   * cast of its own.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LinearLayout lyPicture;

  @NonNull
  public final TextView testRemainingTimeMinuteTv;

  @NonNull
  public final TextView testRemainingTimeSecondTv;

  @NonNull
  public final LinearLayout testingLl;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDetectionProgress;

  /**
   * Private, so bind is the only route in, and every argument has already passed its null check.
   */
  private ActivityPircamCaptureTestAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStart, @NonNull ImageView ivGuide, @NonNull ImageView ivPicture,
      @NonNull LinearLayout lyPicture, @NonNull TextView testRemainingTimeMinuteTv,
      @NonNull TextView testRemainingTimeSecondTv, @NonNull LinearLayout testingLl,
      @NonNull TitleBar titleBar, @NonNull TextView tvDetectionProgress) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivGuide = ivGuide;
    this.ivPicture = ivPicture;
    this.lyPicture = lyPicture;
    this.testRemainingTimeMinuteTv = testRemainingTimeMinuteTv;
    this.testRemainingTimeSecondTv = testRemainingTimeSecondTv;
    this.testingLl = testingLl;
    this.titleBar = titleBar;
    this.tvDetectionProgress = tvDetectionProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPircamCaptureTestAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must add getRoot to a container after inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPircamCaptureTestAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters; attachToParent true calls
    // addView on it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_pircam_capture_test_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPircamCaptureTestAxalarmmoduleBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned just before each lookup, a break leaves it on the first absent view:
    // if iv_picture is missing, btn_start and iv_guide have already been found, the six later
    // lookups never run and the message names iv_picture.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ly_picture;
      LinearLayout lyPicture = ViewBindings.findChildViewById(rootView, id);
      if (lyPicture == null) {
        break missingId;
      }

      id = R.id.testRemainingTimeMinuteTv;
      TextView testRemainingTimeMinuteTv = ViewBindings.findChildViewById(rootView, id);
      if (testRemainingTimeMinuteTv == null) {
        break missingId;
      }

      id = R.id.testRemainingTimeSecondTv;
      TextView testRemainingTimeSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (testRemainingTimeSecondTv == null) {
        break missingId;
      }

      id = R.id.testingLl;
      LinearLayout testingLl = ViewBindings.findChildViewById(rootView, id);
      if (testingLl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_detection_progress;
      TextView tvDetectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectionProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type throws
      // ClassCastException even after every child was found.
      return new ActivityPircamCaptureTestAxalarmmoduleBinding((LinearLayout) rootView, btnStart,
          ivGuide, ivPicture, lyPicture, testRemainingTimeMinuteTv, testRemainingTimeSecondTv,
          testingLl, titleBar, tvDetectionProgress);
    }
    // The numeric id is resolved to its resource name so the exception identifies which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
