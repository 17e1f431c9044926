/*
 * Binds the views of the portrait access-operation layout to typed fields so callers can reach
 * them without repeated lookups. Either inflate overload builds the tree from
 * R.layout.osvp_access_operate_portrait_layout, optionally adds it to a parent, and hands the root
 * to bind. bind looks up fifteen required descendants by id in a fixed order. It either returns a
 * fully populated holder of final references or throws naming the first id it could not find, so a
 * half-filled binding never reaches a caller. The holder keeps no state beyond these view
 * references, and getRoot returns the CoordinatorLayout that the other fields sit under.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and
 * assigned once, so a binding stays tied to the one view tree it was built from.
 */
public final class OsvpAccessOperatePortraitLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout accessBottomActionRow;

  @NonNull
  public final LinearLayout accessBottomPanel;

  @NonNull
  public final FrameLayout accessBottomToolbar;

  @NonNull
  public final FrameLayout accessBusinessContainer;

  /**
   * Declared as a plain View, so bind accepts any view class under this id; the other lookups
   * assign to a specific layout class and throw ClassCastException on a mismatch.
   */
  @NonNull
  public final View accessBusinessDragPlaceholder;

  @NonNull
  public final FrameLayout accessBusinessWrapper;

  @NonNull
  public final FrameLayout accessDragHandleTouch;

  @NonNull
  public final FrameLayout accessTopStripContainer;

  @NonNull
  public final FrameLayout captureBtnPlaceholder;

  @NonNull
  public final FrameLayout lock1BtnPlaceholder;

  @NonNull
  public final FrameLayout lock2BtnPlaceholder;

  @NonNull
  public final FrameLayout micBtnPlaceholder;

  @NonNull
  public final FrameLayout playBtnPlaceholder;

  @NonNull
  public final FrameLayout qualityBtnPlaceholder;

  @NonNull
  public final FrameLayout soundBtnPlaceholder;

  /**
   * Only stores references. All null and type checks happen in bind before this runs, which is why
   * every parameter can be marked non-null.
   */
  private OsvpAccessOperatePortraitLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout accessBottomActionRow, @NonNull LinearLayout accessBottomPanel,
      @NonNull FrameLayout accessBottomToolbar, @NonNull FrameLayout accessBusinessContainer,
      @NonNull View accessBusinessDragPlaceholder, @NonNull FrameLayout accessBusinessWrapper,
      @NonNull FrameLayout accessDragHandleTouch, @NonNull FrameLayout accessTopStripContainer,
      @NonNull FrameLayout captureBtnPlaceholder, @NonNull FrameLayout lock1BtnPlaceholder,
      @NonNull FrameLayout lock2BtnPlaceholder, @NonNull FrameLayout micBtnPlaceholder,
      @NonNull FrameLayout playBtnPlaceholder, @NonNull FrameLayout qualityBtnPlaceholder,
      @NonNull FrameLayout soundBtnPlaceholder) {
    this.rootView = rootView;
    this.accessBottomActionRow = accessBottomActionRow;
    this.accessBottomPanel = accessBottomPanel;
    this.accessBottomToolbar = accessBottomToolbar;
    this.accessBusinessContainer = accessBusinessContainer;
    this.accessBusinessDragPlaceholder = accessBusinessDragPlaceholder;
    this.accessBusinessWrapper = accessBusinessWrapper;
    this.accessDragHandleTouch = accessDragHandleTouch;
    this.accessTopStripContainer = accessTopStripContainer;
    this.captureBtnPlaceholder = captureBtnPlaceholder;
    this.lock1BtnPlaceholder = lock1BtnPlaceholder;
    this.lock2BtnPlaceholder = lock2BtnPlaceholder;
    this.micBtnPlaceholder = micBtnPlaceholder;
    this.playBtnPlaceholder = playBtnPlaceholder;
    this.qualityBtnPlaceholder = qualityBtnPlaceholder;
    this.soundBtnPlaceholder = soundBtnPlaceholder;
  }

  /**
   * Returns the stored CoordinatorLayout that bind cast, not a fresh lookup.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout attributes on the root are not turned into
   * LayoutParams; a caller that adds the view later must supply its own.
   */
  @NonNull
  public static OsvpAccessOperatePortraitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's LayoutParams are built for that container.
   * The inflater is always told not to attach, and the view is added here instead, so bind
   * receives the layout root rather than the parent. parent must be non-null when attachToParent
   * is true, or addView throws NullPointerException.
   */
  @NonNull
  public static OsvpAccessOperatePortraitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.osvp_access_operate_portrait_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches under rootView. rootView itself must be the layout's CoordinatorLayout,
   * or the final cast throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static OsvpAccessOperatePortraitLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block means the child with the current id is absent.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id still holds the id
    // that failed. The order here decides which name is reported when several views are absent: a
    // tree lacking both the panel and the toolbar reports access_bottom_panel, because it is
    // checked first.
    missingId: {
      id = R.id.access_bottom_action_row;
      LinearLayout accessBottomActionRow = ViewBindings.findChildViewById(rootView, id);
      if (accessBottomActionRow == null) {
        break missingId;
      }

      id = R.id.access_bottom_panel;
      LinearLayout accessBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (accessBottomPanel == null) {
        break missingId;
      }

      id = R.id.access_bottom_toolbar;
      FrameLayout accessBottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accessBottomToolbar == null) {
        break missingId;
      }

      id = R.id.access_business_container;
      FrameLayout accessBusinessContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessBusinessContainer == null) {
        break missingId;
      }

      id = R.id.access_business_drag_placeholder;
      View accessBusinessDragPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (accessBusinessDragPlaceholder == null) {
        break missingId;
      }

      id = R.id.access_business_wrapper;
      FrameLayout accessBusinessWrapper = ViewBindings.findChildViewById(rootView, id);
      if (accessBusinessWrapper == null) {
        break missingId;
      }

      id = R.id.access_drag_handle_touch;
      FrameLayout accessDragHandleTouch = ViewBindings.findChildViewById(rootView, id);
      if (accessDragHandleTouch == null) {
        break missingId;
      }

      id = R.id.access_top_strip_container;
      FrameLayout accessTopStripContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessTopStripContainer == null) {
        break missingId;
      }

      id = R.id.capture_btn_placeholder;
      FrameLayout captureBtnPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (captureBtnPlaceholder == null) {
        break missingId;
      }

      id = R.id.lock1_btn_placeholder;
      FrameLayout lock1BtnPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (lock1BtnPlaceholder == null) {
        break missingId;
      }

      id = R.id.lock2_btn_placeholder;
      FrameLayout lock2BtnPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (lock2BtnPlaceholder == null) {
        break missingId;
      }

      id = R.id.mic_btn_placeholder;
      FrameLayout micBtnPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (micBtnPlaceholder == null) {
        break missingId;
      }

      id = R.id.play_btn_placeholder;
      FrameLayout playBtnPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (playBtnPlaceholder == null) {
        break missingId;
      }

      id = R.id.quality_btn_placeholder;
      FrameLayout qualityBtnPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (qualityBtnPlaceholder == null) {
        break missingId;
      }

      id = R.id.sound_btn_placeholder;
      FrameLayout soundBtnPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (soundBtnPlaceholder == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast happens here, so a root
      // of the wrong class fails after the searches rather than before them.
      return new OsvpAccessOperatePortraitLayoutBinding((CoordinatorLayout) rootView,
          accessBottomActionRow, accessBottomPanel, accessBottomToolbar, accessBusinessContainer,
          accessBusinessDragPlaceholder, accessBusinessWrapper, accessDragHandleTouch,
          accessTopStripContainer, captureBtnPlaceholder, lock1BtnPlaceholder, lock2BtnPlaceholder,
          micBtnPlaceholder, playBtnPlaceholder, qualityBtnPlaceholder, soundBtnPlaceholder);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable, for example one ending in id/access_bottom_panel.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with an unset
    // field. The layout file and these lookups must therefore list the same ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
