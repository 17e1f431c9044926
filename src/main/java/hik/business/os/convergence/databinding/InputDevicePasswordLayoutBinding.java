/*
 * Gives typed access to the views of input_device_password_layout: a TextView, two EditTexts, an
 * ImageView and a SimpleTitleBar. Both inflate overloads inflate the layout detached and delegate
 * to bind. bind resolves the five ids in a fixed order and constructs the binding only once all of
 * them are found. A binding therefore never holds a null view, and a single missing id aborts the
 * whole bind with an exception.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.SimpleTitleBar;

/**
 * View binding of layout input_device_password_layout: the device login form: name, password with its eye, title and confirm button.
 */
public final class InputDevicePasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText deviceNameEt;

  @NonNull
  public final EditText devicePasswordEt;

  @NonNull
  public final ImageView eye;

  /**
   * Typed as the app's SimpleTitleBar, so the view under the title id must be that class or a
   * subclass, or bind fails on the cast.
   */
  @NonNull
  public final SimpleTitleBar title;

  private InputDevicePasswordLayoutBinding(@NonNull View rootView,
      @NonNull TextView confirm,
      @NonNull EditText deviceNameEt,
      @NonNull EditText devicePasswordEt,
      @NonNull ImageView eye,
      @NonNull SimpleTitleBar title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.deviceNameEt = deviceNameEt;
    this.devicePasswordEt = devicePasswordEt;
    this.eye = eye;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDevicePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a standalone inflation with no parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDevicePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_device_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static InputDevicePasswordLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run confirm, device_name_et, device_password_et, eye, title. For example, a layout
      // missing both eye and title is reported as missing eye, because the block exits at the
      // first null.
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.device_name_et;
      EditText deviceNameEt = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameEt == null) {
        break missingId;
      }

      id = R.id.device_password_et;
      EditText devicePasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (devicePasswordEt == null) {
        break missingId;
      }

      id = R.id.eye;
      ImageView eye = ViewBindings.findChildViewById(rootView, id);
      if (eye == null) {
        break missingId;
      }

      id = R.id.title;
      SimpleTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new InputDevicePasswordLayoutBinding(rootView, confirm, deviceNameEt, devicePasswordEt, eye, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
