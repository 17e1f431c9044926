/*
 * Binds the os_cw_actionsheet_horizontal layout: a LinearLayout root with cancelTv and two
 * RecyclerViews with ids recyclerview_top and recyclerview_bottom. Both inflate overloads inflate
 * the layout and then call bind on its root. bind resolves cancelTv first, then the bottom list,
 * then the top list. It returns a binding only when all three are present and otherwise throws
 * NullPointerException with the missing id's resource name.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwActionsheetHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RecyclerView recyclerviewBottom;

  @NonNull
  public final RecyclerView recyclerviewTop;

  private OsCwActionsheetHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull RecyclerView recyclerviewBottom,
      @NonNull RecyclerView recyclerviewTop) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.recyclerviewBottom = recyclerviewBottom;
    this.recyclerviewTop = recyclerviewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwActionsheetHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwActionsheetHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself. When attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.os_cw_actionsheet_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwActionsheetHorizontalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // The checks run in the order cancelTv, recyclerview_bottom, recyclerview_top, so the first
    // absent view decides the id that is reported. If cancelTv exists but both lists are missing,
    // the break happens with id equal to R.id.recyclerview_bottom.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.recyclerview_bottom;
      RecyclerView recyclerviewBottom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewBottom == null) {
        break missingId;
      }

      id = R.id.recyclerview_top;
      RecyclerView recyclerviewTop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTop == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new OsCwActionsheetHorizontalBinding((LinearLayout) rootView, cancelTv,
          recyclerviewBottom, recyclerviewTop);
    }
    // Only reachable by a break; the numeric id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
