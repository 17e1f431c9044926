/*
 * Wraps the os_cw_panel_double_confirm layout, whose root is a RelativeLayout, in an object that
 * holds the root and the descendant views found by id. inflate creates the tree and hands it to
 * bind. bind can also take a tree inflated elsewhere, as long as it carries every required id. A
 * missing view stops binding with a NullPointerException that names the id.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwPanelDoubleConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final TextView cancelTv;

  /**
   * This is not a looked-up child: bind assigns it the root itself, so outLayout and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout outLayout;

  @NonNull
  public final View spaceView1;

  @NonNull
  public final View spaceView2;

  @NonNull
  public final TextView tipsTv;

  private OsCwPanelDoubleConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionTv, @NonNull TextView cancelTv, @NonNull RelativeLayout outLayout,
      @NonNull View spaceView1, @NonNull View spaceView2, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.actionTv = actionTv;
    this.cancelTv = cancelTv;
    this.outLayout = outLayout;
    this.spaceView1 = spaceView1;
    this.spaceView2 = spaceView2;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwPanelDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwPanelDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout params from parent while the
    // call still returns the layout root, which is what bind must receive.
    View root = inflater.inflate(R.layout.os_cw_panel_double_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwPanelDoubleConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.actionTv;
      TextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      // Cast without a null check, since the root always exists. A root of another type fails here
      // with ClassCastException, before spaceView and the later ids are checked.
      RelativeLayout outLayout = (RelativeLayout) rootView;

      id = R.id.spaceView1;
      View spaceView1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceView1 == null) {
        break missingId;
      }

      id = R.id.spaceView2;
      View spaceView2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceView2 == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      return new OsCwPanelDoubleConfirmBinding((RelativeLayout) rootView, actionTv, cancelTv,
          outLayout, spaceView1, spaceView2, tipsTv);
    }
    // Only the first absent id in lookup order is reported. If both cancelTv and tipsTv are
    // missing, the message names cancelTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
