/*
 * Binds an already inflated agreement layout to typed references: its agree and quit buttons, its
 * WebView and its SimpleTitleBar. No inflate method is offered, so the caller inflates the layout
 * and passes its root to bind. bind looks up the four ids in a fixed order and stops at the first
 * one missing.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.SimpleTitleBar;

/**
 * View binding of layout activity_service_update_agreement: the updated service agreement page.
 */
public final class ActivityServiceUpdateAgreementBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView quitButton;

  @NonNull
  public final WebView serviceUpdateWebview;

  @NonNull
  public final SimpleTitleBar titleBar;

  /**
   * Private, so bind is the only way to build an instance, and only after all four views were
   * found.
   */
  private ActivityServiceUpdateAgreementBinding(@NonNull View rootView,
      @NonNull TextView agreeButton,
      @NonNull TextView quitButton,
      @NonNull WebView serviceUpdateWebview,
      @NonNull SimpleTitleBar titleBar) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.quitButton = quitButton;
    this.serviceUpdateWebview = serviceUpdateWebview;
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
  public static ActivityServiceUpdateAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id pointing at the view that was
      // not found.
      id = R.id.agree_button;
      TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.quit_button;
      TextView quitButton = ViewBindings.findChildViewById(rootView, id);
      if (quitButton == null) {
        break missingId;
      }

      id = R.id.service_update_webview;
      // Cast to WebView here. A view with this id of another class throws ClassCastException
      // rather than the missing-view message.
      WebView serviceUpdateWebview = ViewBindings.findChildViewById(rootView, id);
      if (serviceUpdateWebview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar is found as a single view and cast, not wrapped in a nested binding.
      SimpleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The four views are passed by position, in the constructor's order.
      return new ActivityServiceUpdateAgreementBinding(rootView, agreeButton, quitButton, serviceUpdateWebview, titleBar);
    }
    // For example, if the layout has agree_button but lacks quit_button, the block breaks at the
    // second lookup and this name ends in id/quit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
