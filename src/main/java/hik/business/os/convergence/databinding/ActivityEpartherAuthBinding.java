/*
 * Resolves the views of an already inflated screen into final fields: a nested title bar binding,
 * an ImageView and two TextViews. There is no inflate, so the caller passes the root to bind. bind
 * binds the title bar section first, then checks the other ids in order and throws on the first
 * missing one.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_eparther_auth: the third-party authorisation page.
 */
public final class ActivityEpartherAuthBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A nested binding built from the view under R.id.title_bar, not that view itself.
   */
  @NonNull
  public final OsNoColorTitleBarBinding titleBar;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyTv;

  @NonNull
  public final TextView authorizeTip;

  private ActivityEpartherAuthBinding(@NonNull View rootView,
      @NonNull OsNoColorTitleBarBinding titleBar,
      @NonNull ImageView companyLogo,
      @NonNull TextView companyTv,
      @NonNull TextView authorizeTip) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.companyLogo = companyLogo;
    this.companyTv = companyTv;
    this.authorizeTip = authorizeTip;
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
  public static ActivityEpartherAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      // This lookup uses View.findViewById, which checks rootView itself as well as its
      // descendants. A null result leaves id at R.id.title_bar for the message.
      View titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so if a later view is missing,
      // it has already been created and is dropped when the exception is thrown.
      OsNoColorTitleBarBinding titleBar = OsNoColorTitleBarBinding.bind(titleBarView);

      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_tv;
      TextView companyTv = ViewBindings.findChildViewById(rootView, id);
      if (companyTv == null) {
        break missingId;
      }

      id = R.id.authorize_tip;
      TextView authorizeTip = ViewBindings.findChildViewById(rootView, id);
      if (authorizeTip == null) {
        break missingId;
      }

      return new ActivityEpartherAuthBinding(rootView, titleBar, companyLogo, companyTv, authorizeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
