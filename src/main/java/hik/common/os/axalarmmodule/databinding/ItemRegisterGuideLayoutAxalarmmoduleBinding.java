/*
 * Gives typed access to the layout item_register_guide_layout_axalarmmodule: a LinearLayout with a
 * MediaView and three text views for model, product name and text. The inflate overloads inflate
 * that layout and pass the view to bind. bind resolves each child by id and returns a new
 * instance. Unlike the row bindings, the root is not stored in a separate public field and is
 * reached only through getRoot.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.dynamicmedia.MediaView;

public final class ItemRegisterGuideLayoutAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so instances come only from bind once all four children have been found.
   */
  private ItemRegisterGuideLayoutAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull MediaView mediaView, @NonNull TextView tvModel, @NonNull TextView tvProductName,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.mediaView = mediaView;
    this.tvModel = tvModel;
    this.tvProductName = tvProductName;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegisterGuideLayoutAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegisterGuideLayoutAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout params. Attaching is done afterwards and
    // only on request.
    View root = inflater.inflate(R.layout.item_register_guide_layout_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegisterGuideLayoutAxalarmmoduleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its id.
    int id;
    // Lookups go media_view, tv_model, tv_product_name, tv_text. id is assigned before each one,
    // so after a break it holds the id of the first child not found.
    missingId: {
      id = R.id.media_view;
      // MediaView comes from the hik.common.os.dynamicmedia package. The generic lookup casts to
      // it, so a different view type under media_view throws ClassCastException here.
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, after all lookups have succeeded. A
      // root of another type therefore fails here, not earlier.
      return new ItemRegisterGuideLayoutAxalarmmoduleBinding((LinearLayout) rootView, mediaView,
          tvModel, tvProductName, tvText);
    }
    // The numeric id is resolved to its resource name so the failure message reads as a view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
