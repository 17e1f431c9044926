/*
 * Holds the ten views of the biometric sign-in entry page: the title, the account container and
 * name, the biometric icon with its click area and tap hint, and a secondary container with its
 * hint and action texts. inflate creates the layout and passes its root to bind, and bind can also
 * be called on a root inflated elsewhere. Either way the object exists only if every id was found,
 * so all fields are non-null.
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

/**
 * View binding of layout activity_biometric_entry: the biometric sign-in entry: title, account, biometric icon and hints.
 */
public final class ActivityBiometricEntryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View accountContainer;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final ImageView biometricIcon;

  /**
   * rootLayout is a child found under R.id.root_layout and is held apart from rootView, which is
   * what getRoot returns.
   */
  @NonNull
  public final View rootLayout;

  @NonNull
  public final TextView secondaryActionText;

  @NonNull
  public final TextView secondaryHintText;

  @NonNull
  public final TextView tapHintText;

  @NonNull
  public final TextView titleText;

  /**
   * biometricClickArea is a separate View from biometricIcon, so a listener set on one is not set
   * on the other.
   */
  @NonNull
  public final View biometricClickArea;

  @NonNull
  public final View secondaryContainer;

  private ActivityBiometricEntryBinding(@NonNull View rootView,
      @NonNull View accountContainer,
      @NonNull TextView accountNameText,
      @NonNull ImageView biometricIcon,
      @NonNull View rootLayout,
      @NonNull TextView secondaryActionText,
      @NonNull TextView secondaryHintText,
      @NonNull TextView tapHintText,
      @NonNull TextView titleText,
      @NonNull View biometricClickArea,
      @NonNull View secondaryContainer) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.accountNameText = accountNameText;
    this.biometricIcon = biometricIcon;
    this.rootLayout = rootLayout;
    this.secondaryActionText = secondaryActionText;
    this.secondaryHintText = secondaryHintText;
    this.tapHintText = tapHintText;
    this.titleText = titleText;
    this.biometricClickArea = biometricClickArea;
    this.secondaryContainer = secondaryContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiometricEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiometricEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not handed to the inflater, so inflation always yields the layout root. When
    // attachToParent is true the root is added to parent by hand, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_biometric_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityBiometricEntryBinding bind(@NonNull View rootView) {
    // Lookups follow the constructor's parameter order, and id is set before each one so a break
    // leaves it on the failing id. With tap_hint_text and biometric_click_area both absent, the
    // message names tap_hint_text.
    int id;
    missingId: {
      id = R.id.account_container;
      View accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.account_name_text;
      TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.biometric_icon;
      ImageView biometricIcon = ViewBindings.findChildViewById(rootView, id);
      if (biometricIcon == null) {
        break missingId;
      }

      id = R.id.root_layout;
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.secondary_action_text;
      TextView secondaryActionText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionText == null) {
        break missingId;
      }

      id = R.id.secondary_hint_text;
      TextView secondaryHintText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryHintText == null) {
        break missingId;
      }

      id = R.id.tap_hint_text;
      TextView tapHintText = ViewBindings.findChildViewById(rootView, id);
      if (tapHintText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.biometric_click_area;
      View biometricClickArea = ViewBindings.findChildViewById(rootView, id);
      if (biometricClickArea == null) {
        break missingId;
      }

      id = R.id.secondary_container;
      View secondaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContainer == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed.
      return new ActivityBiometricEntryBinding(rootView, accountContainer, accountNameText, biometricIcon, rootLayout, secondaryActionText, secondaryHintText, tapHintText, titleText, biometricClickArea, secondaryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
