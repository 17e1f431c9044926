/*
 * Declares a ViewBinding with no fields whose getRoot never returns: throw null raises a
 * NullPointerException on every call.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogTransferTipBinding implements ViewBinding {

  @NonNull
  @Override
  public View getRoot() {
    throw null;
  }
}
