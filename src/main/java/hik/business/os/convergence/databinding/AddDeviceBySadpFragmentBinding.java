/*
 * Binds the LAN add layout's loading view, tip text, tips panel and web view. There is no inflate
 * method, so callers inflate the layout themselves and hand the root to bind. bind looks the four
 * ids up among the root's descendants and throws NullPointerException naming the first one
 * missing.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout add_device_by_sadp_fragment: the LAN (SADP) device add page, a web view, and the tips panel shown while it loads.
 */
public final class AddDeviceBySadpFragmentBinding implements ViewBinding {
  /**
   * Whatever root the caller inflated and passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View mLoading;

  @NonNull
  public final TextView mTips;

  @NonNull
  public final View mTipsLayout;

  @NonNull
  public final WebView webView;

  private AddDeviceBySadpFragmentBinding(@NonNull View rootView,
      @NonNull View mLoading,
      @NonNull TextView mTips,
      @NonNull View mTipsLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.mLoading = mLoading;
    this.mTips = mTips;
    this.mTipsLayout = mTipsLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static AddDeviceBySadpFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so a break leaves it pointing at the absent view.
    missingId: {
      id = R.id.m_loading;
      View mLoading = ViewBindings.findChildViewById(rootView, id);
      if (mLoading == null) {
        break missingId;
      }

      id = R.id.m_tips;
      TextView mTips = ViewBindings.findChildViewById(rootView, id);
      if (mTips == null) {
        break missingId;
      }

      id = R.id.m_tips_layout;
      View mTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTipsLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      // Checked last: a layout lacking only web_view still runs the three earlier lookups, then
      // fails with a message ending in id/web_view.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new AddDeviceBySadpFragmentBinding(rootView, mLoading, mTips, mTipsLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
