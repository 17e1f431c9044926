/*
 * Binds the views of the device search page and can also inflate that layout. Both inflate
 * overloads inflate the layout and optionally attach it to a parent. They then hand the root to
 * bind, which looks up four ids in order and builds the instance.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.SimpleTitleBar;

/**
 * View binding of layout search_device_by_sadp_layout: the LAN device search page: its title, state text, loading and retry views.
 */
public final class SearchDeviceBySadpLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView contentTitle;

  /**
   * loading and retry are typed as plain View, so callers use only the View API, such as
   * visibility, without a cast.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final View retry;

  @NonNull
  public final SimpleTitleBar searchDeviceTitle;

  private SearchDeviceBySadpLayoutBinding(@NonNull View rootView,
      @NonNull TextView contentTitle,
      @NonNull View loading,
      @NonNull View retry,
      @NonNull SimpleTitleBar searchDeviceTitle) {
    this.rootView = rootView;
    this.contentTitle = contentTitle;
    this.loading = loading;
    this.retry = retry;
    this.searchDeviceTitle = searchDeviceTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDeviceBySadpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and attachToParent false: the root comes back detached and without
    // layout parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDeviceBySadpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies the root's
    // layout parameters and the returned view is the layout's own root, not the parent; that root
    // is what bind needs.
    View root = inflater.inflate(R.layout.search_device_by_sadp_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static SearchDeviceBySadpLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.retry;
      View retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.search_device_title;
      SimpleTitleBar searchDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchDeviceTitle == null) {
        break missingId;
      }

      return new SearchDeviceBySadpLayoutBinding(rootView, contentTitle, loading, retry, searchDeviceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing id in lookup order; missing
    // loading and retry gives one ending in ':id/loading'.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
