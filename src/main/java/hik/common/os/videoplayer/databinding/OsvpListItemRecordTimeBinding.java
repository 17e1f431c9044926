/*
 * Inflates a one-row layout whose LinearLayout root holds a single AppCompatTextView, and returns
 * a holder for that view once bind confirms it exists; inflate feeds bind, and bind feeds the
 * private constructor.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpListItemRecordTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView recordTimeTv;

  private OsvpListItemRecordTimeBinding(@NonNull LinearLayout rootView,
                                        @NonNull AppCompatTextView recordTimeTv) {
    this.rootView = rootView;
    this.recordTimeTv = recordTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpListItemRecordTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpListItemRecordTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return this layout's root; when attachToParent is true, the
    // parent must be non-null because it receives the root through addView afterwards.
    View root = inflater.inflate(R.layout.osvp_list_item_record_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpListItemRecordTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // With a single lookup, record_time_tv is the only id this block can report.
    missingId: {
      id = R.id.record_time_tv;
      AppCompatTextView recordTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new OsvpListItemRecordTimeBinding((LinearLayout) rootView, recordTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
