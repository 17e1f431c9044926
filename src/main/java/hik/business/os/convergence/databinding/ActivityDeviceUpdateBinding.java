/*
 * Inflates activity_device_update or wraps an existing tree, resolving five views into final
 * fields: a plain View, three TextViews and a PowerfulEditText. Creation always goes through bind,
 * which checks the ids in field order and throws on the first that cannot be found, so callers can
 * use every field without null checks.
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
import hik.common.os.commonwidget.edittext.PowerfulEditText;

/**
 * View binding of layout activity_device_update, the PIN code page of a device upgrade: the PIN input with its tips, the device language row and the upgrade button.
 */
public final class ActivityDeviceUpdateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so only View methods such as click listeners and visibility are available
   * without a cast.
   */
  @NonNull
  public final View deviceLanguageLayout;

  @NonNull
  public final TextView deviceLanguageTv;

  @NonNull
  public final TextView deviceUpgradeButton;

  /**
   * Typed as PowerfulEditText. The assignment in bind casts to it, so another view class under
   * pin_code_et fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final PowerfulEditText pinCodeEt;

  @NonNull
  public final TextView pinCodeTips;

  private ActivityDeviceUpdateBinding(@NonNull View rootView,
      @NonNull View deviceLanguageLayout,
      @NonNull TextView deviceLanguageTv,
      @NonNull TextView deviceUpgradeButton,
      @NonNull PowerfulEditText pinCodeEt,
      @NonNull TextView pinCodeTips) {
    this.rootView = rootView;
    this.deviceLanguageLayout = deviceLanguageLayout;
    this.deviceLanguageTv = deviceLanguageTv;
    this.deviceUpgradeButton = deviceUpgradeButton;
    this.pinCodeEt = pinCodeEt;
    this.pinCodeTips = pinCodeTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching happens
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityDeviceUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_language_layout;
      View deviceLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLanguageLayout == null) {
        break missingId;
      }

      id = R.id.device_language_tv;
      TextView deviceLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceLanguageTv == null) {
        break missingId;
      }

      id = R.id.device_upgrade_button;
      TextView deviceUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceUpgradeButton == null) {
        break missingId;
      }

      id = R.id.pin_code_et;
      PowerfulEditText pinCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeEt == null) {
        break missingId;
      }

      id = R.id.pin_code_tips;
      TextView pinCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeTips == null) {
        break missingId;
      }

      return new ActivityDeviceUpdateBinding(rootView, deviceLanguageLayout, deviceLanguageTv, deviceUpgradeButton, pinCodeEt, pinCodeTips);
    }
    // The id left by the last assignment before the break is the one reported; for example, with
    // every view but pin_code_tips present, the message names R.id.pin_code_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
