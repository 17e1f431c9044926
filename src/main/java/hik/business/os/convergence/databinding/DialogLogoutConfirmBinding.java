/*
 * Wraps the inflated logout-confirm layout and exposes its three text views. inflate builds the
 * view tree and hands it to bind, which looks up each child by id and passes the root and the
 * children to the constructor. getRoot then returns that same root, typed only as View, so no cast
 * is needed for any root layout type.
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
 * View binding of layout dialog_logout_confirm: the title and the cancel and confirm buttons.
 */
public final class DialogLogoutConfirmBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  public DialogLogoutConfirmBinding(@NonNull View rootView, @NonNull TextView title,
      @NonNull TextView cancel, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.title = title;
    this.cancel = cancel;
    this.confirm = confirm;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters. Attaching
    // happens on the next lines, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_logout_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutConfirmBinding bind(@NonNull View rootView) {
    // Each lookup searches rootView's descendants and gives null when no view there carries the
    // id.
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
    TextView confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
    return new DialogLogoutConfirmBinding(rootView, title, cancel, confirm);
  }
}
