/*
 * Gives typed access to a list-item layout with a check image and a name text. Its root
 * LinearLayout is exposed twice, through getRoot and as itemView. Inflation always ends in bind,
 * which checks both child IDs and throws for the first one that is absent.
 */
package hik.common.os.axalarmmodule.databinding;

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

import hik.common.os.axalarmmodule.R;

public final class AxAlarmItemSharePermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView nameTv;

  private AxAlarmItemSharePermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkIv, @NonNull LinearLayout itemView, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.itemView = itemView;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxAlarmItemSharePermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxAlarmItemSharePermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params that suit that container. The
    // manual addView that follows needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ax_alarm_item_share_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxAlarmItemSharePermissionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null at any lookup jumps straight to the exception with id still set to that lookup. For
    // example, a layout that lacks name_tv reports name_tv, because check_iv has already passed.
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      // No lookup is done here: itemView is the root itself, so it can never be missing and is the
      // same object getRoot returns.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // rootView is passed a second time for the root field. A root that is not a LinearLayout
      // would already have failed the cast above with ClassCastException.
      return new AxAlarmItemSharePermissionDialogBinding((LinearLayout) rootView, checkIv, itemView,
          nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
