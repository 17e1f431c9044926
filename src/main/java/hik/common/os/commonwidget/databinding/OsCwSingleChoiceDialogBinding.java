/*
 * Holds typed references to a dialog layout's close icon, divider, list and title text. inflate
 * builds the view tree and passes its root to bind, which resolves the four children in order.
 * bind returns a binding only when all four exist; otherwise it throws a NullPointerException
 * naming the first missing id. getRoot exposes the root as a LinearLayout.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwSingleChoiceDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final View line;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView titleTv;

  private OsCwSingleChoiceDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull View line, @NonNull ListView listView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.line = line;
    this.listView = listView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwSingleChoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attach is false, so no addView call is reached and the root keeps
    // only its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwSingleChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind needs. If
    // attachToParent is true and parent is null, the addView call throws.
    View root = inflater.inflate(R.layout.os_cw_single_choice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwSingleChoiceDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // On a break, id still holds the id just searched for, so the error names that view. The
    // lookup order closeIv, line, listView, titleTv decides which view is reported when several
    // are absent.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast runs only after all four children were found; it throws ClassCastException if the
      // root is not a LinearLayout.
      return new OsCwSingleChoiceDialogBinding((LinearLayout) rootView, closeIv, line, listView,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
