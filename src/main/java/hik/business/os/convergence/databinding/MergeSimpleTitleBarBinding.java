/*
 * Binds the four children of the merge_simple_title_bar layout: an ImageView with id back_button,
 * and TextViews with ids center_title, left_title and right_button. bind is the only factory. The
 * caller passes the view that already contains these children, and getRoot returns that view.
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
 * View binding of layout merge_simple_title_bar: the children of SimpleTitleBar: back button, left, centre and right titles.
 */
public final class MergeSimpleTitleBarBinding implements ViewBinding {
  /**
   * The host view passed to bind; bind looks up no id on it.
   */
  @NonNull
  private final View rootView;

  /**
   * The only ImageView of the four; the other three, right_button included, are TextViews.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final TextView rightButton;

  private MergeSimpleTitleBarBinding(@NonNull View rootView,
      @NonNull ImageView backButton,
      @NonNull TextView centerTitle,
      @NonNull TextView leftTitle,
      @NonNull TextView rightButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.centerTitle = centerTitle;
    this.leftTitle = leftTitle;
    this.rightButton = rightButton;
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
  public static MergeSimpleTitleBarBinding bind(@NonNull View rootView) {
    // Checked in the order back_button, center_title, left_title, right_button. For example, a
    // host lacking all four reports back_button.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.left_title;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      return new MergeSimpleTitleBarBinding(rootView, backButton, centerTitle, leftTitle, rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
