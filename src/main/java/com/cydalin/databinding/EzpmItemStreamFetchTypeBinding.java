/*
 * Wraps the inflated ezpm_item_stream_fetch_type layout so callers reach one TextView and five
 * CheckedTextView children through typed final fields instead of repeated id lookups. Both inflate
 * overloads inflate the layout resource and hand its root to bind. bind resolves every child by id
 * and either builds an instance or throws a NullPointerException that names the first id it could
 * not find. Fields are set once in the private constructor, so inflate and bind are the only ways
 * to get an instance.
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

/**
 * View binding class for layout/ezpm_item_stream_fetch_type.xml. The binding properties correspond
 * to resources with identifiers starting with "@+id/" in the XML layout file.
 */
@SuppressWarnings("unused")
public final class EzpmItemStreamFetchTypeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so a root of
   * any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Properties that correspond to XML elements with an identifier attribute, i.e. those that have
   * the syntax android:id="@+id/etc"
   */
  @NonNull
  public final CheckedTextView antProxyConfigState;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final CheckedTextView directConfigState;

  @NonNull
  public final CheckedTextView p2pConfigState;

  @NonNull
  public final CheckedTextView p2pV3ConfigState;

  @NonNull
  public final CheckedTextView qosConfigState;

  private EzpmItemStreamFetchTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView antProxyConfigState, @NonNull TextView deviceName,
      @NonNull CheckedTextView directConfigState, @NonNull CheckedTextView p2pConfigState,
      @NonNull CheckedTextView p2pV3ConfigState, @NonNull CheckedTextView qosConfigState) {
    this.rootView = rootView;
    this.antProxyConfigState = antProxyConfigState;
    this.deviceName = deviceName;
    this.directConfigState = directConfigState;
    this.p2pConfigState = p2pConfigState;
    this.p2pV3ConfigState = p2pV3ConfigState;
    this.qosConfigState = qosConfigState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, so the caller can place it in the view
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static EzpmItemStreamFetchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params from a container, so the root's
    // layout_* attributes are not turned into params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmItemStreamFetchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater derive layout params from parent and
    // still return the layout root rather than parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.ezpm_item_stream_fetch_type, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmItemStreamFetchTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookups run in the order written. If both device_name and qos_config_state are absent,
      // id still holds R.id.device_name at the break, so only that one is reported.
      id = R.id.ant_proxy_config_state;
      CheckedTextView antProxyConfigState = ViewBindings.findChildViewById(rootView, id);
      if (antProxyConfigState == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.direct_config_state;
      CheckedTextView directConfigState = ViewBindings.findChildViewById(rootView, id);
      if (directConfigState == null) {
        break missingId;
      }

      id = R.id.p2p_config_state;
      CheckedTextView p2pConfigState = ViewBindings.findChildViewById(rootView, id);
      if (p2pConfigState == null) {
        break missingId;
      }

      id = R.id.p2p_v3_config_state;
      CheckedTextView p2pV3ConfigState = ViewBindings.findChildViewById(rootView, id);
      if (p2pV3ConfigState == null) {
        break missingId;
      }

      id = R.id.qos_config_state;
      CheckedTextView qosConfigState = ViewBindings.findChildViewById(rootView, id);
      if (qosConfigState == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every argument is non-null as the
      // constructor's annotations require.
      return new EzpmItemStreamFetchTypeBinding((ConstraintLayout) rootView, antProxyConfigState,
          deviceName, directConfigState, p2pConfigState, p2pV3ConfigState, qosConfigState);
    }
    // getResourceName turns the int id into its package:type/entry string for the message, for
    // example one ending in id/device_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
