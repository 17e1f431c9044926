/*
 * Binds the guide page's image and its start view, found by id under a root that inflate creates
 * or that the caller passes to bind. If either id is absent under the root, binding stops with a
 * NullPointerException naming that id.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_guide: the store guide page.
 */
public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final View startGuide;

  private ActivityGuideBinding(@NonNull View rootView,
      @NonNull ImageView guideImage,
      @NonNull View startGuide) {
    this.rootView = rootView;
    this.guideImage = guideImage;
    this.startGuide = startGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only lends layout params here. The root is added to it afterwards only
    // if attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // guide_image is checked before start_guide, so when both are absent the error names
      // guide_image.
      id = R.id.guide_image;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.start_guide;
      // start_guide is typed as View, so any view class in the layout satisfies it.
      View startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      return new ActivityGuideBinding(rootView, guideImage, startGuide);
    }
    // id still holds the value whose lookup returned null, and getResourceName maps that int back
    // to a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
