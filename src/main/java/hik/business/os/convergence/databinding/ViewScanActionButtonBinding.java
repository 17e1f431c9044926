package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.ScanActionButton;

/**
 * Binding for view_scan_action_button, a merge layout that ScanActionButton inflates into itself: the root is the ScanActionButton
 * given as parent; its children are the icon, the frame behind it and the label.
 */
public final class ViewScanActionButtonBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public final ScanActionButton rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconBackground;

  @NonNull
  public final TextView text;

  public ViewScanActionButtonBinding(@NonNull ScanActionButton rootView, @NonNull ImageView icon, @NonNull FrameLayout iconBackground, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconBackground = iconBackground;
    this.text = text;
  }

  /**
   * Inflates the merge layout into parent, which must be the ScanActionButton, and binds its children.
   */
  @NonNull
  public static ViewScanActionButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_scan_action_button, parent);
    return bind(parent);
  }

  /**
   * The first missing child aborts the lookups and is named in the exception.
   */
  @NonNull
  public static ViewScanActionButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_background;
      FrameLayout iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      return new ViewScanActionButtonBinding((ScanActionButton) rootView, icon, iconBackground, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
