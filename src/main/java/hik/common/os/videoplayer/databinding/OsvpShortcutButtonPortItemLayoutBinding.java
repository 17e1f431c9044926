/*
 * Gives typed access to the osvp_shortcut_button_port_item_layout layout: a FrameLayout root
 * holding one AppCompatImageButton. Both inflate overloads end in bind, which resolves
 * button_icon_iv and either returns a binding with both fields set or throws NullPointerException
 * naming the id.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpShortcutButtonPortItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Shares its id with the field in OsvpShortcutButtonLandItemLayoutBinding but is typed
   * AppCompatImageButton; a view of an incompatible class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton buttonIconIv;

  private OsvpShortcutButtonPortItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton buttonIconIv) {
    this.rootView = rootView;
    this.buttonIconIv = buttonIconIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpShortcutButtonPortItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpShortcutButtonPortItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.osvp_shortcut_button_port_item_layout, parent, false);
    // parent must be non-null here; it was only used for layout params during inflation, so the
    // root is attached now.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpShortcutButtonPortItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.button_icon_iv;
      AppCompatImageButton buttonIconIv = ViewBindings.findChildViewById(rootView, id);
      if (buttonIconIv == null) {
        break missingId;
      }

      return new OsvpShortcutButtonPortItemLayoutBinding((FrameLayout) rootView, buttonIconIv);
    }
    // With a single lookup, this line always reports button_icon_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
