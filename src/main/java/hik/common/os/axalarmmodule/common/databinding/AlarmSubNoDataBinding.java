/*
 * Binds the alarm_sub_no_data layout. inflate builds the view tree and hands its root to bind.
 * bind casts the root to LinearLayout and looks up a subtitle and a title text view beneath it by
 * id. All three views end up in public final fields. If either text view is absent, bind throws
 * instead of returning a partial holder.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

public final class AlarmSubNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final AppCompatTextView noDataSubtitle;

  @NonNull
  public final AppCompatTextView noDataTitle;

  private AlarmSubNoDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noDataLayout,
      @NonNull AppCompatTextView noDataSubtitle, @NonNull AppCompatTextView noDataTitle) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.noDataSubtitle = noDataSubtitle;
    this.noDataTitle = noDataTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmSubNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmSubNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_sub_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmSubNoDataBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so a break out of this block reports exactly
    // the view that was missing. If both text views are absent, the subtitle is named, because it
    // is checked first.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException, not with the missing-view error.
      LinearLayout noDataLayout = (LinearLayout) rootView;
      id = R.id.no_data_subtitle;
      AppCompatTextView noDataSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noDataSubtitle == null) {
        break missingId;
      }

      id = R.id.no_data_title;
      AppCompatTextView noDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (noDataTitle == null) {
        break missingId;
      }

      return new AlarmSubNoDataBinding((LinearLayout) rootView, noDataLayout, noDataSubtitle, noDataTitle);
    }
    // Reached only through break; the resource entry name of the failed id is resolved and put
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
