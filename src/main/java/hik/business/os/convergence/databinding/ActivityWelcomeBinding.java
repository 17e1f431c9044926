/*
 * Binds the welcome layout's container, two image views and text. bind looks up each view with
 * findViewById in a fixed order. When one is missing, it records a literal id name instead of
 * asking the resources for one, then throws NullPointerException.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_welcome: the welcome screen's logo and background, which take
 * part in the shared-element transition to the login guide, its fading text and its container.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View container;

  @NonNull
  public final ImageView hcLoading2;

  @NonNull
  public final ImageView loginLogoView;

  @NonNull
  public final TextView welcomeText;

  private ActivityWelcomeBinding(@NonNull View rootView, @NonNull View container,
      @NonNull ImageView hcLoading2, @NonNull ImageView loginLogoView,
      @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.container = container;
    this.hcLoading2 = hcLoading2;
    this.loginLogoView = loginLogoView;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Holds the literal name of the first view not found; it is assigned before every break, so
    // the throw below never sees it unset.
    String missingId;
    missingId: {
      // Plain findViewById also matches rootView itself, unlike the child-only search used in the
      // other bindings.
      View container = rootView.findViewById(R.id.container);
      if (container == null) {
        // The names are written out by hand, so if an id is renamed, the string must change too or
        // the message names the old id.
        missingId = "container";
        break missingId;
      }
      ImageView hcLoading2 = rootView.findViewById(R.id.hc_loading2);
      if (hcLoading2 == null) {
        missingId = "hc_loading2";
        break missingId;
      }
      ImageView loginLogoView = rootView.findViewById(R.id.login_logo_view);
      if (loginLogoView == null) {
        missingId = "login_logo_view";
        break missingId;
      }
      TextView welcomeText = rootView.findViewById(R.id.welcome_text);
      if (welcomeText == null) {
        missingId = "welcome_text";
        break missingId;
      }
      return new ActivityWelcomeBinding(rootView, container, hcLoading2, loginLogoView,
          welcomeText);
    }
    // With hc_loading2 absent, the message reads Missing required view with ID: hc_loading2,
    // without the package prefix that getResourceName adds in the other bindings.
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
