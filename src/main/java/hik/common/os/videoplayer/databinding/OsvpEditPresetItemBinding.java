/*
 * Binds the preset edit list item layout. inflate builds R.layout.osvp_edit_preset_item and passes
 * the root to bind, which finds the delete icon and the name text by ID and keeps them with the
 * root ConstraintLayout. bind throws if either view is absent.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpEditPresetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icDelete;

  @NonNull
  public final TextView tvPresetName;

  private OsvpEditPresetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icDelete, @NonNull TextView tvPresetName) {
    this.rootView = rootView;
    this.icDelete = icDelete;
    this.tvPresetName = tvPresetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpEditPresetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpEditPresetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached so the returned view is the item root, and it is added to
    // parent only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_edit_preset_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpEditPresetItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so if both views are missing only ic_delete is reported.
    missingId: {
      id = R.id.ic_delete;
      ImageView icDelete = ViewBindings.findChildViewById(rootView, id);
      if (icDelete == null) {
        break missingId;
      }

      id = R.id.tv_preset_name;
      TextView tvPresetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetName == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new OsvpEditPresetItemBinding((ConstraintLayout) rootView, icDelete, tvPresetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
