/*
 * A ViewBinding without view fields whose getRoot hands back null on each call.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityInvatePerConfigDeviceItemViewBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
