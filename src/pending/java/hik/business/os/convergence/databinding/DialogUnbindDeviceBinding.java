package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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

  /**
   * Only rootView and tvSure are stored; the checkbox, image and media view are not kept.
   */
  public DialogUnbindDeviceBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbConfirm, @NonNull ImageView ivBg,
      @NonNull MediaView mvBg, @NonNull Button tvSure) {
    this.rootLayout = rootView;
    this.button = tvSure;
  }
}
