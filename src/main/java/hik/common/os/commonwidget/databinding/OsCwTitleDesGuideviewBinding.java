/*
 * Binds the os_cw_title_des_guideview layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up an AppCompatButton and two TextViews by id and keeps them,
 * with the LinearLayout root, in one immutable object. bind can also be called alone on a tree
 * inflated elsewhere. Either way, a missing id ends in a NullPointerException rather than a partly
 * filled binding.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwTitleDesGuideviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLayout;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final TextView guideTitle;

  private OsCwTitleDesGuideviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLayout, @NonNull TextView desTv, @NonNull TextView guideTitle) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.desTv = desTv;
    this.guideTitle = guideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwTitleDesGuideviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent but is told not to attach, so the parent only supplies layout
   * params for the root. Because addView is then called on parent, attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static OsCwTitleDesGuideviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.os_cw_title_des_guideview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast when the binding is built. Each found view
   * must also match its local's type, or the assignment throws ClassCastException.
   */
  @NonNull
  public static OsCwTitleDesGuideviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order btnLayout, desTv, guideTitle. If btnLayout is present and desTv is
    // absent, id holds R.id.desTv at the break and only desTv is reported.
    missingId: {
      id = R.id.btnLayout;
      AppCompatButton btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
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

      return new OsCwTitleDesGuideviewBinding((LinearLayout) rootView, btnLayout, desTv,
          guideTitle);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
