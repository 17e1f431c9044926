/*
 * Holds typed references to the views of the wifi_encryption_type_layout resource: a cancel text,
 * three option rows for none, WEP and WPA, and an image tag inside each row. Both inflate
 * overloads end in bind, which looks up all seven child ids and calls the private constructor only
 * when every one is found. The fields are final and set once in that constructor, so a binding
 * keeps pointing at the views of the single tree it was built from.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;

public final class WifiEncryptionTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView encryptionTypeCancel;

  @NonNull
  public final RelativeLayout encryptionTypeNoneLayout;

  @NonNull
  public final ImageView encryptionTypeNoneTag;

  @NonNull
  public final RelativeLayout encryptionTypeWepLayout;

  @NonNull
  public final ImageView encryptionTypeWepTag;

  @NonNull
  public final RelativeLayout encryptionTypeWpaLayout;

  @NonNull
  public final ImageView encryptionTypeWpaTag;

  private WifiEncryptionTypeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView encryptionTypeCancel, @NonNull RelativeLayout encryptionTypeNoneLayout,
      @NonNull ImageView encryptionTypeNoneTag, @NonNull RelativeLayout encryptionTypeWepLayout,
      @NonNull ImageView encryptionTypeWepTag, @NonNull RelativeLayout encryptionTypeWpaLayout,
      @NonNull ImageView encryptionTypeWpaTag) {
    this.rootView = rootView;
    this.encryptionTypeCancel = encryptionTypeCancel;
    this.encryptionTypeNoneLayout = encryptionTypeNoneLayout;
    this.encryptionTypeNoneTag = encryptionTypeNoneTag;
    this.encryptionTypeWepLayout = encryptionTypeWepLayout;
    this.encryptionTypeWepTag = encryptionTypeWepTag;
    this.encryptionTypeWpaLayout = encryptionTypeWpaLayout;
    this.encryptionTypeWpaTag = encryptionTypeWpaTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiEncryptionTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiEncryptionTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params from it, while
    // adding happens separately below after inflation and before bind; when attachToParent is true
    // the root becomes the parent's last child.
    View root = inflater.inflate(R.layout.wifi_encryption_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiEncryptionTypeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several views are absent only the first is
      // reported: with both the cancel text and the WPA tag missing, id stays
      // encryption_type_cancel and the message names that one.
      id = R.id.encryption_type_cancel;
      TextView encryptionTypeCancel = ViewBindings.findChildViewById(rootView, id);
      if (encryptionTypeCancel == null) {
        break missingId;
      }

      id = R.id.encryption_type_none_layout;
      RelativeLayout encryptionTypeNoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (encryptionTypeNoneLayout == null) {
        break missingId;
      }

      id = R.id.encryption_type_none_tag;
      ImageView encryptionTypeNoneTag = ViewBindings.findChildViewById(rootView, id);
      if (encryptionTypeNoneTag == null) {
        break missingId;
      }

      id = R.id.encryption_type_wep_layout;
      RelativeLayout encryptionTypeWepLayout = ViewBindings.findChildViewById(rootView, id);
      if (encryptionTypeWepLayout == null) {
        break missingId;
      }

      id = R.id.encryption_type_wep_tag;
      ImageView encryptionTypeWepTag = ViewBindings.findChildViewById(rootView, id);
      if (encryptionTypeWepTag == null) {
        break missingId;
      }

      id = R.id.encryption_type_wpa_layout;
      RelativeLayout encryptionTypeWpaLayout = ViewBindings.findChildViewById(rootView, id);
      if (encryptionTypeWpaLayout == null) {
        break missingId;
      }

      id = R.id.encryption_type_wpa_tag;
      ImageView encryptionTypeWpaTag = ViewBindings.findChildViewById(rootView, id);
      if (encryptionTypeWpaTag == null) {
        break missingId;
      }

      // Reached only once all seven lookups succeed; the cast requires the view passed to bind to
      // be a LinearLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new WifiEncryptionTypeLayoutBinding((LinearLayout) rootView, encryptionTypeCancel,
          encryptionTypeNoneLayout, encryptionTypeNoneTag, encryptionTypeWepLayout,
          encryptionTypeWepTag, encryptionTypeWpaLayout, encryptionTypeWpaTag);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable resource name for the message, so a layout lacking a required view fails
    // here rather than yielding a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
