/*
 * A ViewBinding that has no fields and whose getRoot returns null.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class EsConstraintLayoutBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }
}
