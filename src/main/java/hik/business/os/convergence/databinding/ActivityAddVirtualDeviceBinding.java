/*
 * Binds the five views of activity_add_virtual_device, two of them typed as the app's own widgets,
 * SimpleTitleBar and CustomTabLayout. inflate builds the tree without attaching it, adds it to the
 * parent only on request, and passes the root to bind. bind resolves add_device_button, serial_no,
 * simple_title_bar, tab_layout and verify_code in that order and stops at the first missing one.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.CustomTabLayout;
import hik.business.os.convergence.component.widget.SimpleTitleBar;

/**
 * View binding of layout activity_add_virtual_device: the demo device add page.
 */
public final class ActivityAddVirtualDeviceBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns it unchanged, whether or not it was added to a
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView addDeviceButton;

  @NonNull
  public final EditText serialNo;

  @NonNull
  public final SimpleTitleBar simpleTitleBar;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final EditText verifyCode;

  private ActivityAddVirtualDeviceBinding(@NonNull View rootView,
      @NonNull TextView addDeviceButton,
      @NonNull EditText serialNo,
      @NonNull SimpleTitleBar simpleTitleBar,
      @NonNull CustomTabLayout tabLayout,
      @NonNull EditText verifyCode) {
    this.rootView = rootView;
    this.addDeviceButton = addDeviceButton;
    this.serialNo = serialNo;
    this.simpleTitleBar = simpleTitleBar;
    this.tabLayout = tabLayout;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddVirtualDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no layout params until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddVirtualDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps inflate returning the layout's root. Passing parent still
    // lets the root's layout_ attributes become layout params.
    View root = inflater.inflate(R.layout.activity_add_virtual_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityAddVirtualDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, which the exception after the block
    // reports.
    missingId: {
      id = R.id.add_device_button;
      TextView addDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceButton == null) {
        break missingId;
      }

      id = R.id.serial_no;
      EditText serialNo = ViewBindings.findChildViewById(rootView, id);
      if (serialNo == null) {
        break missingId;
      }

      id = R.id.simple_title_bar;
      // Typed as the custom title bar class, so the view under simple_title_bar must be one, or
      // the cast on assignment fails with ClassCastException.
      SimpleTitleBar simpleTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // Like the title bar, the view under tab_layout must be a CustomTabLayout for this
      // assignment to succeed.
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.verify_code;
      EditText verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed, in the order the fields are declared.
      return new ActivityAddVirtualDeviceBinding(rootView, addDeviceButton, serialNo, simpleTitleBar, tabLayout, verifyCode);
    }
    // getResourceName gives the full package:id/entry name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
