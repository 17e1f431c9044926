/*
 * Binds the osvp_title_button_item layout, a FrameLayout root wrapping one AppCompatImageButton.
 * inflate creates the tree and passes it to bind. bind looks up the button by id and either
 * returns the binding or throws NullPointerException naming the id.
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

public final class OsvpTitleButtonItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Child of the root found by id. It is never null in a constructed binding, because bind throws
   * before construction if the child is missing.
   */
  @NonNull
  public final AppCompatImageButton operationBtn;

  private OsvpTitleButtonItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton operationBtn) {
    this.rootView = rootView;
    this.operationBtn = operationBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpTitleButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpTitleButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params. Attaching happens
    // through addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.osvp_title_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpTitleButtonItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.operation_btn;
      AppCompatImageButton operationBtn = ViewBindings.findChildViewById(rootView, id);
      if (operationBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new OsvpTitleButtonItemBinding((FrameLayout) rootView, operationBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
