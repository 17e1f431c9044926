/*
 * Binds the personal information page's two text views, account and tel. inflate creates the
 * layout and hands its root to bind, which throws a NullPointerException naming whichever of the
 * two ids it fails to find first.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_personal_info: the personal information page.
 */
public final class ActivityPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView tel;

  private ActivityPersonalInfoBinding(@NonNull View rootView,
      @NonNull TextView account,
      @NonNull TextView tel) {
    this.rootView = rootView;
    this.account = account;
    this.tel = tel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the one-argument inflate passes
      // false, so its root is returned detached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // account is looked up first; if it is absent the tel lookup never runs and the message
      // names account.
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.tel;
      TextView tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }

      // Both text views were found, so the binding is returned with non-null fields.
      return new ActivityPersonalInfoBinding(rootView, account, tel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
