/*
 * Binds the countdown dialog layout, a LinearLayout root holding six TextViews, to typed fields so
 * callers can skip repeated view lookups. Both inflate overloads inflate the layout and hand its
 * root to bind. Callers can also call bind directly on a view inflated elsewhere. bind resolves
 * every child by ID before it constructs anything, so a returned binding never carries a null
 * field.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class DialogCountDownLayoutAxalarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMin1;

  @NonNull
  public final TextView tvMin2;

  @NonNull
  public final TextView tvOperate;

  @NonNull
  public final TextView tvSec1;

  @NonNull
  public final TextView tvSec2;

  @NonNull
  public final TextView tvTitle;

  private DialogCountDownLayoutAxalarmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMin1, @NonNull TextView tvMin2, @NonNull TextView tvOperate,
      @NonNull TextView tvSec1, @NonNull TextView tvSec2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvMin1 = tvMin1;
    this.tvMin2 = tvMin2;
    this.tvOperate = tvOperate;
    this.tvSec1 = tvSec1;
    this.tvSec2 = tvSec2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountDownLayoutAxalarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountDownLayoutAxalarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent still supplies layout
    // params for the root, and attachment happens in the next step when requested.
    View root = inflater.inflate(R.layout.dialog_count_down_layout_axalarm, parent, false);
    if (attachToParent) {
      // Attaching separately means bind receives the layout's own root; LayoutInflater.inflate
      // with attach set to true would return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountDownLayoutAxalarmBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block lets every failed lookup jump to one error path with id still holding the
    // ID that failed; for example, if tv_operate is absent, id equals R.id.tv_operate at the
    // throw.
    missingId: {
      id = R.id.tv_min1;
      TextView tvMin1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMin1 == null) {
        break missingId;
      }

      id = R.id.tv_min2;
      TextView tvMin2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMin2 == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      id = R.id.tv_sec1;
      TextView tvSec1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSec1 == null) {
        break missingId;
      }

      id = R.id.tv_sec2;
      TextView tvSec2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSec2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogCountDownLayoutAxalarmBinding((LinearLayout) rootView, tvMin1, tvMin2,
          tvOperate, tvSec1, tvSec2, tvTitle);
    }
    // Turns the numeric ID into its full package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
