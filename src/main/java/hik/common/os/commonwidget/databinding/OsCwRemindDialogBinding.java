/*
 * Binds the remind dialog layout and exposes its two images and its text view, plus the root under
 * a second field name. inflate builds the tree and passes it to bind. bind takes the root by cast
 * and then looks up three child ids in order. The first absent id is reported in a
 * NullPointerException.
 */
package hik.common.os.commonwidget.databinding;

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

import hik.common.os.commonwidget.R;

public final class OsCwRemindDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutView;

  @NonNull
  public final ImageView remindIv;

  @NonNull
  public final TextView remindTv;

  @NonNull
  public final ImageView rightIcon;

  private OsCwRemindDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutView, @NonNull ImageView remindIv, @NonNull TextView remindTv,
      @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.layoutView = layoutView;
    this.remindIv = remindIv;
    this.remindTv = remindTv;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwRemindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwRemindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.os_cw_remind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwRemindDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id is assigned before this cast, so a root that is not a LinearLayout throws
      // ClassCastException, not the missing-view message.
      LinearLayout layoutView = (LinearLayout) rootView;

      id = R.id.remindIv;
      ImageView remindIv = ViewBindings.findChildViewById(rootView, id);
      if (remindIv == null) {
        break missingId;
      }

      id = R.id.remindTv;
      TextView remindTv = ViewBindings.findChildViewById(rootView, id);
      if (remindTv == null) {
        break missingId;
      }

      // The layout id right_icon feeds the rightIcon field, so the layout name and the field name
      // differ.
      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      return new OsCwRemindDialogBinding((LinearLayout) rootView, layoutView, remindIv, remindTv,
          rightIcon);
    }
    // Example: if remindIv is found but remindTv is not, id still holds R.id.remindTv and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
