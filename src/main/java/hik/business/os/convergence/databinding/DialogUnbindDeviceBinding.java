package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.common.os.dynamicmedia.MediaView;

public final class DialogUnbindDeviceBinding implements ViewBinding {
  /**
   * Returns the rootView passed to the constructor.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Holds the tvSure argument, which is typed as a Button.
   */
  @NonNull
  public final Button button;

  /** The confirm button (tvSure) under the name the dialog reads. */
  @NonNull
  public final Button ok;

  /** The confirm button (tvSure) under the name the check box's listener reads. */
  @NonNull
  public final Button confirmButton;

  /** The check box that enables the confirm button (cbConfirm). */
  @NonNull
  public final CheckBox checker;

  /** The video that shows how to unbind (mvBg). */
  @NonNull
  public final MediaView mediaView;

  /** The close button (ivBg). */
  @NonNull
  public final ImageView close;

  /**
   * The views come in the order of their ids: checker, close, media_view, ok.
   */
  public DialogUnbindDeviceBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbConfirm, @NonNull ImageView ivBg,
      @NonNull MediaView mvBg, @NonNull Button tvSure) {
    this.rootLayout = rootView;
    this.button = tvSure;
    this.ok = tvSure;
    this.confirmButton = tvSure;
    this.checker = cbConfirm;
    this.mediaView = mvBg;
    this.close = ivBg;
  }

  @NonNull
  public static DialogUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unbind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnbindDeviceBinding bind(@NonNull View rootView) {
    CheckBox checker = ViewBindings.findChildViewById(rootView, R.id.checker);
    ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
    MediaView mediaView = ViewBindings.findChildViewById(rootView, R.id.media_view);
    Button ok = ViewBindings.findChildViewById(rootView, R.id.ok);
    return new DialogUnbindDeviceBinding((LinearLayout) rootView, checker, close, mediaView, ok);
  }
}
