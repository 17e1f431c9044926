/*
 * Binds the logical resource page as two nested bindings: the list layout under id list and the
 * title bar under id title_bar. inflate builds the page and passes its root to bind. bind finds
 * each included view and hands it to that include's own bind, list first and title bar second. A
 * failure inside the list's bind surfaces with that inner id, not with list.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.R;

/**
 * View binding of layout oscvg_logical_res_tab_fragment: the logical resource page: its title bar and resource list.
 */
public final class OscvgLogicalResTabFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A sub-binding, so the RecyclerView and OK button are reached as list.resourceList and
   * list.resourceSelectOkButton.
   */
  @NonNull
  public final OscvgLogicalResListLayoutBinding list;

  @NonNull
  public final OsNoColorTitleBarBinding titleBar;

  private OscvgLogicalResTabFragmentBinding(@NonNull View rootView,
      @NonNull OscvgLogicalResListLayoutBinding list,
      @NonNull OsNoColorTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.list = list;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OscvgLogicalResTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OscvgLogicalResTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when requested, happens through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.oscvg_logical_res_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static OscvgLogicalResTabFragmentBinding bind(@NonNull View rootView) {
    // id is set before each of the two lookups, so after a break it is list or title_bar.
    int id;
    missingId: {
      id = R.id.list;
      // Uses View.findViewById, which can also match rootView itself, unlike
      // ViewBindings.findChildViewById used by the other bindings here.
      View listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }
      // May throw NullPointerException naming resource_list or resource_select_ok_button if the
      // included view lacks them; the title bar is then never looked up.
      OscvgLogicalResListLayoutBinding list = OscvgLogicalResListLayoutBinding.bind(listView);

      id = R.id.title_bar;
      View titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }
      // The title bar's own bind runs only after the list binding succeeded.
      OsNoColorTitleBarBinding titleBar = OsNoColorTitleBarBinding.bind(titleBarView);

      return new OscvgLogicalResTabFragmentBinding(rootView, list, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
