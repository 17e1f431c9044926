/*
 * Implements ViewBinding with no fields or views, and getRoot always returns null.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentUnsupportedFeatureAlertBinding implements ViewBinding {
   public final View getRoot() {
      return null;
   }
}
