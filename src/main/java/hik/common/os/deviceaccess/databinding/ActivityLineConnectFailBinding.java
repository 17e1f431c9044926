/*
 * Holds six child views of a layout rooted at a LinearLayout: two Buttons, an ImageView, a
 * TitleBar and two TextViews. inflate creates the tree and passes its root to bind. bind resolves
 * the six ids in order and throws for the first absent one; otherwise the private constructor
 * stores them all.
 */
package hik.common.os.deviceaccess.databinding;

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

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class ActivityLineConnectFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView configFailedImg;

  @NonNull
  public final Button knowBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView viewHelp;

  /**
   * Declared as a plain TextView, so the view at wired_connect_failed_tips only needs to be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView wiredConnectFailedTips;

  private ActivityLineConnectFailBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull ImageView configFailedImg, @NonNull Button knowBtn, @NonNull TitleBar titleBar,
      @NonNull TextView viewHelp, @NonNull TextView wiredConnectFailedTips) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.configFailedImg = configFailedImg;
    this.knowBtn = knowBtn;
    this.titleBar = titleBar;
    this.viewHelp = viewHelp;
    this.wiredConnectFailedTips = wiredConnectFailedTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLineConnectFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so no container layout params
    // apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLineConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. parent must be non-null
    // when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_line_connect_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLineConnectFailBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in field order, and each later one happens only if all earlier ones found a
      // view.
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.config_failed_img;
      ImageView configFailedImg = ViewBindings.findChildViewById(rootView, id);
      if (configFailedImg == null) {
        break missingId;
      }

      id = R.id.know_btn;
      Button knowBtn = ViewBindings.findChildViewById(rootView, id);
      if (knowBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_help;
      TextView viewHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewHelp == null) {
        break missingId;
      }

      id = R.id.wired_connect_failed_tips;
      TextView wiredConnectFailedTips = ViewBindings.findChildViewById(rootView, id);
      if (wiredConnectFailedTips == null) {
        break missingId;
      }

      // All six views are non-null here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityLineConnectFailBinding((LinearLayout) rootView, btnRetry, configFailedImg,
          knowBtn, titleBar, viewHelp, wiredConnectFailedTips);
    }
    // For example, if know_btn is absent, the message names know_btn, and title_bar, view_help and
    // wired_connect_failed_tips are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
