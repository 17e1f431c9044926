/*
 * Binds the loading icon button layout, a FrameLayout root holding a CWLoadingView and a static
 * AppCompatImageView, and exposes both as final fields. inflate builds the tree from
 * R.layout.os_cw_loading_icon_btn_layout and passes its root to bind, which requires both children
 * and throws otherwise.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.horizonui.loading.CWLoadingView;

public final class OsCwLoadingIconBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CWLoadingView loadingView;

  @NonNull
  public final AppCompatImageView staticIconView;

  private OsCwLoadingIconBtnLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CWLoadingView loadingView, @NonNull AppCompatImageView staticIconView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.staticIconView = staticIconView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwLoadingIconBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the returned root is free to be added anywhere by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwLoadingIconBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is added to parent only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.os_cw_loading_icon_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwLoadingIconBtnLayoutBinding bind(@NonNull View rootView) {
    int id;
    // loadingView is checked before staticIconView, so when both are missing the message names
    // loadingView.
    missingId: {
      id = R.id.loadingView;
      CWLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.staticIconView;
      AppCompatImageView staticIconView = ViewBindings.findChildViewById(rootView, id);
      if (staticIconView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the inflated layout root is
      // any other type.
      return new OsCwLoadingIconBtnLayoutBinding((FrameLayout) rootView, loadingView,
          staticIconView);
    }
    // id still holds the ID whose lookup returned null, which is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
