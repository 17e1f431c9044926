package hik.business.os.convergence.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The FrameLayout is the root, and webView is a separate final reference set as passed.
 */
public final class ActivityScanResultWebBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final WebView webView;

  public ActivityScanResultWebBinding(FrameLayout rootView2, WebView webView2) {
    this.rootView = rootView2;
    this.webView = webView2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
