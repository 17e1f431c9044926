/*
 * Binds the sign-in web page's web view and an included error page, either after inflating the
 * layout or for a root passed to bind. The error_layout view is found as a plain View and wrapped
 * in OneHikIdErrorLayoutBinding, so its contents are reached through errorLayout. The web view is
 * found directly. inflate always ends in bind, so both paths reject a layout lacking either id.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_one_hik_id, the web page of the account sign-in with its web view
 * and the included error page (error_layout, layout one_hik_id_error_layout).
 */
public final class ActivityOneHikIdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OneHikIdErrorLayoutBinding errorLayout;

  @NonNull
  public final WebView onehikidWebview;

  private ActivityOneHikIdBinding(@NonNull View rootView,
      @NonNull OneHikIdErrorLayoutBinding errorLayout, @NonNull WebView onehikidWebview) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.onehikidWebview = onehikidWebview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneHikIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneHikIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent is; the add below is the only place the
    // root joins parent.
    View root = inflater.inflate(R.layout.activity_one_hik_id, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityOneHikIdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_layout;
      // Found as a plain View; its typed children come from the nested binding made just below.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Wrapping happens before onehikid_webview is looked up, so a missing web view is reported
      // only after the error layout has been bound.
      OneHikIdErrorLayoutBinding binding_errorLayout = OneHikIdErrorLayoutBinding.bind(errorLayout);

      id = R.id.onehikid_webview;
      WebView onehikidWebview = ViewBindings.findChildViewById(rootView, id);
      if (onehikidWebview == null) {
        break missingId;
      }

      return new ActivityOneHikIdBinding(rootView, binding_errorLayout, onehikidWebview);
    }
    // Reached only through a break, with id naming error_layout or onehikid_webview, whichever was
    // absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
