/*
 * Binds the os_cw_panel_simple_select layout to typed fields: a RelativeLayout root, two
 * LinearLayout containers, a cancel text view, a title text view and a spacer. The static inflate
 * overloads create the tree and pass it to bind. bind finds five descendants by id and constructs
 * the binding only if none is missing. Otherwise it throws NullPointerException with the missing
 * id's resource name.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwPanelSimpleSelectBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot(), which returns it typed as RelativeLayout
   * rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionLl;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RelativeLayout outLayout;

  @NonNull
  public final View spaceView;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final TextView titleTv;

  private OsCwPanelSimpleSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionLl, @NonNull TextView cancelTv, @NonNull RelativeLayout outLayout,
      @NonNull View spaceView, @NonNull LinearLayout titleLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionLl = actionLl;
    this.cancelTv = cancelTv;
    this.outLayout = outLayout;
    this.spaceView = spaceView;
    this.titleLl = titleLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwPanelSimpleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned binding's root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwPanelSimpleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the call returns the layout
    // root rather than parent. Attaching happens in the next step.
    View root = inflater.inflate(R.layout.os_cw_panel_simple_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwPanelSimpleSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.actionLl;
      LinearLayout actionLl = ViewBindings.findChildViewById(rootView, id);
      if (actionLl == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      // The root fills outLayout directly, so a root that is not a RelativeLayout fails with
      // ClassCastException before spaceView, titleLl and titleTv are checked.
      RelativeLayout outLayout = (RelativeLayout) rootView;

      id = R.id.spaceView;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.titleLl;
      LinearLayout titleLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new OsCwPanelSimpleSelectBinding((RelativeLayout) rootView, actionLl, cancelTv, outLayout,
          spaceView, titleLl, titleTv);
    }
    // id still holds the value set just before the failing check. For example, it is R.id.titleLl
    // when actionLl, cancelTv and spaceView were found but titleLl was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
