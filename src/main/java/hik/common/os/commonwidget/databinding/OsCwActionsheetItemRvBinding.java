/*
 * Binds the os_cw_actionsheet_item_rv layout, a LinearLayout root with an ImageView iv_image, a
 * nested LinearLayout ll_container and a TextView tv_text. The inflate overloads inflate the
 * layout and feed its root to bind. bind resolves the three children in order and returns a
 * binding only when all exist. Otherwise it throws NullPointerException with the first missing
 * id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwActionsheetItemRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvText;

  private OsCwActionsheetItemRvBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout llContainer, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llContainer = llContainer;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwActionsheetItemRvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and takes no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwActionsheetItemRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is what bind receives. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.os_cw_actionsheet_item_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwActionsheetItemRvBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // The lookup order is iv_image, ll_container, tv_text; the first one returning null ends the
    // block with id pointing at it. For example, if only tv_text is missing, the message names
    // tv_text.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a LinearLayout.
      return new OsCwActionsheetItemRvBinding((LinearLayout) rootView, ivImage, llContainer,
          tvText);
    }
    // Only reached through a break; the failing id is converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
