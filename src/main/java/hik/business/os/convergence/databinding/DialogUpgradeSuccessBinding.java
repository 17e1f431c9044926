/*
 * Binds the upgrade-success dialog to its e-mail text, two subtitles and OK button. bind looks up
 * eight children plus the root. The root, cast to ConstraintLayout, arrives as the constructor's
 * fourth argument, not its first. The constructor stores only the root and the last four views;
 * btn_cancel, content, tv_title and item_devices_tv are found but not kept. inflate makes the tree
 * detached and optionally attaches it before calling bind.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.LoadingButton;

public final class DialogUpgradeSuccessBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /** The upgraded account's e-mail. */
  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  /** The button that closes the dialog. */
  @NonNull
  public final TextView btnOk;

  public DialogUpgradeSuccessBinding(@NonNull TextView btnCancel, @NonNull TextView content,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout cl,
      @NonNull LoadingButton itemDevicesTv, @NonNull TextView tvEmail, @NonNull TextView subtitle1,
      @NonNull TextView subtitle2, @NonNull TextView btnOk) {
    // The root comes from the cl parameter, the fourth one, which bind fills with the cast layout
    // root. That is what getRoot hands out.
    this.rootLayout = cl;
    this.tvEmail = tvEmail;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.btnOk = btnOk;
  }

  @NonNull
  public static DialogUpgradeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The view is attached afterwards, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_upgrade_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeSuccessBinding bind(@NonNull View rootView) {
    // These first four lookups only fill constructor slots, and none of them is stored.
    TextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
    TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    LoadingButton itemDevicesTv = ViewBindings.findChildViewById(rootView, R.id.item_devices_tv);
    TextView tvEmail = ViewBindings.findChildViewById(rootView, R.id.tv_email);
    TextView subtitle1 = ViewBindings.findChildViewById(rootView, R.id.subtitle1);
    TextView subtitle2 = ViewBindings.findChildViewById(rootView, R.id.subtitle2);
    TextView btnOk = ViewBindings.findChildViewById(rootView, R.id.btn_ok);
    // The cast root must sit fourth in this call to reach the cl parameter.
    return new DialogUpgradeSuccessBinding(btnCancel, content, tvTitle, (ConstraintLayout) rootView,
        itemDevicesTv, tvEmail, subtitle1, subtitle2, btnOk);
  }
}
