/*
 * Wraps the loading-dialog layout so callers get typed references to its close icon, two linear
 * containers, loading animation view, text label and shadow wrapper instead of looking each one up
 * by ID. Both inflate overloads build the view tree from R.layout.os_cw_loading_dialog and hand
 * its root to bind. bind resolves every child in a fixed order and either returns a filled binding
 * or throws naming the first ID it could not find. Once built, the binding holds nothing but these
 * final view references.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.horizonui.loading.CWLoadingView;

public final class OsCwLoadingDialogBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Same object as the root view, not a separate child; bind assigns it by casting the root
   * instead of by lookup.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final CWLoadingView loadingAnim;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ShadowLayout shadowLayout;

  private OsCwLoadingDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIv,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutRoot,
      @NonNull CWLoadingView loadingAnim, @NonNull LinearLayout loadingContainer,
      @NonNull TextView loadingText, @NonNull ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.loadingAnim = loadingAnim;
    this.loadingContainer = loadingContainer;
    this.loadingText = loadingText;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the XML root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself and not
    // the parent; when attachToParent is true, parent must be non-null because it is then used for
    // addView.
    View root = inflater.inflate(R.layout.os_cw_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id on the view that
    // failed; e.g. if closeIv and layout_content exist but loading_anim does not, the exception
    // names loading_anim even when later views are also absent.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is taken by cast; a root that
      // is not a RelativeLayout throws ClassCastException here, not the missing-view exception.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.loading_anim;
      CWLoadingView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.loading_container;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      return new OsCwLoadingDialogBinding(
          (RelativeLayout) rootView,
          closeIv,
          layoutContent,
          layoutRoot,
          loadingAnim,
          loadingContainer,
          loadingText,
          shadowLayout);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
