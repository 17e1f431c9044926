/*
 * View binding with no view fields; its getRoot method always returns null.
 */
package hik.common.webview.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class HpcWebviewBottomDialogActivityBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
