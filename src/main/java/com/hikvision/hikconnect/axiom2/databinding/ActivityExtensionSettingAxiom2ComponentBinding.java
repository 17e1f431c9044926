/*
 * Wraps the inflated extension settings layout and keeps a final reference to each view the screen
 * uses, so callers read fields instead of looking views up. Both inflate overloads end in bind,
 * which looks up each id in a fixed order and builds an instance only when every view is found.
 * Two of the views are included layouts, and these are wrapped in their own binding classes before
 * the lookups continue. getRoot returns the layout's top view for the caller to show or add.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout;
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

/**
 * View binding of layout activity_extension_setting_axiom2_component, the extension module settings page.
 */
public final class ActivityExtensionSettingAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds a binding object rather than a bare view; the head layout's own children are reached
   * through it, and bind builds it from the view found under common_head_layout.
   */
  @NonNull
  public final CommonDeviceHeadLayoutAxiom2ComponentBinding commonHeadLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View contentLayout;

  /**
   * Like commonHeadLayout, the view found under load_error_layout is wrapped by
   * LoadErrorPageBinding.bind, so the error page's inner views are reached through this object.
   */
  @NonNull
  public final LoadErrorPageBinding loadErrorLayout;

  @NonNull
  public final View parameterConfigLayout;

  @NonNull
  public final ArrowItemLayout subsystemAil;

  @NonNull
  public final SwitchItemLayout auxPowerSil;

  @NonNull
  public final View subsystemAi2;

  @NonNull
  public final View findmeTest;

  @NonNull
  public final View userGuide;

  @NonNull
  public final View btnDel;

  @NonNull
  public final View viewCover;

  /**
   * Private, so instances come only from bind, after every argument has been found and checked for
   * null; each field is final and set once here.
   */
  private ActivityExtensionSettingAxiom2ComponentBinding(@NonNull View rootView,
      @NonNull CommonDeviceHeadLayoutAxiom2ComponentBinding commonHeadLayout,
      @NonNull TitleBar titleBar,
      @NonNull View contentLayout,
      @NonNull LoadErrorPageBinding loadErrorLayout,
      @NonNull View parameterConfigLayout,
      @NonNull ArrowItemLayout subsystemAil,
      @NonNull SwitchItemLayout auxPowerSil,
      @NonNull View subsystemAi2,
      @NonNull View findmeTest,
      @NonNull View userGuide,
      @NonNull View btnDel,
      @NonNull View viewCover) {
    this.rootView = rootView;
    this.commonHeadLayout = commonHeadLayout;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
    this.loadErrorLayout = loadErrorLayout;
    this.parameterConfigLayout = parameterConfigLayout;
    this.subsystemAil = subsystemAil;
    this.auxPowerSil = auxPowerSil;
    this.subsystemAi2 = subsystemAi2;
    this.findmeTest = findmeTest;
    this.userGuide = userGuide;
    this.btnDel = btnDel;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtensionSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached; the
    // caller must place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtensionSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become params for that container, but
    // attaching is left false because inflate would then return the parent instead of the layout
    // root that bind needs. The root is added by hand just below.
    View root = inflater.inflate(R.layout.activity_extension_setting_axiom2_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityExtensionSettingAxiom2ComponentBinding bind(@NonNull View rootView) {
    // id is set before each lookup and left alone on break, so after the labeled block it holds
    // exactly the id that was not found.
    int id;
    missingId: {
      id = R.id.common_head_layout;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment; a view of another class under this id would raise ClassCastException here
      // instead of returning null.
      View commonHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonHeadLayout == null) {
        break missingId;
      }
      // The nested bind runs before title_bar is looked up, so a failure inside the head layout is
      // raised before any later id is checked.
      CommonDeviceHeadLayoutAxiom2ComponentBinding binding_commonHeadLayout = CommonDeviceHeadLayoutAxiom2ComponentBinding.bind(commonHeadLayout);

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.load_error_layout;
      View loadErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadErrorLayout == null) {
        break missingId;
      }
      LoadErrorPageBinding binding_loadErrorLayout = LoadErrorPageBinding.bind(loadErrorLayout);

      id = R.id.parameter_config_layout;
      View parameterConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (parameterConfigLayout == null) {
        break missingId;
      }

      id = R.id.subsystem_ail;
      ArrowItemLayout subsystemAil = ViewBindings.findChildViewById(rootView, id);
      if (subsystemAil == null) {
        break missingId;
      }

      id = R.id.auxPowerSil;
      SwitchItemLayout auxPowerSil = ViewBindings.findChildViewById(rootView, id);
      if (auxPowerSil == null) {
        break missingId;
      }

      id = R.id.subsystem_ai2;
      View subsystemAi2 = ViewBindings.findChildViewById(rootView, id);
      if (subsystemAi2 == null) {
        break missingId;
      }

      id = R.id.findme_test;
      View findmeTest = ViewBindings.findChildViewById(rootView, id);
      if (findmeTest == null) {
        break missingId;
      }

      id = R.id.user_guide;
      View userGuide = ViewBindings.findChildViewById(rootView, id);
      if (userGuide == null) {
        break missingId;
      }

      id = R.id.btn_del;
      View btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.view_cover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, which is what lets each field be
      // marked NonNull.
      return new ActivityExtensionSettingAxiom2ComponentBinding(rootView, binding_commonHeadLayout, titleBar, contentLayout, binding_loadErrorLayout, parameterConfigLayout, subsystemAil, auxPowerSil, subsystemAi2, findmeTest, userGuide, btnDel, viewCover);
    }
    // Example: if every view through subsystem_ail is found but auxPowerSil is absent, id still
    // holds R.id.auxPowerSil at the break, and getResourceName turns it into the full
    // "package:id/auxPowerSil" name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
