/*
 * A ViewBinding with no state whose single method, getRoot, returns null every time.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemLinkageRuleSource2Binding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }
}
