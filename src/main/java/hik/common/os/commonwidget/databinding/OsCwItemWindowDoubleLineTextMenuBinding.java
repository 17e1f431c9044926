/*
 * Binds a two-line menu item layout: a LinearLayout root holding a primary text and a subsidiary
 * text. inflate creates the row from its layout resource, and bind resolves both TextViews, so any
 * returned binding holds both.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwItemWindowDoubleLineTextMenuBinding implements ViewBinding {
  /**
   * Row root returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textSubsidiary;

  private OsCwItemWindowDoubleLineTextMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView text, @NonNull TextView textSubsidiary) {
    this.rootView = rootView;
    this.text = text;
    this.textSubsidiary = textSubsidiary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwItemWindowDoubleLineTextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent-derived layout params, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwItemWindowDoubleLineTextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the row root, not parent, for bind to use.
    View root = inflater.inflate(R.layout.os_cw_item_window_double_line_text_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwItemWindowDoubleLineTextMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Layout id text_subsidiary maps to the field textSubsidiary; if only this view is absent,
      // the exception names text_subsidiary.
      id = R.id.text_subsidiary;
      TextView textSubsidiary = ViewBindings.findChildViewById(rootView, id);
      if (textSubsidiary == null) {
        break missingId;
      }

      // Reached only when both texts are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new OsCwItemWindowDoubleLineTextMenuBinding((LinearLayout) rootView, text,
          textSubsidiary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
