/*
 * Binds the common button item, a ConstraintLayout whose single child is an image button. inflate
 * builds the item from its layout resource, and bind finds the button by id. bind returns a
 * binding that pairs the button with the root, or throws NullPointerException with the resource
 * name when the button is absent.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpCustomItemCommonButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonIconIv;

  private OsvpCustomItemCommonButtonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonIconIv) {
    this.rootView = rootView;
    this.buttonIconIv = buttonIconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpCustomItemCommonButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpCustomItemCommonButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout params without attaching it. When
    // attachToParent is true, addView attaches the root next, and parent must then be non-null.
    View root = inflater.inflate(R.layout.osvp_custom_item_common_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpCustomItemCommonButtonLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.button_icon_iv;
    AppCompatImageButton buttonIconIv = ViewBindings.findChildViewById(rootView, id);
    if (buttonIconIv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new OsvpCustomItemCommonButtonLayoutBinding((ConstraintLayout) rootView, buttonIconIv);
  }
}
