/*
 * Binds the osvp_toolbar_edit_all_button_layout views: an add AppCompatImageButton, an icon
 * AppCompatImageView and a name AppCompatTextView under a ConstraintLayout root. inflate builds
 * the tree from the resource and passes it to bind. bind finds each child by id and returns a
 * binding only when all three exist; otherwise it throws NullPointerException naming the first
 * missing id.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpToolbarEditAllButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Located by id under the root; its declared type must match the view in the layout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton addBtn;

  @NonNull
  public final AppCompatImageView buttonIconIv;

  @NonNull
  public final AppCompatTextView buttonNameTv;

  private OsvpToolbarEditAllButtonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton addBtn, @NonNull AppCompatImageView buttonIconIv,
      @NonNull AppCompatTextView buttonNameTv) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.buttonIconIv = buttonIconIv;
    this.buttonNameTv = buttonNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root; callers add this view, not a child, to their hierarchy.
    return rootView;
  }

  @NonNull
  public static OsvpToolbarEditAllButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpToolbarEditAllButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching is done by hand below; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.osvp_toolbar_edit_all_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpToolbarEditAllButtonLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go add, icon, name; if both button_icon_iv and button_name_tv are missing,
      // button_icon_iv is the one reported.
      id = R.id.add_btn;
      AppCompatImageButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.button_icon_iv;
      AppCompatImageView buttonIconIv = ViewBindings.findChildViewById(rootView, id);
      if (buttonIconIv == null) {
        break missingId;
      }

      id = R.id.button_name_tv;
      AppCompatTextView buttonNameTv = ViewBindings.findChildViewById(rootView, id);
      if (buttonNameTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise it throws ClassCastException.
      return new OsvpToolbarEditAllButtonLayoutBinding((ConstraintLayout) rootView, addBtn,
          buttonIconIv, buttonNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
