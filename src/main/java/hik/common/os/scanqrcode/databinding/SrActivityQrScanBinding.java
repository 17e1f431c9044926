/*
 * Holds typed references into the sr_activity_qr_scan layout: a FrameLayout root and its
 * BarScanView child. The inflate overloads inflate the layout without attaching it, add it to the
 * parent when asked, then pass the root to bind. bind looks up the child and throws at once if it
 * is absent.
 */
package hik.common.os.scanqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.scanqrcode.R;
import hik.common.os.scanqrcode.view.BarScanView;

/**
 * 功能描述： 二维码扫描界面
 */
public final class SrActivityQrScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BarScanView barScanView;

  private SrActivityQrScanBinding(@NonNull FrameLayout rootView,
      @NonNull BarScanView barScanView) {
    this.rootView = rootView;
    this.barScanView = barScanView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrActivityQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the root use the parent's layout parameters without being attached; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.sr_activity_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrActivityQrScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.barScanView;
      // ViewBindings searches the root's children, not the root itself, so a root that is not a
      // ViewGroup makes this lookup return null.
      BarScanView barScanView = ViewBindings.findChildViewById(rootView, id);
      if (barScanView == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new SrActivityQrScanBinding((FrameLayout) rootView, barScanView);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
