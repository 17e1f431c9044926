/*
 * Wraps the fragment_device_access_hikconnnect layout, a LinearLayout root with a Button, an
 * EditText and a TextView, in a typed holder. Both inflate overloads hand the inflated root to
 * bind, which looks up ensure_btn, et_serial and tv_input_device_serial in that order. It then
 * either returns a binding with all three fields set or throws naming the first id missing.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;

public final class FragmentDeviceAccessHikconnnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ensureBtn;

  @NonNull
  public final EditText etSerial;

  @NonNull
  public final TextView tvInputDeviceSerial;

  /**
   * Private, so an instance exists only after bind has found all three views.
   */
  private FragmentDeviceAccessHikconnnectBinding(@NonNull LinearLayout rootView,
      @NonNull Button ensureBtn, @NonNull EditText etSerial,
      @NonNull TextView tvInputDeviceSerial) {
    this.rootView = rootView;
    this.ensureBtn = ensureBtn;
    this.etSerial = etSerial;
    this.tvInputDeviceSerial = tvInputDeviceSerial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceAccessHikconnnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceAccessHikconnnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root rather than parent, which is
    // what bind expects; parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_device_access_hikconnnect, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceAccessHikconnnectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If et_serial is missing, the block is left with id set to R.id.et_serial, so
    // tv_input_device_serial is never checked and the message names et_serial.
    missingId: {
      id = R.id.ensure_btn;
      Button ensureBtn = ViewBindings.findChildViewById(rootView, id);
      if (ensureBtn == null) {
        break missingId;
      }

      id = R.id.et_serial;
      EditText etSerial = ViewBindings.findChildViewById(rootView, id);
      if (etSerial == null) {
        break missingId;
      }

      id = R.id.tv_input_device_serial;
      TextView tvInputDeviceSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvInputDeviceSerial == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentDeviceAccessHikconnnectBinding((LinearLayout) rootView, ensureBtn, etSerial,
          tvInputDeviceSerial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
