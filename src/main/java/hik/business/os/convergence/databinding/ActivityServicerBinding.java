/*
 * Gives typed access to the service provider layout: a CWLoadingIconButton, three text views and a
 * SimpleTitleBar. The inflate methods create the layout and pass its root to bind, and bind can
 * also be called on a root inflated elsewhere. Either way, bind finds the five views in a fixed
 * order and throws at the first id it cannot find, so a returned binding never holds a null field.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.SimpleTitleBar;
import hik.common.os.commonwidget.btn.CWLoadingIconButton;

/**
 * View binding of layout activity_servicer: the service provider page and its DPP binding.
 */
public final class ActivityServicerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CWLoadingIconButton bindDpp;

  @NonNull
  public final TextView bindDppTip;

  @NonNull
  public final TextView dppBindedTip;

  @NonNull
  public final TextView servicerName;

  @NonNull
  public final SimpleTitleBar titleBar;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ActivityServicerBinding(@NonNull View rootView,
      @NonNull CWLoadingIconButton bindDpp,
      @NonNull TextView bindDppTip,
      @NonNull TextView dppBindedTip,
      @NonNull TextView servicerName,
      @NonNull SimpleTitleBar titleBar) {
    this.rootView = rootView;
    this.bindDpp = bindDpp;
    this.bindDppTip = bindDppTip;
    this.dppBindedTip = dppBindedTip;
    this.servicerName = servicerName;
    this.titleBar = titleBar;
  }

  /**
   * Returns the root that bind received, which is the inflated layout root when an inflate method
   * was used.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServicerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root receives no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that this call returns the layout's root, which is what bind
    // searches. The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_servicer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityServicerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bind_dpp;
      // The result is cast to CWLoadingIconButton here, so a view of another type under this id
      // throws ClassCastException.
      CWLoadingIconButton bindDpp = ViewBindings.findChildViewById(rootView, id);
      if (bindDpp == null) {
        break missingId;
      }

      id = R.id.bind_dpp_tip;
      TextView bindDppTip = ViewBindings.findChildViewById(rootView, id);
      if (bindDppTip == null) {
        break missingId;
      }

      // Checked separately from bind_dpp_tip; both ids must be present for bind to succeed.
      id = R.id.dpp_binded_tip;
      TextView dppBindedTip = ViewBindings.findChildViewById(rootView, id);
      if (dppBindedTip == null) {
        break missingId;
      }

      id = R.id.servicer_name;
      TextView servicerName = ViewBindings.findChildViewById(rootView, id);
      if (servicerName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      SimpleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all five lookups returned a view.
      return new ActivityServicerBinding(rootView, bindDpp, bindDppTip, dppBindedTip, servicerName, titleBar);
    }
    // If bind_dpp is missing, the first check breaks at once and this names bind_dpp, whatever
    // else is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
