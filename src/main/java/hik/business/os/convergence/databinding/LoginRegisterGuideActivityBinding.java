/*
 * Gives typed access to the views of the login/register guide screen once its layout is inflated:
 * a Banner, a LinearLayout, two LoadingButtons, a tip text and two plain views. bind resolves
 * seven ids in a fixed order beneath the root and returns a binding only when all are found. The
 * first absent id ends the walk with a NullPointerException carrying its resource name. Every
 * field is final and non-null, set once by the private constructor.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * View binding of layout login_register_guide_activity: the login/register guide: the new-feature banner with its page indicator, the login and register buttons and the tip.
 */
public final class LoginRegisterGuideActivityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Banner class from the com.youth.banner library; the layout must use it or a subclass under
   * this id.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final LoadingButton loginButton;

  @NonNull
  public final LoadingButton registerButton;

  @NonNull
  public final TextView tip;

  /**
   * Typed as plain View, so any view class satisfies the lookup; callers needing more than View
   * methods must cast it themselves.
   */
  @NonNull
  public final View topBanner;

  @NonNull
  public final View topContainer;

  private LoginRegisterGuideActivityBinding(@NonNull View rootView,
      @NonNull Banner banner,
      @NonNull LinearLayout indicator,
      @NonNull LoadingButton loginButton,
      @NonNull LoadingButton registerButton,
      @NonNull TextView tip,
      @NonNull View topBanner,
      @NonNull View topContainer) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.tip = tip;
    this.topBanner = topBanner;
    this.topContainer = topContainer;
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
  public static LoginRegisterGuideActivityBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order banner, indicator, login_button, register_button, tip,
    // top_banner, top_container. If both tip and top_banner are absent, only tip is reported.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.login_button;
      LoadingButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.register_button;
      LoadingButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.top_banner;
      View topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.top_container;
      View topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      return new LoginRegisterGuideActivityBinding(rootView, banner, indicator, loginButton, registerButton, tip, topBanner, topContainer);
    }
    // getResourceName yields text of the form "<package>:id/<name>", which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
