/*
 * Holds typed references to a button paired with a CWLoadingView, both under a LinearLayout root
 * that is also exposed as container. inflate builds the root, optionally attaches it to parent,
 * and passes it to bind, which finds button and loading_anim and throws on the first one missing.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.horizonui.loading.CWLoadingView;

public final class OsCwLoadingButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Refers to the root LinearLayout itself, so container and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CWLoadingView loadingAnim;

  private OsCwLoadingButtonLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LinearLayout container, @NonNull CWLoadingView loadingAnim) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.loadingAnim = loadingAnim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwLoadingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwLoadingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching happens through addView when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.os_cw_loading_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwLoadingButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is taken as container without a search. A root of another type throws
      // ClassCastException at this cast, before loading_anim is looked up.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.loading_anim;
      CWLoadingView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      return new OsCwLoadingButtonLayoutBinding((LinearLayout) rootView, button, container,
          loadingAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
