/*
 * Binds the input dialog layout to typed references for its title and subtitle texts, five buttons
 * and three linear containers. inflate builds the view tree, and bind collects all ten required
 * children by id before the private constructor stores them in final fields. A binding is only
 * ever returned complete; a missing child raises a NullPointerException that names the child.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwInputDialogBinding implements ViewBinding {
  /**
   * Root of the dialog layout, exposed through getRoot; it is not among the ten looked-up children
   * because bind casts it directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bottomBtn;

  @NonNull
  public final LinearLayout horizontalBtnLayout;

  @NonNull
  public final Button leftBtn;

  @NonNull
  public final Button midBtn;

  @NonNull
  public final LinearLayout midLl;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Button topBtn;

  @NonNull
  public final LinearLayout verticalBtnLayout;

  /**
   * Receives every child already resolved by bind; the constructor does no lookup or checking of
   * its own.
   */
  private OsCwInputDialogBinding(@NonNull LinearLayout rootView, @NonNull Button bottomBtn,
      @NonNull LinearLayout horizontalBtnLayout, @NonNull Button leftBtn, @NonNull Button midBtn,
      @NonNull LinearLayout midLl, @NonNull Button rightBtn, @NonNull TextView subTitleTv,
      @NonNull TextView titleTv, @NonNull Button topBtn, @NonNull LinearLayout verticalBtnLayout) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.horizontalBtnLayout = horizontalBtnLayout;
    this.leftBtn = leftBtn;
    this.midBtn = midBtn;
    this.midLl = midLl;
    this.rightBtn = rightBtn;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.topBtn = topBtn;
    this.verticalBtnLayout = verticalBtnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not derived from any container and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching makes inflate return the dialog root rather than
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.os_cw_input_dialog, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws here, since addView is called on
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwInputDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in field-name order, so when several children are absent only the first in
      // this order is reported.
      id = R.id.bottomBtn;
      Button bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.horizontalBtnLayout;
      LinearLayout horizontalBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBtnLayout == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      Button leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.midBtn;
      Button midBtn = ViewBindings.findChildViewById(rootView, id);
      if (midBtn == null) {
        break missingId;
      }

      id = R.id.midLl;
      LinearLayout midLl = ViewBindings.findChildViewById(rootView, id);
      if (midLl == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      Button rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topBtn;
      Button topBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBtn == null) {
        break missingId;
      }

      id = R.id.verticalBtnLayout;
      LinearLayout verticalBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (verticalBtnLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new OsCwInputDialogBinding((LinearLayout) rootView, bottomBtn, horizontalBtnLayout,
          leftBtn, midBtn, midLl, rightBtn, subTitleTv, titleTv, topBtn, verticalBtnLayout);
    }
    // If the layout lacked both midLl and topBtn, the block is left at midLl, so id is R.id.midLl
    // and only midLl appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
