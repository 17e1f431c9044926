/*
 * Gives typed access to the ezpm_item_stream_ecdh layout: a deviceName TextView and two
 * CheckedTextViews, ecdhEmptyKey and ecdhInvalidKey, under a ConstraintLayout. inflate builds the
 * view tree and hands its root to bind. bind looks the three children up in order and returns a
 * binding only if all exist. Otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package com.cydalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.R;

public final class EzpmItemStreamEcdhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final CheckedTextView ecdhEmptyKey;

  @NonNull
  public final CheckedTextView ecdhInvalidKey;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private EzpmItemStreamEcdhBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceName, @NonNull CheckedTextView ecdhEmptyKey,
      @NonNull CheckedTextView ecdhInvalidKey) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.ecdhEmptyKey = ecdhEmptyKey;
    this.ecdhInvalidKey = ecdhInvalidKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzpmItemStreamEcdhBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no LayoutParams are derived and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmItemStreamEcdhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the return value is the item root that bind expects.
    View root = inflater.inflate(R.layout.ezpm_item_stream_ecdh, parent, false);
    // A null parent with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmItemStreamEcdhBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // If ecdh_empty_key is missing, the block exits with id on it after device_name succeeded, and
    // ecdh_invalid_key is skipped.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.ecdh_empty_key;
      // The lookup casts to CheckedTextView, so a view of another class under this ID throws
      // ClassCastException rather than breaking.
      CheckedTextView ecdhEmptyKey = ViewBindings.findChildViewById(rootView, id);
      if (ecdhEmptyKey == null) {
        break missingId;
      }

      id = R.id.ecdh_invalid_key;
      CheckedTextView ecdhInvalidKey = ViewBindings.findChildViewById(rootView, id);
      if (ecdhInvalidKey == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a ConstraintLayout.
      return new EzpmItemStreamEcdhBinding((ConstraintLayout) rootView, deviceName, ecdhEmptyKey,
          ecdhInvalidKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
