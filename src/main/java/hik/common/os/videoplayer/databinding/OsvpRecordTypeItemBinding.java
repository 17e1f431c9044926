/*
 * Binds one record type item: a LinearLayout root with an icon image and a label text as children,
 * plus labelLayout, which is the root itself. inflate reads R.layout.osvp_record_type_item and
 * bind checks for the two children, failing with the id of whichever is missing first.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpRecordTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView labelText;

  private OsvpRecordTypeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView labelIcon,
      @NonNull LinearLayout labelLayout, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelIcon = labelIcon;
    this.labelLayout = labelLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpRecordTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpRecordTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used for layout params; attachToParent true adds it
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_record_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpRecordTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_icon;
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      // labelLayout is taken from the root, not searched for, so it has no id check; id still
      // holds label_icon here, but it is reset before the next lookup, so a missing label_text is
      // reported by its own name.
      LinearLayout labelLayout = (LinearLayout) rootView;

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new OsvpRecordTypeItemBinding((LinearLayout) rootView, labelIcon, labelLayout,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
