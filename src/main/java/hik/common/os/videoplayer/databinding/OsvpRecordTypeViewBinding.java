/*
 * Gives typed access to the osvp_record_type_view layout: a LinearLayout root and seven
 * ImageViews, each exposed as a final field. Both inflate overloads build the tree from the layout
 * resource and pass it to bind, which can also be called on a tree inflated elsewhere. bind looks
 * the seven ids up in a fixed order and either returns an instance with every field set or throws,
 * so a returned binding never holds a null view.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpRecordTypeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView eventRecordIv;

  @NonNull
  public final ImageView labelEventIv;

  @NonNull
  public final ImageView labelManualIv;

  @NonNull
  public final ImageView targetAnimalIv;

  @NonNull
  public final ImageView targetPersonIv;

  @NonNull
  public final ImageView targetVehicleIv;

  @NonNull
  public final ImageView timeRecordIv;

  /**
   * Private, so every instance comes from bind after all seven lookups have succeeded.
   */
  private OsvpRecordTypeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView eventRecordIv, @NonNull ImageView labelEventIv,
      @NonNull ImageView labelManualIv, @NonNull ImageView targetAnimalIv,
      @NonNull ImageView targetPersonIv, @NonNull ImageView targetVehicleIv,
      @NonNull ImageView timeRecordIv) {
    this.rootView = rootView;
    this.eventRecordIv = eventRecordIv;
    this.labelEventIv = labelEventIv;
    this.labelManualIv = labelManualIv;
    this.targetAnimalIv = targetAnimalIv;
    this.targetPersonIv = targetPersonIv;
    this.targetVehicleIv = targetVehicleIv;
    this.timeRecordIv = timeRecordIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpRecordTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpRecordTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: with true, LayoutInflater returns parent instead of the layout
    // root and bind would search the wrong tree, while passing parent still gives the root that
    // parent's layout params.
    View root = inflater.inflate(R.layout.osvp_record_type_view, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpRecordTypeViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.event_record_iv;
      ImageView eventRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (eventRecordIv == null) {
        break missingId;
      }

      id = R.id.label_event_iv;
      ImageView labelEventIv = ViewBindings.findChildViewById(rootView, id);
      if (labelEventIv == null) {
        break missingId;
      }

      id = R.id.label_manual_iv;
      ImageView labelManualIv = ViewBindings.findChildViewById(rootView, id);
      if (labelManualIv == null) {
        break missingId;
      }

      id = R.id.target_animal_iv;
      ImageView targetAnimalIv = ViewBindings.findChildViewById(rootView, id);
      if (targetAnimalIv == null) {
        break missingId;
      }

      id = R.id.target_person_iv;
      ImageView targetPersonIv = ViewBindings.findChildViewById(rootView, id);
      if (targetPersonIv == null) {
        break missingId;
      }

      id = R.id.target_vehicle_iv;
      ImageView targetVehicleIv = ViewBindings.findChildViewById(rootView, id);
      if (targetVehicleIv == null) {
        break missingId;
      }

      id = R.id.time_record_iv;
      ImageView timeRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (timeRecordIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new OsvpRecordTypeViewBinding((LinearLayout) rootView, eventRecordIv, labelEventIv,
          labelManualIv, targetAnimalIv, targetPersonIv, targetVehicleIv, timeRecordIv);
    }
    // Reached only by break; if label_manual_iv is absent, the first two lookups pass, the third
    // fails, and the message names label_manual_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
