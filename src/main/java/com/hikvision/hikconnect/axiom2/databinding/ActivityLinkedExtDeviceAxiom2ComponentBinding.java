/*
 * Binds a layout with a LinearLayout root that holds a RecyclerView, two text views and a title
 * bar. The single inflate loads the layout with no parent and looks up each view in turn. It
 * either builds the object or throws NullPointerException naming the first id it could not find.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

public final class ActivityLinkedExtDeviceAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView extDeviceRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView noDeviceText;

  @NonNull
  public final TextView reloadText;

  /**
   * The parameters come in a different order from the fields: the two text views first, then the
   * list and the title bar. Callers must follow this signature, not the field layout.
   */
  public ActivityLinkedExtDeviceAxiom2ComponentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noDeviceText, @NonNull TextView reloadText,
      @NonNull RecyclerView extDeviceRecyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.extDeviceRecyclerView = extDeviceRecyclerView;
    this.titleBar = titleBar;
    this.noDeviceText = noDeviceText;
    this.reloadText = reloadText;
  }

  @NonNull
  public static ActivityLinkedExtDeviceAxiom2ComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_linked_ext_device_axiom2_component, null, false);
    int id;
    // The labeled block lets each failed lookup jump to the throw below while id still holds the
    // id that failed. Success returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.extDeviceRv;
      RecyclerView extDeviceRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (extDeviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_no_device;
      TextView noDeviceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDeviceText == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView reloadText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reloadText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityLinkedExtDeviceAxiom2ComponentBinding((LinearLayout) rootView, noDeviceText,
          reloadText, extDeviceRecyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
