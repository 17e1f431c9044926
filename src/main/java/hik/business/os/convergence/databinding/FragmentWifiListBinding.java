/*
 * Gives typed access to the close icon, the refresh icon and the list of the Wi-Fi list page. bind
 * looks up three ids under a root, always in the same order. It returns a binding only when all
 * three are found. Otherwise it throws, and no partly filled binding is ever produced.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout fragment_wifi_list: the Wi-Fi list of the network configuration.
 */
public final class FragmentWifiListBinding implements ViewBinding {
  /**
   * The root passed to bind, returned as is by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView wifiListCloseIv;

  @NonNull
  public final ImageView wifiListRefresh;

  @NonNull
  public final RecyclerView wifiListRv;

  /**
   * Private; only bind calls it, and only once every lookup has found its view, so each field is
   * non-null.
   */
  private FragmentWifiListBinding(@NonNull View rootView,
      @NonNull ImageView wifiListCloseIv,
      @NonNull ImageView wifiListRefresh,
      @NonNull RecyclerView wifiListRv) {
    this.rootView = rootView;
    this.wifiListCloseIv = wifiListCloseIv;
    this.wifiListRefresh = wifiListRefresh;
    this.wifiListRv = wifiListRv;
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
  public static FragmentWifiListBinding bind(@NonNull View rootView) {
    // id keeps the id being searched for. If wifi_list_close_iv and wifi_list_refresh are found
    // but wifi_list_rv is not, the break leaves id at R.id.wifi_list_rv, and the message names
    // that view.
    int id;
    missingId: {
      id = R.id.wifi_list_close_iv;
      ImageView wifiListCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (wifiListCloseIv == null) {
        break missingId;
      }

      id = R.id.wifi_list_refresh;
      ImageView wifiListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (wifiListRefresh == null) {
        break missingId;
      }

      id = R.id.wifi_list_rv;
      RecyclerView wifiListRv = ViewBindings.findChildViewById(rootView, id);
      if (wifiListRv == null) {
        break missingId;
      }

      return new FragmentWifiListBinding(rootView, wifiListCloseIv, wifiListRefresh, wifiListRv);
    }
    // Converts the absent integer id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
