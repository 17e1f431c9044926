/*
 * Binds the image-and-text guide layout to typed references for its views. The inflate overloads
 * build the view tree from the layout resource and hand its root to bind. bind finds seven
 * required children by id and passes them, with the root, to the private constructor. All fields
 * are final and set once, so a binding reflects the tree it was built from and keeps no other
 * state. If any required child is absent, bind throws rather than returning a partial binding.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwImageTextUpGuideviewBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind casts it to LinearLayout, so a root of any
   * other type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLayout;

  @NonNull
  public final AppCompatButton btnTitle;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView skip;

  @NonNull
  public final LinearLayout supportSkipLayout;

  private OsCwImageTextUpGuideviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLayout, @NonNull AppCompatButton btnTitle,
      @NonNull TextView desTv, @NonNull TextView guideTitle, @NonNull ImageView imageView,
      @NonNull TextView skip, @NonNull LinearLayout supportSkipLayout) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnTitle = btnTitle;
    this.desTv = desTv;
    this.guideTitle = guideTitle;
    this.imageView = imageView;
    this.skip = skip;
    this.supportSkipLayout = supportSkipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwImageTextUpGuideviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwImageTextUpGuideviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the root's layout params while
    // still returning the inflated root itself instead of the parent; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.os_cw_image_text_up_guideview, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwImageTextUpGuideviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnLayout;
      AppCompatButton btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btnTitle;
      AppCompatButton btnTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnTitle == null) {
        break missingId;
      }

      id = R.id.desTv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.guideTitle;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.supportSkipLayout;
      LinearLayout supportSkipLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportSkipLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new OsCwImageTextUpGuideviewBinding((LinearLayout) rootView, btnLayout, btnTitle,
          desTv, guideTitle, imageView, skip, supportSkipLayout);
    }
    // id still holds the id of the failed lookup. For example, if btnLayout is found but btnTitle
    // is not, id is R.id.btnTitle and the later views are never searched, so the message names
    // btnTitle in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
