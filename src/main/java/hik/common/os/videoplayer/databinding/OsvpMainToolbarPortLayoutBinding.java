/*
 * Gives typed access to the views of the osvp_main_toolbar_port_layout layout: a toolbar area with
 * a background view, play mode text and switch card, a more-buttons area and two RecyclerViews.
 * inflate builds the tree and hands its root to bind, which resolves ten children in field order
 * and constructs the binding only if none is missing. bind throws NullPointerException naming the
 * first child it cannot find. rootView and mainLayout hold the same ConstraintLayout.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

/**
 * <p>
 * 竖屏工具栏布局。
 * </p>
 */
public final class OsvpMainToolbarPortLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so its absence is reported ahead of every other missing child.
   */
  @NonNull
  public final TextView adjustButtonBtn;

  /**
   * <p>
   * 隐藏按钮。
   * </p>
   */
  @NonNull
  public final ImageView hideBtn;

  /**
   * The same object as rootView; bind casts the root rather than looking this up.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * <p>
   * 背景。
   * </p>
   */
  @NonNull
  public final View mainToolbarBgView;

  /**
   * <p>
   * 工具栏 布局。
   * </p>
   */
  @NonNull
  public final ConstraintLayout mainToolbarCl;

  /**
   * <p>
   * 更多按钮列表 布局。
   * </p>
   */
  @NonNull
  public final RecyclerView moreButtonRv;

  @NonNull
  public final ConstraintLayout moreButtonsCl;

  @NonNull
  public final AppCompatImageView moreButtonsIv;

  @NonNull
  public final AppCompatTextView playModeTv;

  /**
   * A CardView here, unlike the AppCompatButton of the same name in the landscape binding, so code
   * shared between orientations must not assume one type.
   */
  @NonNull
  public final CardView playSwitchBtn;

  /**
   * <p>
   * 快捷功能按钮列表 布局。
   * </p>
   */
  @NonNull
  public final RecyclerView shortcutButtonRv;

  /**
   * Private so that every instance comes through bind with all twelve references non-null.
   */
  private OsvpMainToolbarPortLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adjustButtonBtn, @NonNull ImageView hideBtn,
      @NonNull ConstraintLayout mainLayout, @NonNull View mainToolbarBgView,
      @NonNull ConstraintLayout mainToolbarCl, @NonNull RecyclerView moreButtonRv,
      @NonNull ConstraintLayout moreButtonsCl, @NonNull AppCompatImageView moreButtonsIv,
      @NonNull AppCompatTextView playModeTv, @NonNull CardView playSwitchBtn,
      @NonNull RecyclerView shortcutButtonRv) {
    this.rootView = rootView;
    this.adjustButtonBtn = adjustButtonBtn;
    this.hideBtn = hideBtn;
    this.mainLayout = mainLayout;
    this.mainToolbarBgView = mainToolbarBgView;
    this.mainToolbarCl = mainToolbarCl;
    this.moreButtonRv = moreButtonRv;
    this.moreButtonsCl = moreButtonsCl;
    this.moreButtonsIv = moreButtonsIv;
    this.playModeTv = playModeTv;
    this.playSwitchBtn = playSwitchBtn;
    this.shortcutButtonRv = shortcutButtonRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpMainToolbarPortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpMainToolbarPortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand only when requested, so inflate returns the inflated root
    // either way; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.osvp_main_toolbar_port_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpMainToolbarPortLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adjust_button_btn;
      TextView adjustButtonBtn = ViewBindings.findChildViewById(rootView, id);
      if (adjustButtonBtn == null) {
        break missingId;
      }

      id = R.id.hide_btn;
      ImageView hideBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideBtn == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a root of the wrong type is only detected once
      // adjust_button_btn and hide_btn have been found.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.main_toolbar_bg_view;
      // Found as a plain View and stored without a narrower type.
      View mainToolbarBgView = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarBgView == null) {
        break missingId;
      }

      id = R.id.main_toolbar_cl;
      ConstraintLayout mainToolbarCl = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarCl == null) {
        break missingId;
      }

      id = R.id.more_button_rv;
      RecyclerView moreButtonRv = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonRv == null) {
        break missingId;
      }

      id = R.id.more_buttons_cl;
      ConstraintLayout moreButtonsCl = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonsCl == null) {
        break missingId;
      }

      id = R.id.more_buttons_iv;
      AppCompatImageView moreButtonsIv = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonsIv == null) {
        break missingId;
      }

      id = R.id.play_mode_tv;
      AppCompatTextView playModeTv = ViewBindings.findChildViewById(rootView, id);
      if (playModeTv == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids around it; the lookup must use the id
      // exactly as the layout declares it.
      id = R.id.playSwitchBtn;
      CardView playSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (playSwitchBtn == null) {
        break missingId;
      }

      id = R.id.shortcut_button_rv;
      RecyclerView shortcutButtonRv = ViewBindings.findChildViewById(rootView, id);
      if (shortcutButtonRv == null) {
        break missingId;
      }

      return new OsvpMainToolbarPortLayoutBinding((ConstraintLayout) rootView, adjustButtonBtn,
          hideBtn, mainLayout, mainToolbarBgView, mainToolbarCl, moreButtonRv, moreButtonsCl,
          moreButtonsIv, playModeTv, playSwitchBtn, shortcutButtonRv);
    }
    // Example: if more_buttons_iv is missing, the six lookups before it pass, id holds
    // R.id.more_buttons_iv when the break lands here, and the remaining three are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
