/*
 * Binds the os_cw_actionsheet_list layout, whose LinearLayout root holds cancelTv and a ListView
 * listView. Either inflate overload inflates the layout and then calls bind on the root. bind
 * checks cancelTv first and listView second, and builds the binding only when both are present.
 * Otherwise it throws NullPointerException naming the missing one.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwActionsheetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ListView listView;

  private OsCwActionsheetListBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwActionsheetListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwActionsheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.os_cw_actionsheet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwActionsheetListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Because cancelTv is looked up first, if both views are missing the message names cancelTv,
    // not listView.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new OsCwActionsheetListBinding((LinearLayout) rootView, cancelTv, listView);
    }
    // Reached only by a break; the numeric id becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
