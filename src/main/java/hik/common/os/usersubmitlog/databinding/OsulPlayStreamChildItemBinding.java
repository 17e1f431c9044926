/*
 * Binds the osul_play_stream_child_item layout: a LinearLayout root with an AppCompatCheckBox and
 * two TextViews. inflate creates the view hierarchy and delegates to bind. bind finds checkbox,
 * tv_child and tv_upload in that order and stops at the first one missing. A returned binding
 * therefore always holds all three views, ready for a caller to set check state and text.
 */
package hik.common.os.usersubmitlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.usersubmitlog.R;

public final class OsulPlayStreamChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView tvChild;

  @NonNull
  public final TextView tvUpload;

  private OsulPlayStreamChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView tvChild, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvChild = tvChild;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsulPlayStreamChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsulPlayStreamChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that its return value is the item root itself. addView
    // then attaches it only when asked.
    View root = inflater.inflate(R.layout.osul_play_stream_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsulPlayStreamChildItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. If, say, tv_child is absent, the block exits with id
    // equal to R.id.tv_child and the exception names that resource.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tv_child;
      TextView tvChild = ViewBindings.findChildViewById(rootView, id);
      if (tvChild == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type makes this cast throw.
      return new OsulPlayStreamChildItemBinding((LinearLayout) rootView, checkbox, tvChild,
          tvUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
