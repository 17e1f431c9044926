package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields and no inflate method; getRoot is its only member.
 */
public final class DialogLogoutConfirmBinding implements ViewBinding {

  @NonNull
  @Override
  public View getRoot() {
    throw null;
  }
}
