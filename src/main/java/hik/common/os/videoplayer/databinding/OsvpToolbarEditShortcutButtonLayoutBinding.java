/*
 * Binds the osvp_toolbar_edit_shortcut_button_layout views under a ConstraintLayout root: an icon
 * AppCompatImageButton, a FrameLayout, a name AppCompatTextView and a remove AppCompatImageButton.
 * Either inflate overload inflates the resource and hands the root to bind. bind resolves the four
 * children by id and throws NullPointerException naming the first one it does not find. Each
 * binding searches only beneath its own root, so ids shared with other layouts do not clash.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpToolbarEditShortcutButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageButton even though the id is button_icon_iv; the view with that id in
   * this layout must be that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton buttonIconIv;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final AppCompatTextView buttonNameTv;

  @NonNull
  public final AppCompatImageButton removeBtn;

  private OsvpToolbarEditShortcutButtonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonIconIv, @NonNull FrameLayout buttonLayout,
      @NonNull AppCompatTextView buttonNameTv, @NonNull AppCompatImageButton removeBtn) {
    this.rootView = rootView;
    this.buttonIconIv = buttonIconIv;
    this.buttonLayout = buttonLayout;
    this.buttonNameTv = buttonNameTv;
    this.removeBtn = removeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpToolbarEditShortcutButtonLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpToolbarEditShortcutButtonLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; with attachToParent true the root is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_toolbar_edit_shortcut_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpToolbarEditShortcutButtonLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order is icon, layout, name, remove. For example, if button_layout and remove_btn are both
      // missing, the exception names button_layout.
      id = R.id.button_icon_iv;
      AppCompatImageButton buttonIconIv = ViewBindings.findChildViewById(rootView, id);
      if (buttonIconIv == null) {
        break missingId;
      }

      id = R.id.button_layout;
      FrameLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.button_name_tv;
      AppCompatTextView buttonNameTv = ViewBindings.findChildViewById(rootView, id);
      if (buttonNameTv == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      AppCompatImageButton removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      // Every child is present here; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new OsvpToolbarEditShortcutButtonLayoutBinding((ConstraintLayout) rootView,
          buttonIconIv, buttonLayout, buttonNameTv, removeBtn);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
