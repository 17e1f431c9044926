/*
 * Binds a layout whose FrameLayout root holds one WebView, exposing both as public final fields;
 * inflate builds the tree and bind looks the WebView up by id.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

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

  public static ActivityScanResultWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityScanResultWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView is done by hand, so the root comes back as itself; a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_result_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityScanResultWebBinding bind(View rootView) {
    WebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
    // webView is null if the root has no web_view child, and a root that is not a FrameLayout
    // throws ClassCastException.
    return new ActivityScanResultWebBinding((FrameLayout) rootView, webView);
  }
}
