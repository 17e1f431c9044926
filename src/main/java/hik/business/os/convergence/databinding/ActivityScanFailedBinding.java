/*
 * Keeps references to the two text views and the CommonTitle of the scan-failed layout. They are
 * obtained either by inflating that layout or by binding an existing root. inflate always finishes
 * in bind, so an instance exists only when all three ids were found below the root.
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
import hik.business.os.convergence.component.widget.CommonTitle;

/**
 * View binding of layout activity_scan_failed: the page shown when a scanned code is not recognised.
 */
public final class ActivityScanFailedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView scanResultText;

  @NonNull
  public final TextView scanResultTip;

  @NonNull
  public final CommonTitle scanTitle;

  private ActivityScanFailedBinding(@NonNull View rootView,
      @NonNull TextView scanResultText,
      @NonNull TextView scanResultTip,
      @NonNull CommonTitle scanTitle) {
    this.rootView = rootView;
    this.scanResultText = scanResultText;
    this.scanResultTip = scanResultTip;
    this.scanTitle = scanTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated unattached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when a parent is passed. Attaching is done by hand below,
    // so that the view returned here is the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_scan_failed, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityScanFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are checked in this order. With both text views absent, the message names
      // scan_result_text, and scan_result_tip is never looked up.
      id = R.id.scan_result_text;
      TextView scanResultText = ViewBindings.findChildViewById(rootView, id);
      if (scanResultText == null) {
        break missingId;
      }

      id = R.id.scan_result_tip;
      TextView scanResultTip = ViewBindings.findChildViewById(rootView, id);
      if (scanResultTip == null) {
        break missingId;
      }

      id = R.id.scan_title;
      // A view with this id that is not a CommonTitle throws ClassCastException at this assignment
      // instead of the missing-view message.
      CommonTitle scanTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups returned a view.
      return new ActivityScanFailedBinding(rootView, scanResultText, scanResultTip, scanTitle);
    }
    // id still holds the value set just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
