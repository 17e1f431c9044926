/*
 * Binds the date and time pop-up layout. inflate builds it from osvp_popwindow_datetime, and bind
 * fetches the two TextViews dateTv and timeTv under its LinearLayout root. Both must exist, or
 * bind throws a NullPointerException naming the first one it did not find.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpPopwindowDatetimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView timeTv;

  private OsvpPopwindowDatetimeBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPopwindowDatetimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPopwindowDatetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides the manual addView below, which needs a non-null parent when it
    // is true.
    View root = inflater.inflate(R.layout.osvp_popwindow_datetime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPopwindowDatetimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // dateTv is searched first, so if both views are absent the message names date_tv. time_tv is
    // reported only when date_tv is present.
    missingId: {
      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // pass.
      return new OsvpPopwindowDatetimeBinding((LinearLayout) rootView, dateTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
