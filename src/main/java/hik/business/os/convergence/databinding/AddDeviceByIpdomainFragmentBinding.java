/*
 * Binds the IP/domain add layout's eleven views: the add button, a blank view, five device input
 * items, the tips panel and its close view, the root layout and the site choice. There is no
 * inflate method here, so the caller must inflate add_device_by_ipdomain_fragment itself and pass
 * the resulting root to bind. bind searches the root's descendants for each id in field order and
 * builds the binding only when all are found. Otherwise it throws NullPointerException naming the
 * first missing id.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.SimpleInputItemView;

/**
 * View binding of layout add_device_by_ipdomain_fragment: the IP/domain device add page: the site choice, the device fields, the tip and the add button.
 */
public final class AddDeviceByIpdomainFragmentBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; with no inflate here, it is whatever root the
   * caller inflated.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView mAddDeviceButton;

  @NonNull
  public final View mBlankView;

  @NonNull
  public final SimpleInputItemView mCreateDeviceAddress;

  @NonNull
  public final SimpleInputItemView mCreateDeviceName;

  @NonNull
  public final SimpleInputItemView mCreateDevicePort;

  @NonNull
  public final SimpleInputItemView mCreateDeviceUserName;

  @NonNull
  public final SimpleInputItemView mCreateDeviceUserPwd;

  @NonNull
  public final View mIpdomianAddTipsClose;

  @NonNull
  public final View mIpdomianAddTipsLayout;

  @NonNull
  public final View mRootLayout;

  @NonNull
  public final SimpleInputItemView mSiteChoice;

  private AddDeviceByIpdomainFragmentBinding(@NonNull View rootView,
      @NonNull TextView mAddDeviceButton,
      @NonNull View mBlankView,
      @NonNull SimpleInputItemView mCreateDeviceAddress,
      @NonNull SimpleInputItemView mCreateDeviceName,
      @NonNull SimpleInputItemView mCreateDevicePort,
      @NonNull SimpleInputItemView mCreateDeviceUserName,
      @NonNull SimpleInputItemView mCreateDeviceUserPwd,
      @NonNull View mIpdomianAddTipsClose,
      @NonNull View mIpdomianAddTipsLayout,
      @NonNull View mRootLayout,
      @NonNull SimpleInputItemView mSiteChoice) {
    this.rootView = rootView;
    this.mAddDeviceButton = mAddDeviceButton;
    this.mBlankView = mBlankView;
    this.mCreateDeviceAddress = mCreateDeviceAddress;
    this.mCreateDeviceName = mCreateDeviceName;
    this.mCreateDevicePort = mCreateDevicePort;
    this.mCreateDeviceUserName = mCreateDeviceUserName;
    this.mCreateDeviceUserPwd = mCreateDeviceUserPwd;
    this.mIpdomianAddTipsClose = mIpdomianAddTipsClose;
    this.mIpdomianAddTipsLayout = mIpdomianAddTipsLayout;
    this.mRootLayout = mRootLayout;
    this.mSiteChoice = mSiteChoice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static AddDeviceByIpdomainFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the error path can name it.
    int id;
    // Eleven checks run in a row and the first null breaks out, so later ids are never looked up;
    // a missing m_create_device_port leaves the user-name, password, tips close, tips layout, root
    // and site lookups unrun.
    missingId: {
      id = R.id.m_add_device_button;
      TextView mAddDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (mAddDeviceButton == null) {
        break missingId;
      }

      id = R.id.m_blank_view;
      View mBlankView = ViewBindings.findChildViewById(rootView, id);
      if (mBlankView == null) {
        break missingId;
      }

      id = R.id.m_create_device_address;
      // The five device input items share the SimpleInputItemView type, and each assignment casts
      // the found view, so a view of another class under one of these ids throws
      // ClassCastException instead of the missing-view error.
      SimpleInputItemView mCreateDeviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (mCreateDeviceAddress == null) {
        break missingId;
      }

      id = R.id.m_create_device_name;
      SimpleInputItemView mCreateDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (mCreateDeviceName == null) {
        break missingId;
      }

      id = R.id.m_create_device_port;
      SimpleInputItemView mCreateDevicePort = ViewBindings.findChildViewById(rootView, id);
      if (mCreateDevicePort == null) {
        break missingId;
      }

      id = R.id.m_create_device_user_name;
      SimpleInputItemView mCreateDeviceUserName = ViewBindings.findChildViewById(rootView, id);
      if (mCreateDeviceUserName == null) {
        break missingId;
      }

      id = R.id.m_create_device_user_pwd;
      SimpleInputItemView mCreateDeviceUserPwd = ViewBindings.findChildViewById(rootView, id);
      if (mCreateDeviceUserPwd == null) {
        break missingId;
      }

      id = R.id.m_ipdomian_add_tips_close;
      // The tips close view and tips layout are typed only as View, so any view class under these
      // ids satisfies them.
      View mIpdomianAddTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (mIpdomianAddTipsClose == null) {
        break missingId;
      }

      id = R.id.m_ipdomian_add_tips_layout;
      View mIpdomianAddTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mIpdomianAddTipsLayout == null) {
        break missingId;
      }

      id = R.id.m_root_layout;
      // Like every lookup here, m_root_layout must be a descendant of rootView, since
      // findChildViewById does not test the root itself.
      View mRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRootLayout == null) {
        break missingId;
      }

      id = R.id.m_site_choice;
      SimpleInputItemView mSiteChoice = ViewBindings.findChildViewById(rootView, id);
      if (mSiteChoice == null) {
        break missingId;
      }

      // All eleven views were found, so the private constructor receives only non-null references.
      return new AddDeviceByIpdomainFragmentBinding(rootView, mAddDeviceButton, mBlankView, mCreateDeviceAddress, mCreateDeviceName, mCreateDevicePort, mCreateDeviceUserName, mCreateDeviceUserPwd, mIpdomianAddTipsClose, mIpdomianAddTipsLayout, mRootLayout, mSiteChoice);
    }
    // A layout without m_site_choice passes ten checks and fails on the last, with a message
    // ending in id/m_site_choice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
