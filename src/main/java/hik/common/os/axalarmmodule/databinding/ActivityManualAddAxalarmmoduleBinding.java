/*
 * Keeps typed references to the root LinearLayout of activity_manual_add_axalarmmodule and nine
 * required views beneath it: a Button, a ClearEditText, three LinearLayouts, a TitleBar and three
 * TextViews. Both inflate methods end in bind, which looks each id up in a fixed order. bind then
 * either builds the binding through the private constructor or throws a NullPointerException
 * naming the first id not found.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;
import hik.common.os.commonwidget.edittext.ClearEditText;

/**
 * {@link ViewBinding} for {@code activity_manual_add_axalarmmodule.xml}.
 */
public final class ActivityManualAddAxalarmmoduleBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind makes a root that is not a LinearLayout fail with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  /**
   * Typed as ClearEditText, so the lookup of et_serial_num in bind fails with a ClassCastException
   * if that id belongs to a view of another type.
   */
  @NonNull
  public final ClearEditText etSerialNum;

  @NonNull
  public final LinearLayout lyDeviceSubtype;

  @NonNull
  public final LinearLayout lyDeviceType;

  @NonNull
  public final LinearLayout lyReceiver;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvSubdeviceType;

  /**
   * Private, so instances exist only after bind has found all nine views.
   */
  private ActivityManualAddAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAdd, @NonNull ClearEditText etSerialNum,
      @NonNull LinearLayout lyDeviceSubtype, @NonNull LinearLayout lyDeviceType,
      @NonNull LinearLayout lyReceiver, @NonNull TitleBar titleBar, @NonNull TextView tvDeviceType,
      @NonNull TextView tvReceiver, @NonNull TextView tvSubdeviceType) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etSerialNum = etSerialNum;
    this.lyDeviceSubtype = lyDeviceSubtype;
    this.lyDeviceType = lyDeviceType;
    this.lyReceiver = lyReceiver;
    this.titleBar = titleBar;
    this.tvDeviceType = tvDeviceType;
    this.tvReceiver = tvReceiver;
    this.tvSubdeviceType = tvSubdeviceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualAddAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and false, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualAddAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only lets the inflater build layout params for it. The addView
    // below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_manual_add_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualAddAxalarmmoduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Ids are checked in field order, so when several are missing only the earliest is reported.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.et_serial_num;
      ClearEditText etSerialNum = ViewBindings.findChildViewById(rootView, id);
      if (etSerialNum == null) {
        break missingId;
      }

      id = R.id.ly_device_subtype;
      LinearLayout lyDeviceSubtype = ViewBindings.findChildViewById(rootView, id);
      if (lyDeviceSubtype == null) {
        break missingId;
      }

      id = R.id.ly_device_type;
      LinearLayout lyDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (lyDeviceType == null) {
        break missingId;
      }

      id = R.id.ly_receiver;
      LinearLayout lyReceiver = ViewBindings.findChildViewById(rootView, id);
      if (lyReceiver == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      TextView tvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tv_subdevice_type;
      TextView tvSubdeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvSubdeviceType == null) {
        break missingId;
      }

      return new ActivityManualAddAxalarmmoduleBinding((LinearLayout) rootView, btnAdd, etSerialNum,
          lyDeviceSubtype, lyDeviceType, lyReceiver, titleBar, tvDeviceType, tvReceiver,
          tvSubdeviceType);
    }
    // Only reached by a break. If btn_add and et_serial_num are found but ly_device_subtype is
    // absent, id still holds that id and the message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
