/*
 * Inflates a list row with a ConstraintLayout root and binds two image views and one text view
 * from it. The static inflate methods create the view tree and delegate to bind. bind checks the
 * three ids in order and builds the holder only when all of them resolve; otherwise it throws,
 * naming the first missing id.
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

public final class OsvpListItemRecordTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectedIv;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final TextView typeTv;

  private OsvpListItemRecordTypeBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView selectedIv, @NonNull ImageView typeIv,
                                        @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.selectedIv = selectedIv;
    this.typeIv = typeIv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpListItemRecordTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container shapes the root's layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpListItemRecordTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.osvp_list_item_record_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpListItemRecordTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Check order is selected_iv, type_iv, type_tv; if both type views are missing, the error
    // names type_iv because it is checked first.
    missingId: {
      id = R.id.selected_iv;
      ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      id = R.id.type_iv;
      ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root itself, not one of its children, or this cast
      // throws.
      return new OsvpListItemRecordTypeBinding((ConstraintLayout) rootView, selectedIv, typeIv,
          typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
