/*
 * Gives typed access to the portrait PTZ panel: a close button, three tabs with their indicator
 * views, a preset list area, and the frame that holds the tab contents. inflate builds
 * R.layout.osvp_ptz_portrait_layout and passes the root to bind. bind resolves each child id in
 * order and throws on the first absent one. The root does double duty, serving as both getRoot()
 * and the ptzRootLayout field.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

/**
 * Built only through bind, so every field is non-null once an instance exists.
 */
public final class OsvpPtzPortraitLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Kept as a plain View, so only View methods such as visibility and background are available on
   * it without a cast.
   */
  @NonNull
  public final View controlIndicator;

  @NonNull
  public final TextView controlTab;

  @NonNull
  public final View presetIndicator;

  @NonNull
  public final LinearLayout presetLayout;

  @NonNull
  public final TextView presetTab;

  @NonNull
  public final FrameLayout ptzContentLayout;

  /**
   * The same object as rootView; bind sets it from the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout ptzRootLayout;

  @NonNull
  public final View speedIndicator;

  @NonNull
  public final TextView speedTab;

  @NonNull
  public final LinearLayout tabLayout;

  private OsvpPtzPortraitLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull View controlIndicator, @NonNull TextView controlTab,
      @NonNull View presetIndicator, @NonNull LinearLayout presetLayout, @NonNull TextView presetTab,
      @NonNull FrameLayout ptzContentLayout, @NonNull LinearLayout ptzRootLayout,
      @NonNull View speedIndicator, @NonNull TextView speedTab, @NonNull LinearLayout tabLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.controlIndicator = controlIndicator;
    this.controlTab = controlTab;
    this.presetIndicator = presetIndicator;
    this.presetLayout = presetLayout;
    this.presetTab = presetTab;
    this.ptzContentLayout = ptzContentLayout;
    this.ptzRootLayout = ptzRootLayout;
    this.speedIndicator = speedIndicator;
    this.speedTab = speedTab;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPtzPortraitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPtzPortraitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here, so the inflated root, not the
    // parent, is what reaches bind.
    View root = inflater.inflate(R.layout.osvp_ptz_portrait_layout, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing id and throws an exception that names it.
   */
  @NonNull
  public static OsvpPtzPortraitLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.control_indicator;
      View controlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (controlIndicator == null) {
        break missingId;
      }

      id = R.id.control_tab;
      TextView controlTab = ViewBindings.findChildViewById(rootView, id);
      if (controlTab == null) {
        break missingId;
      }

      id = R.id.preset_indicator;
      View presetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (presetIndicator == null) {
        break missingId;
      }

      id = R.id.preset_layout;
      LinearLayout presetLayout = ViewBindings.findChildViewById(rootView, id);
      if (presetLayout == null) {
        break missingId;
      }

      id = R.id.preset_tab;
      TextView presetTab = ViewBindings.findChildViewById(rootView, id);
      if (presetTab == null) {
        break missingId;
      }

      id = R.id.ptz_content_layout;
      FrameLayout ptzContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzContentLayout == null) {
        break missingId;
      }

      // The root is cast directly, because ViewBindings.findChildViewById searches only among the
      // root's children and would never return the root itself; a root that is not a LinearLayout
      // throws a ClassCastException here.
      LinearLayout ptzRootLayout = (LinearLayout) rootView;

      id = R.id.speed_indicator;
      View speedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (speedIndicator == null) {
        break missingId;
      }

      id = R.id.speed_tab;
      TextView speedTab = ViewBindings.findChildViewById(rootView, id);
      if (speedTab == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only after all ten child lookups succeed.
      return new OsvpPtzPortraitLayoutBinding((LinearLayout) rootView, closeButton,
          controlIndicator, controlTab, presetIndicator, presetLayout, presetTab, ptzContentLayout,
          ptzRootLayout, speedIndicator, speedTab, tabLayout);
    }
    // If close_button is absent, id still holds R.id.close_button, and the message ends in its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
