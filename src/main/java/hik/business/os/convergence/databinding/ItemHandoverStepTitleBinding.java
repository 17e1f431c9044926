/*
 * Implements ViewBinding with no fields or lookups, and getRoot returns null.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemHandoverStepTitleBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }
}
