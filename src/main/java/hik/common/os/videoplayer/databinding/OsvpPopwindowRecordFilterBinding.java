/*
 * Binds the record filter pop-up layout, whose root is a MaterialCardView holding one required
 * RecyclerView, typeRv. inflate builds the tree from osvp_popwindow_record_filter and calls bind.
 * bind checks for typeRv before casting the root. A missing list therefore fails with
 * NullPointerException, and a root of another type with ClassCastException.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import hik.common.os.videoplayer.R;

public final class OsvpPopwindowRecordFilterBinding implements ViewBinding {
  /**
   * Holds the card view that bind received as its root; getRoot returns it unchanged.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView typeRv;

  private OsvpPopwindowRecordFilterBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView typeRv) {
    this.rootView = rootView;
    this.typeRv = typeRv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPopwindowRecordFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPopwindowRecordFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the root is added below. That step requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.osvp_popwindow_record_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPopwindowRecordFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.type_rv;
      RecyclerView typeRv = ViewBindings.findChildViewById(rootView, id);
      if (typeRv == null) {
        break missingId;
      }

      return new OsvpPopwindowRecordFilterBinding((MaterialCardView) rootView, typeRv);
    }
    // The block has a single lookup, so id always holds R.id.type_rv when this message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
