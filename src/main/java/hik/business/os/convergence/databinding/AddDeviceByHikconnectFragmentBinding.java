/*
 * Binds seven views of the serial-number add layout, from the add button to sv_line_layout, so
 * they can be used as fields. inflate loads the layout and passes the root to bind. bind looks
 * each id up among the root's descendants in field order and constructs the binding only when all
 * seven are present. Otherwise it throws NullPointerException with the missing id's resource name.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.SimpleInputItemView;

/**
 * View binding of layout add_device_by_hikconnect_fragment: the serial-number device add page: the site choice, the serial input, the tip image and the add button.
 */
public final class AddDeviceByHikconnectFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView addDeviceButton;

  @NonNull
  public final ImageView iconP2pAddSerialTips;

  @NonNull
  public final TextView linkTv;

  @NonNull
  public final View rootLayout;

  @NonNull
  public final SimpleInputItemView serialNo;

  @NonNull
  public final SimpleInputItemView siteChoice;

  @NonNull
  public final View svLineLayout;

  private AddDeviceByHikconnectFragmentBinding(@NonNull View rootView,
      @NonNull TextView addDeviceButton,
      @NonNull ImageView iconP2pAddSerialTips,
      @NonNull TextView linkTv,
      @NonNull View rootLayout,
      @NonNull SimpleInputItemView serialNo,
      @NonNull SimpleInputItemView siteChoice,
      @NonNull View svLineLayout) {
    this.rootView = rootView;
    this.addDeviceButton = addDeviceButton;
    this.iconP2pAddSerialTips = iconP2pAddSerialTips;
    this.linkTv = linkTv;
    this.rootLayout = rootLayout;
    this.serialNo = serialNo;
    this.siteChoice = siteChoice;
    this.svLineLayout = svLineLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDeviceByHikconnectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root keeps no layout params from its layout_* attributes
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDeviceByHikconnectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because attaching in the inflater would make it return the parent;
    // the root is added by hand instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.add_device_by_hikconnect_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static AddDeviceByHikconnectFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a check breaks out, the error path knows which
    // view failed.
    missingId: {
      id = R.id.add_device_button;
      TextView addDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceButton == null) {
        break missingId;
      }

      id = R.id.icon_p2p_add_serial_tips;
      ImageView iconP2pAddSerialTips = ViewBindings.findChildViewById(rootView, id);
      if (iconP2pAddSerialTips == null) {
        break missingId;
      }

      id = R.id.link_tv;
      TextView linkTv = ViewBindings.findChildViewById(rootView, id);
      if (linkTv == null) {
        break missingId;
      }

      id = R.id.root_layout;
      // root_layout is searched for only below rootView, so it must be a descendant; the same id
      // on the top view itself would not be found and would raise the exception.
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.serial_no;
      // The assignment casts the found view to SimpleInputItemView, so a view of another class
      // under this id fails with ClassCastException rather than the missing-view error.
      SimpleInputItemView serialNo = ViewBindings.findChildViewById(rootView, id);
      if (serialNo == null) {
        break missingId;
      }

      id = R.id.site_choice;
      SimpleInputItemView siteChoice = ViewBindings.findChildViewById(rootView, id);
      if (siteChoice == null) {
        break missingId;
      }

      id = R.id.sv_line_layout;
      View svLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (svLineLayout == null) {
        break missingId;
      }

      // Reached only after all seven checks pass.
      return new AddDeviceByHikconnectFragmentBinding(rootView, addDeviceButton, iconP2pAddSerialTips, linkTv, rootLayout, serialNo, siteChoice, svLineLayout);
    }
    // If sv_line_layout is the only absent view, the six earlier lookups succeed and the message
    // ends in id/sv_line_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
