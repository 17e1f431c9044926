/*
 * Holds a typed reference to a single TextView, contentTv, in a text item. inflate adds the layout
 * into the required parent and binds that parent, so getRoot returns the parent; bind throws if
 * contentTv is not found under it.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwItemviewTextLevel1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView contentTv;

  private OsCwItemviewTextLevel1Binding(@NonNull View rootView, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwItemviewTextLevel1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the result to parent, so parent is
    // already populated when bind searches it.
    inflater.inflate(R.layout.os_cw_itemview_text_level1, parent);
    return bind(parent);
  }

  @NonNull
  public static OsCwItemviewTextLevel1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      return new OsCwItemviewTextLevel1Binding(rootView, contentTv);
    }
    // Only reached when contentTv was missing; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
