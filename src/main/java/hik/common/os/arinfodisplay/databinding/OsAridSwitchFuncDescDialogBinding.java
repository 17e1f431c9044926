/*
 * Binds the function-description dialog layout to typed fields for its close button, card, title
 * and content text, banner list and indicator row. The inflate overloads build the tree and pass
 * its root to bind. bind looks up seven required views in a fixed order, plus two optional ones,
 * bottomCloseLayout and dialogContainer, that may be absent. The root is kept as a plain View with
 * no cast, so any root type is accepted.
 */
package hik.common.os.arinfodisplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.arinfodisplay.R;

public final class OsAridSwitchFuncDescDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bottomCloseIv;

  /**
   * Nullable because bind does not require it; callers must null-check it before use.
   */
  @Nullable
  public final FrameLayout bottomCloseLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView contentTv;

  /**
   * Nullable like bottomCloseLayout: a layout without this id still binds, leaving this field
   * null.
   */
  @Nullable
  public final LinearLayout dialogContainer;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final RecyclerView recyclerViewBanner;

  @NonNull
  public final TextView titleTv;

  private OsAridSwitchFuncDescDialogBinding(@NonNull View rootView,
      @NonNull ImageView bottomCloseIv, @Nullable FrameLayout bottomCloseLayout,
      @NonNull CardView cardView, @NonNull TextView contentTv,
      @Nullable LinearLayout dialogContainer, @NonNull LinearLayout indicatorLayout,
      @NonNull RecyclerView recyclerViewBanner, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bottomCloseIv = bottomCloseIv;
    this.bottomCloseLayout = bottomCloseLayout;
    this.cardView = cardView;
    this.contentTv = contentTv;
    this.dialogContainer = dialogContainer;
    this.indicatorLayout = indicatorLayout;
    this.recyclerViewBanner = recyclerViewBanner;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OsAridSwitchFuncDescDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsAridSwitchFuncDescDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the dialog root rather than parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.os_arid_switch_func_desc_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsAridSwitchFuncDescDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomCloseIv;
      ImageView bottomCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomCloseIv == null) {
        break missingId;
      }

      // Looked up without assigning id, so a missing bottomCloseLayout neither throws nor changes
      // which id a later failure reports; the field simply becomes null.
      FrameLayout bottomCloseLayout = ViewBindings.findChildViewById(rootView, R.id.bottomCloseLayout);

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      LinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, R.id.dialogContainer);

      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewBanner;
      RecyclerView recyclerViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBanner == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all seven required views were found; the two optional ones may still be
      // null here.
      return new OsAridSwitchFuncDescDialogBinding(rootView, bottomCloseIv, bottomCloseLayout,
          cardView, contentTv, dialogContainer, indicatorLayout, recyclerViewBanner, titleTv);
    }
    // id holds the last required id tried. For example, if contentTv is absent, the message names
    // contentTv even when dialogContainer is also missing, since optional lookups never set id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
