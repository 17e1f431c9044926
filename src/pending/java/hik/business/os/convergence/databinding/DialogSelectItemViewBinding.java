package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.component.widget.DialogSelectItem;

public final class DialogSelectItemViewBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public final DialogSelectItem rootView;

  /**
   * Only rootView is stored; icon, title and subtitle are not reachable from this binding.
   */
  public DialogSelectItemViewBinding(@NonNull DialogSelectItem rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
  }
}
