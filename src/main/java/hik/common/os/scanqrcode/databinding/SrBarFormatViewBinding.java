/*
 * Binds the sr_bar_format_view layout, whose root is itself a SegmentView and which exposes no
 * child views. inflate inflates the layout without attaching it and adds the root to the parent
 * when asked; bind only checks for null and casts.
 */
package hik.common.os.scanqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.scanqrcode.R;
import hik.common.os.scanqrcode.view.SegmentView;

/**
 * 功能描述： 扫码格式选择视图
 */
public final class SrBarFormatViewBinding implements ViewBinding {
  @NonNull
  private final SegmentView rootView;

  private SrBarFormatViewBinding(@NonNull SegmentView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SegmentView getRoot() {
    return rootView;
  }

  @NonNull
  public static SrBarFormatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrBarFormatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sr_bar_format_view, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrBarFormatViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new SrBarFormatViewBinding((SegmentView) rootView);
  }
}
