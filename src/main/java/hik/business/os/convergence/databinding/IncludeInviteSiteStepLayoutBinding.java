/*
 * Binds the step heading, giving fields for its logo, title and subtitle. inflate builds the
 * heading from its layout and passes the root to bind. bind resolves three ids in order and
 * returns a binding only when all three are found. Otherwise it throws, naming the first id that
 * is absent.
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
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout include_invite_site_step_layout, the step heading included as invite_site_step_layout in
 * fragment_delivery: the step logo, title and subtitle.
 */
public final class IncludeInviteSiteStepLayoutBinding implements ViewBinding {
  /**
   * Root given to bind and returned by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView handoverStepLogo;

  @NonNull
  public final TextView handoverStepSubtitle;

  @NonNull
  public final TextView handoverStepTitle;

  /**
   * Private, so each instance is made by bind with every view already found and non-null.
   */
  private IncludeInviteSiteStepLayoutBinding(@NonNull View rootView,
      @NonNull ImageView handoverStepLogo,
      @NonNull TextView handoverStepSubtitle,
      @NonNull TextView handoverStepTitle) {
    this.rootView = rootView;
    this.handoverStepLogo = handoverStepLogo;
    this.handoverStepSubtitle = handoverStepSubtitle;
    this.handoverStepTitle = handoverStepTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInviteSiteStepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the heading is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInviteSiteStepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is told not to attach, it returns the heading itself, which bind uses
    // as its root; any parent only supplies layout params.
    View root = inflater.inflate(R.layout.include_invite_site_step_layout, parent, false);
    // A non-null parent must be given whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static IncludeInviteSiteStepLayoutBinding bind(@NonNull View rootView) {
    // The order is logo, subtitle, title, with the subtitle searched before the title. If the logo
    // and subtitle are found but handover_step_title is not, id is R.id.handover_step_title at the
    // break, and the message names it.
    int id;
    missingId: {
      id = R.id.handover_step_logo;
      ImageView handoverStepLogo = ViewBindings.findChildViewById(rootView, id);
      if (handoverStepLogo == null) {
        break missingId;
      }

      id = R.id.handover_step_subtitle;
      TextView handoverStepSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (handoverStepSubtitle == null) {
        break missingId;
      }

      id = R.id.handover_step_title;
      TextView handoverStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (handoverStepTitle == null) {
        break missingId;
      }

      return new IncludeInviteSiteStepLayoutBinding(rootView, handoverStepLogo, handoverStepSubtitle, handoverStepTitle);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
