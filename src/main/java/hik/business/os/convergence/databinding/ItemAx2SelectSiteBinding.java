/*
 * Binds the item_ax2_select_site layout. inflate builds the view tree and passes it to bind, which
 * finds the site_name TextView and stores it under both text and siteName.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class ItemAx2SelectSiteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  /** The site's name row: text under the name the view holder reads. */
  @NonNull
  public final TextView siteName;

  /**
   * The caller supplies the LinearLayout root and the TextView, and getRoot returns that root.
   */
  public ItemAx2SelectSiteBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
    // siteName is the same object as text, so any change made through one shows through the other.
    this.siteName = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAx2SelectSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToParent false and added with addView afterward, so bind
    // runs on the item's own root. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_ax2_select_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAx2SelectSiteBinding bind(@NonNull View rootView) {
    TextView siteName = ViewBindings.findChildViewById(rootView, R.id.site_name);
    // The root is cast to LinearLayout, and the site_name lookup result goes in without a null
    // check.
    return new ItemAx2SelectSiteBinding((LinearLayout) rootView, siteName);
  }
}
