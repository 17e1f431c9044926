/*
 * Binds the unsupported-feature dialog, a ConstraintLayout with an action button, a close icon, a
 * text container and a picture. bind reads the four children by id and passes them in that order
 * to the constructor. The constructor's parameter names do not match the ids; it simply assigns
 * the views by position to button, close, content and picture. inflate produces the detached tree,
 * attaches it on request and delegates to bind.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class DialogUnsupportedFeathureBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /** The action button. */
  @NonNull
  public final Button button;

  /** The close button. */
  @NonNull
  public final ImageView close;

  /** The container of the texts (title, description, content), which the dialog looks up inside it. */
  @NonNull
  public final LinearLayout content;

  /** The feature's picture. */
  @NonNull
  public final ImageView picture;

  /**
   * The views come in the order of their ids: button, close, content, picture.
   */
  public DialogUnsupportedFeathureBinding(@NonNull ConstraintLayout rootView, @NonNull Button contactOperation,
      @NonNull ImageView icClose, @NonNull LinearLayout bottomBtn, @NonNull ImageView multicastBorderMusicPhoneBtnFrameLayout) {
    this.rootLayout = rootView;
    // An example of the positional match: contactOperation is whatever bind found at R.id.button.
    this.button = contactOperation;
    this.close = icClose;
    // bottomBtn is the LinearLayout found at R.id.content, so content holds the text container.
    this.content = bottomBtn;
    this.picture = multicastBorderMusicPhoneBtnFrameLayout;
  }

  @NonNull
  public static DialogUnsupportedFeathureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only shapes the layout parameters. A true attachToParent then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_unsupported_feathure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnsupportedFeathureBinding bind(@NonNull View rootView) {
    Button button = ViewBindings.findChildViewById(rootView, R.id.button);
    ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
    LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
    ImageView picture = ViewBindings.findChildViewById(rootView, R.id.picture);
    // The root cast throws ClassCastException unless the layout's top element is a
    // ConstraintLayout.
    return new DialogUnsupportedFeathureBinding((ConstraintLayout) rootView, button, close, content, picture);
  }
}
