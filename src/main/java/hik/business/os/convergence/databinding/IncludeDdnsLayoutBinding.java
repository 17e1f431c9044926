/*
 * Binds the DDNS panel, giving fields for its configuration row and the tip beneath it. inflate
 * builds the panel from its layout and passes the root to bind. bind resolves two ids in order and
 * returns a binding only when both are found. The configuration row is looked up with the
 * project's own input widget type, so the found view must be of that type.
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
import hik.business.os.convergence.component.widget.SimpleInputItemView;

/**
 * View binding of layout include_ddns_layout, the DDNS panel included as ddns_layout in fragment_add_device_success:
 * the DDNS configuration row and the tip under it.
 */
public final class IncludeDdnsLayoutBinding implements ViewBinding {
  /**
   * Root as given to bind; returned by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleInputItemView ddnsConfig;

  @NonNull
  public final TextView ddnsConfigTips;

  /**
   * Private, so instances come only from bind with both views found.
   */
  private IncludeDdnsLayoutBinding(@NonNull View rootView,
      @NonNull SimpleInputItemView ddnsConfig,
      @NonNull TextView ddnsConfigTips) {
    this.rootView = rootView;
    this.ddnsConfig = ddnsConfig;
    this.ddnsConfigTips = ddnsConfigTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDdnsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the panel unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDdnsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the panel itself, which becomes bind's root; a
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.include_ddns_layout, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static IncludeDdnsLayoutBinding bind(@NonNull View rootView) {
    // Looks up ddns_config and then ddns_config_tips. If ddns_config is absent, the second id is
    // never searched and the message names ddns_config.
    int id;
    missingId: {
      id = R.id.ddns_config;
      SimpleInputItemView ddnsConfig = ViewBindings.findChildViewById(rootView, id);
      if (ddnsConfig == null) {
        break missingId;
      }

      id = R.id.ddns_config_tips;
      TextView ddnsConfigTips = ViewBindings.findChildViewById(rootView, id);
      if (ddnsConfigTips == null) {
        break missingId;
      }

      return new IncludeDdnsLayoutBinding(rootView, ddnsConfig, ddnsConfigTips);
    }
    // The id that was not found is converted to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
