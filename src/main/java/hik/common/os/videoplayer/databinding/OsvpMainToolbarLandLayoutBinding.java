/*
 * Gives typed access to the views of the osvp_main_toolbar_land_layout layout: an exit-fullscreen
 * button, a play-switch button and two RecyclerViews inside a ConstraintLayout root. Both inflate
 * overloads end in bind, which resolves the four children in field order and returns a binding
 * only when all are present. A missing child makes bind throw NullPointerException with that
 * child's resource name. The root is kept as both rootView and mainLayout, one shared object.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

/**
 * <p>
 * 横屏工具栏布局。
 * </p>
 */
public final class OsvpMainToolbarLandLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * <p>
   * 取消全屏按钮。
   * </p>
   */
  @NonNull
  public final AppCompatImageButton exitFullscreenBtn;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * <p>
   * 更多按钮列表 布局。
   * </p>
   */
  @NonNull
  public final RecyclerView moreButtonRv;

  /**
   * Typed AppCompatButton here, while the portrait binding holds a CardView under the same field
   * name, so shared code cannot treat the two fields as one type.
   */
  @NonNull
  public final AppCompatButton playSwitchBtn;

  /**
   * <p>
   * 快捷功能按钮列表 布局。
   * </p>
   */
  @NonNull
  public final RecyclerView shortcutButtonRv;

  private OsvpMainToolbarLandLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton exitFullscreenBtn, @NonNull ConstraintLayout mainLayout,
      @NonNull RecyclerView moreButtonRv, @NonNull AppCompatButton playSwitchBtn,
      @NonNull RecyclerView shortcutButtonRv) {
    this.rootView = rootView;
    this.exitFullscreenBtn = exitFullscreenBtn;
    this.mainLayout = mainLayout;
    this.moreButtonRv = moreButtonRv;
    this.playSwitchBtn = playSwitchBtn;
    this.shortcutButtonRv = shortcutButtonRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpMainToolbarLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpMainToolbarLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the inflated root rather than the parent because it does not attach, and
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.osvp_main_toolbar_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpMainToolbarLandLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before the root cast, so its absence is reported as NullPointerException even for
      // a root of the wrong type.
      id = R.id.exit_fullscreen_btn;
      AppCompatImageButton exitFullscreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitFullscreenBtn == null) {
        break missingId;
      }

      // mainLayout is the root cast directly; the later return casts rootView again and yields the
      // same object.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.more_button_rv;
      RecyclerView moreButtonRv = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonRv == null) {
        break missingId;
      }

      id = R.id.play_switch_btn;
      AppCompatButton playSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (playSwitchBtn == null) {
        break missingId;
      }

      id = R.id.shortcut_button_rv;
      // The more_button_rv and shortcut_button_rv ids also appear in the portrait binding; each
      // bind searches only under its own root, so they resolve separately.
      RecyclerView shortcutButtonRv = ViewBindings.findChildViewById(rootView, id);
      if (shortcutButtonRv == null) {
        break missingId;
      }

      return new OsvpMainToolbarLandLayoutBinding((ConstraintLayout) rootView, exitFullscreenBtn,
          mainLayout, moreButtonRv, playSwitchBtn, shortcutButtonRv);
    }
    // Example: with exit_fullscreen_btn and more_button_rv present but play_switch_btn absent, id
    // is R.id.play_switch_btn when control reaches here, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
