/*
 * Binds a guide layout and exposes two AppCompatButtons, description and title texts, an image, a
 * skip text and its container. inflate inflates the layout and passes the root to bind, which
 * looks up seven children in order; the root itself is used as rlDialog. Every field is final and
 * set once, through the private constructor. A missing child makes bind throw a
 * NullPointerException naming the first absent id.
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

public final class OsCwStandardGuideviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLayout;

  @NonNull
  public final AppCompatButton btnTitle;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView guideIv;

  @NonNull
  public final TextView guideTitle;

  /**
   * rlDialog is the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rlDialog;

  @NonNull
  public final TextView skip;

  @NonNull
  public final LinearLayout supportSkipLayout;

  private OsCwStandardGuideviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLayout, @NonNull AppCompatButton btnTitle,
      @NonNull TextView desTv, @NonNull ImageView guideIv, @NonNull TextView guideTitle,
      @NonNull LinearLayout rlDialog, @NonNull TextView skip,
      @NonNull LinearLayout supportSkipLayout) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnTitle = btnTitle;
    this.desTv = desTv;
    this.guideIv = guideIv;
    this.guideTitle = guideTitle;
    this.rlDialog = rlDialog;
    this.skip = skip;
    this.supportSkipLayout = supportSkipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwStandardGuideviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, addView is never reached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwStandardGuideviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind always receives the guide layout's root. addView runs only
    // when attachToParent is true and throws if parent is null.
    View root = inflater.inflate(R.layout.os_cw_standard_guideview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwStandardGuideviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that was not
    // found. For example, a layout lacking desTv and skip reports desTv, because desTv is searched
    // first.
    missingId: {
      id = R.id.btnLayout;
      // The view found is cast to AppCompatButton on assignment; a view with this id but another
      // class throws ClassCastException.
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

      id = R.id.guideIv;
      ImageView guideIv = ViewBindings.findChildViewById(rootView, id);
      if (guideIv == null) {
        break missingId;
      }

      id = R.id.guideTitle;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so rlDialog is taken by cast. A root that
      // is not a LinearLayout throws ClassCastException at this point, before skip is searched.
      LinearLayout rlDialog = (LinearLayout) rootView;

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

      // rootView and rlDialog refer to the same LinearLayout, passed in twice.
      return new OsCwStandardGuideviewBinding((LinearLayout) rootView, btnLayout, btnTitle, desTv,
          guideIv, guideTitle, rlDialog, skip, supportSkipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
