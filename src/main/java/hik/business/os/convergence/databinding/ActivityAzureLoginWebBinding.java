/*
 * Binds the web view and progress bar of the Azure sign-in page to typed fields. There is no
 * inflate here: bind takes an already inflated root, finds azure_login_webview and then
 * progress_bar, and stops at the first one that is missing.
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
 * View binding of layout activity_azure_login_web: the Azure AD sign-in web page.
 */
public final class ActivityAzureLoginWebBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebView azureLoginWebview;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityAzureLoginWebBinding(@NonNull View rootView,
      @NonNull WebView azureLoginWebview, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.azureLoginWebview = azureLoginWebview;
    this.progressBar = progressBar;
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
  public static ActivityAzureLoginWebBinding bind(@NonNull View rootView) {
    // id keeps the last id searched. If the web view is present but progress_bar is not, the
    // message names progress_bar.
    int id;
    missingId: {
      id = R.id.azure_login_webview;
      WebView azureLoginWebview = ViewBindings.findChildViewById(rootView, id);
      if (azureLoginWebview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new ActivityAzureLoginWebBinding(rootView, azureLoginWebview, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
