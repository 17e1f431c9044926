/*
 * Binds an already inflated web sign-in layout to its progress bar, its WebView and a title bar
 * wrapped as OsTitleBarBinding. There is no inflate method, so the caller supplies the root. bind
 * checks progress_bar, then syscom_login_webview, then title_bar, and throws at the first one that
 * is missing.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_syscom_login_web: the third-party (Syscom) sign-in web page.
 */
public final class ActivitySyscomLoginWebBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView syscomLoginWebview;

  @NonNull
  public final OsTitleBarBinding titleBar;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private ActivitySyscomLoginWebBinding(@NonNull View rootView,
      @NonNull ProgressBar progressBar,
      @NonNull WebView syscomLoginWebview,
      @NonNull OsTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.syscomLoginWebview = syscomLoginWebview;
    this.titleBar = titleBar;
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
  public static ActivitySyscomLoginWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing both the progress bar and the WebView reports
      // progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.syscom_login_webview;
      WebView syscomLoginWebview = ViewBindings.findChildViewById(rootView, id);
      if (syscomLoginWebview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Found with findViewById and handed to the nested binding as a plain view, rather than cast
      // to a widget type.
      View titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }
      // Built last, only after the progress bar and the WebView were found.
      OsTitleBarBinding titleBar = OsTitleBarBinding.bind(titleBarView);

      // The three values are passed by position in the constructor's order.
      return new ActivitySyscomLoginWebBinding(rootView, progressBar, syscomLoginWebview, titleBar);
    }
    // id holds the last value set, which belongs to the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
