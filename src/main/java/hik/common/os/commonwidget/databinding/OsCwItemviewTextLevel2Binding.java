/*
 * Holds typed references to a text item whose root is a RelativeLayout with two TextViews,
 * content1Tv and content2Tv. Unlike the parent-bound item layouts, this one inflates a standalone
 * root, optionally attaches it, and binds that root; bind throws if either TextView is missing.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwItemviewTextLevel2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content1Tv;

  @NonNull
  public final TextView content2Tv;

  private OsCwItemviewTextLevel2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView content1Tv, @NonNull TextView content2Tv) {
    this.rootView = rootView;
    this.content1Tv = content1Tv;
    this.content2Tv = content2Tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwItemviewTextLevel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwItemviewTextLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so the new view is returned instead of parent.
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.os_cw_itemview_text_level2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwItemviewTextLevel2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If content1Tv is found and content2Tv is not, id holds R.id.content2Tv at the break and
      // the message names it.
      id = R.id.content1Tv;
      TextView content1Tv = ViewBindings.findChildViewById(rootView, id);
      if (content1Tv == null) {
        break missingId;
      }

      id = R.id.content2Tv;
      TextView content2Tv = ViewBindings.findChildViewById(rootView, id);
      if (content2Tv == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or this cast throws ClassCastException.
      return new OsCwItemviewTextLevel2Binding((RelativeLayout) rootView, content1Tv, content2Tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
