/*
 * Binds the ax_alarm_custom_siren_channel_item layout, whose root must be a ConstraintLayout. It
 * exposes an image view named checkBox, a name label, and the root again as itemLayout. The
 * binding is either inflated directly or bound to an existing view, as the siren channel dialog's
 * binding does for its siren_channel_rc child. Only check_box and name_tv are searched, and a
 * missing one throws with its resource name.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

@SuppressWarnings("checkstyle:Indentation")
public final class AxAlarmCustomSirenChannelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkBox;

  /**
   * Refers to the same object that getRoot returns, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatTextView nameTv;

  private AxAlarmCustomSirenChannelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkBox, @NonNull ConstraintLayout itemLayout,
      @NonNull AppCompatTextView nameTv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.itemLayout = itemLayout;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxAlarmCustomSirenChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxAlarmCustomSirenChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ax_alarm_custom_siren_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxAlarmCustomSirenChannelItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.check_box;
      AppCompatImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is taken as itemLayout without a lookup, so no id check is made for it. The cast
      // throws a ClassCastException if the bound view is some other type.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.name_tv;
      // Searched after check_box, so when both are absent the message names check_box.
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new AxAlarmCustomSirenChannelItemBinding((ConstraintLayout) rootView, checkBox,
          itemLayout, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
