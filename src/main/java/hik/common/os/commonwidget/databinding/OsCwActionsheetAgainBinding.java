/*
 * Binds the os_cw_actionsheet_again layout and gives callers typed references to its children. The
 * root is a LinearLayout holding actionLl, cancelTv, a view with id line, titleDesTv and titleTv.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up all five
 * children in a fixed order and builds the binding only if every one is found. Otherwise it throws
 * a NullPointerException naming the first id that was not found.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwActionsheetAgainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLl;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final View line;

  @NonNull
  public final TextView titleDesTv;

  @NonNull
  public final TextView titleTv;

  private OsCwActionsheetAgainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLl, @NonNull TextView cancelTv, @NonNull View line,
      @NonNull TextView titleDesTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionLl = actionLl;
    this.cancelTv = cancelTv;
    this.line = line;
    this.titleDesTv = titleDesTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwActionsheetAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwActionsheetAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root view, not parent, comes back for bind. Attaching is done
    // by hand below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.os_cw_actionsheet_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwActionsheetAgainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the throw. Because id is set before each lookup, the message names the view that
    // failed. For example, if actionLl and cancelTv are found but line is not, id is R.id.line at
    // the break.
    missingId: {
      id = R.id.actionLl;
      LinearLayout actionLl = ViewBindings.findChildViewById(rootView, id);
      if (actionLl == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.titleDesTv;
      TextView titleDesTv = ViewBindings.findChildViewById(rootView, id);
      if (titleDesTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new OsCwActionsheetAgainBinding((LinearLayout) rootView, actionLl, cancelTv, line,
          titleDesTv, titleTv);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
