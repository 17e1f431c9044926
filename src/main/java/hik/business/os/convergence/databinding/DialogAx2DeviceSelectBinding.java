/*
 * Binds the device choice dialog's root to its close control, confirm text, list, swipe-refresh
 * container, search input and selected-count text. bind looks up the six ids in alphabetical
 * order, throws on the first one missing, and otherwise builds the binding. Fields are final, set
 * once by the private constructor, and valid only for a root inflated from the matching layout.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout dialog_ax2_device_select: the AX PRO device choice dialog.
 */
public final class DialogAx2DeviceSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed plain View, so any view type under id close is accepted; only View methods are available
   * without a cast.
   */
  @NonNull
  public final View close;

  @NonNull
  public final TextView confirm;

  /**
   * bind leaves this list without an adapter or layout manager; the caller must supply both.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Typed SwipeRefreshLayout so callers can set its refresh listener and stop the spinner with
   * setRefreshing(false) without casting.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView selected;

  private DialogAx2DeviceSelectBinding(@NonNull View rootView,
      @NonNull View close,
      @NonNull TextView confirm,
      @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refresh,
      @NonNull EditText searchInput,
      @NonNull TextView selected) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
    this.list = list;
    this.refresh = refresh;
    this.searchInput = searchInput;
    this.selected = selected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static DialogAx2DeviceSelectBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the failed id.
    int id;
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // search_input precedes selected alphabetically, so a layout lacking both reports
      // search_input.
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.selected;
      TextView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // confirm and selected are both TextViews; keep them in constructor order, since a swap
      // would compile.
      return new DialogAx2DeviceSelectBinding(rootView, close, confirm, list, refresh, searchInput, selected);
    }
    // Example: a layout with no refresh id reports a name ending in ":id/refresh".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
