/*
 * Binds the multiple-selection dialog layout: an app bar, back and close icons, a SmoothCheckBox,
 * two text views, a confirm button, a MyListView, two plain views and a nested header binding.
 * bind looks up each child under the root in a fixed order, wraps the header view in an
 * OsCwIncludeHeaderBinding and reuses the root itself as rootLayout. It throws a
 * NullPointerException naming the first ID not found. The header's own views are reached through
 * that nested binding, not through direct fields here.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.checkbox.SmoothCheckBox;
import hik.common.os.commonwidget.dialog.xpop.widget.MyListView;

public final class OsCwMultipleCheckedDialogBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a RelativeLayout, the same object also stored in rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final SmoothCheckBox checkbox;

  @NonNull
  public final TextView choiceTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button confirm;

  @NonNull
  public final View divider;

  /**
   * A binding object, not a View; use its fields for the header's children and its getRoot for the
   * header view itself.
   */
  @NonNull
  public final OsCwIncludeHeaderBinding header;

  @NonNull
  public final MyListView listView;

  /**
   * Same instance as rootView, assigned by cast because findChildViewById searches only
   * descendants of the root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final View view;

  private OsCwMultipleCheckedDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView backIv, @NonNull SmoothCheckBox checkbox,
      @NonNull TextView choiceTv, @NonNull ImageView closeIv, @NonNull Button confirm,
      @NonNull View divider, @NonNull OsCwIncludeHeaderBinding header,
      @NonNull MyListView listView, @NonNull RelativeLayout rootLayout,
      @NonNull TextView selectTv, @NonNull View view) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backIv = backIv;
    this.checkbox = checkbox;
    this.choiceTv = choiceTv;
    this.closeIv = closeIv;
    this.confirm = confirm;
    this.divider = divider;
    this.header = header;
    this.listView = listView;
    this.rootLayout = rootLayout;
    this.selectTv = selectTv;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwMultipleCheckedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwMultipleCheckedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is attached only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.os_cw_multiple_checked_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwMultipleCheckedDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break reports the failing entry; e.g. if appbar, backIv
    // and checkbox are found but choiceTv is not, the message names choiceTv.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.checkbox;
      SmoothCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.choiceTv;
      TextView choiceTv = ViewBindings.findChildViewById(rootView, id);
      if (choiceTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The header is first found as a plain View, so a missing header reports R.id.header; only a
      // found header is passed to the nested bind.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before listView is looked up, so anything it raises surfaces before
      // the later IDs here are checked.
      OsCwIncludeHeaderBinding binding_header = OsCwIncludeHeaderBinding.bind(header);

      id = R.id.listView;
      MyListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here instead of the
      // missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.selectTv;
      TextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast again; it is the same object passed as rootLayout.
      return new OsCwMultipleCheckedDialogBinding((RelativeLayout) rootView, appbar, backIv,
          checkbox, choiceTv, closeIv, confirm, divider, binding_header, listView, rootLayout,
          selectTv, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
