/*
 * Binds a fault-check card layout to typed fields: two title texts and a LinearLayout container.
 * inflate produces the card's root and hands it to bind. bind looks up the three children by id
 * and throws if any is absent, so a built binding never has a null field.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

public final class AlarmFaultCheckItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView faultDeviceDefaultTitle;

  @NonNull
  public final TextView faultDeviceTitle;

  /**
   * The binding only exposes this container; it adds no children to it itself.
   */
  @NonNull
  public final LinearLayout textListContainer;

  private AlarmFaultCheckItemBinding(@NonNull CardView rootView,
      @NonNull TextView faultDeviceDefaultTitle, @NonNull TextView faultDeviceTitle,
      @NonNull LinearLayout textListContainer) {
    this.rootView = rootView;
    this.faultDeviceDefaultTitle = faultDeviceDefaultTitle;
    this.faultDeviceTitle = faultDeviceTitle;
    this.textListContainer = textListContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFaultCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params during inflation. Attaching happens through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static AlarmFaultCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_fault_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmFaultCheckItemBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out with id set to the missing view's id, skipping the return inside
    // the block.
    missingId: {
      id = R.id.fault_device_default_title;
      TextView faultDeviceDefaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (faultDeviceDefaultTitle == null) {
        break missingId;
      }

      id = R.id.fault_device_title;
      TextView faultDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (faultDeviceTitle == null) {
        break missingId;
      }

      id = R.id.text_list_container;
      LinearLayout textListContainer = ViewBindings.findChildViewById(rootView, id);
      if (textListContainer == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException; that is checked only
      // after all three children are found.
      return new AlarmFaultCheckItemBinding((CardView) rootView, faultDeviceDefaultTitle,
          faultDeviceTitle, textListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
