/*
 * Binds an already inflated authentication guide pop to typed fields, one of which is itself a
 * binding for an included title bar. bind checks five ids in order and builds the instance,
 * delegating the title bar to RoundTitleBarLayoutBinding.bind; no inflate method is offered, so
 * the caller supplies the root.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * View binding of layout pop_register_auth_guide: the company authentication guide shown after registration.
 */
public final class PopRegisterAuthGuideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadingButton authBtn;

  @NonNull
  public final TextView authGuideTip;

  @NonNull
  public final RoundTitleBarLayoutBinding authGuideTitle;

  @NonNull
  public final TextView laterBtn;

  @NonNull
  public final View pop;

  private PopRegisterAuthGuideBinding(@NonNull View rootView,
      @NonNull LoadingButton authBtn,
      @NonNull TextView authGuideTip,
      @NonNull RoundTitleBarLayoutBinding authGuideTitle,
      @NonNull TextView laterBtn,
      @NonNull View pop) {
    this.rootView = rootView;
    this.authBtn = authBtn;
    this.authGuideTip = authGuideTip;
    this.authGuideTitle = authGuideTitle;
    this.laterBtn = laterBtn;
    this.pop = pop;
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
  public static PopRegisterAuthGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.auth_btn;
      LoadingButton authBtn = ViewBindings.findChildViewById(rootView, id);
      if (authBtn == null) {
        break missingId;
      }

      id = R.id.auth_guide_tip;
      TextView authGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (authGuideTip == null) {
        break missingId;
      }

      id = R.id.auth_guide_title;
      // Looked up with plain findViewById, which, unlike the finder used for the other ids, can
      // also match the root view itself.
      View authGuideTitleView = rootView.findViewById(id);
      if (authGuideTitleView == null) {
        break missingId;
      }
      // Delegates to the included layout's own binding; if a view inside the title bar is missing,
      // that bind throws its own exception, which bypasses this method's message and happens
      // before later_btn and pop are checked.
      RoundTitleBarLayoutBinding authGuideTitle = RoundTitleBarLayoutBinding.bind(authGuideTitleView);

      id = R.id.later_btn;
      TextView laterBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterBtn == null) {
        break missingId;
      }

      id = R.id.pop;
      View pop = ViewBindings.findChildViewById(rootView, id);
      if (pop == null) {
        break missingId;
      }

      return new PopRegisterAuthGuideBinding(rootView, authBtn, authGuideTip, authGuideTitle, laterBtn, pop);
    }
    // Names the first missing id in lookup order; with later_btn and pop both missing, the message
    // ends with ':id/later_btn'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
