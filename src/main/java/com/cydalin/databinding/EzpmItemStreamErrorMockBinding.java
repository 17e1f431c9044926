/*
 * Binds the ezpm_item_stream_error_mock layout, a ConstraintLayout holding a deviceName TextView,
 * an errorMockCode EditText and an errorMockScene Spinner. The inflate overloads create the tree
 * and call bind. bind resolves the three IDs in order and stops at the first absent one with a
 * NullPointerException naming it. A returned binding thus always has all three views.
 */
package com.cydalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.R;

public final class EzpmItemStreamErrorMockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final EditText errorMockCode;

  @NonNull
  public final Spinner errorMockScene;

  /**
   * Called only from bind once all three lookups have succeeded.
   */
  private EzpmItemStreamErrorMockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceName, @NonNull EditText errorMockCode,
      @NonNull Spinner errorMockScene) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.errorMockCode = errorMockCode;
    this.errorMockScene = errorMockScene;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzpmItemStreamErrorMockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmItemStreamErrorMockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root itself; the attach, when asked for, comes next.
    View root = inflater.inflate(R.layout.ezpm_item_stream_error_mock, parent, false);
    // True needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmItemStreamErrorMockBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // id follows each lookup; for example, with error_mock_code missing, the block exits with that
    // ID and error_mock_scene is never searched.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.error_mock_code;
      EditText errorMockCode = ViewBindings.findChildViewById(rootView, id);
      if (errorMockCode == null) {
        break missingId;
      }

      id = R.id.error_mock_scene;
      // A view with this ID that is not a Spinner raises ClassCastException from the lookup
      // instead of a break.
      Spinner errorMockScene = ViewBindings.findChildViewById(rootView, id);
      if (errorMockScene == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new EzpmItemStreamErrorMockBinding((ConstraintLayout) rootView, deviceName,
          errorMockCode, errorMockScene);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
