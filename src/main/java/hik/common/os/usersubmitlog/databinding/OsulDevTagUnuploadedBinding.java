/*
 * Gives typed access to the osul_dev_tag_unuploaded layout: a RelativeLayout root holding a retry
 * AppCompatImageView and a TextView. Inflation always goes through bind, which resolves both
 * children by ID. bind throws before construction if either child is missing, so the fields are
 * always set.
 */
package hik.common.os.usersubmitlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.usersubmitlog.R;

public final class OsulDevTagUnuploadedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView retryIv;

  @NonNull
  public final TextView unuploadedTv;

  private OsulDevTagUnuploadedBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView retryIv, @NonNull TextView unuploadedTv) {
    this.rootView = rootView;
    this.retryIv = retryIv;
    this.unuploadedTv = unuploadedTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsulDevTagUnuploadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsulDevTagUnuploadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent. Attachment
    // then happens separately, only when requested.
    View root = inflater.inflate(R.layout.osul_dev_tag_unuploaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsulDevTagUnuploadedBinding bind(@NonNull View rootView) {
    // Checks retry_iv first, then unuploaded_tv. On the first miss, the recorded id is turned into
    // a resource name for the exception message.
    int id;
    missingId: {
      id = R.id.retry_iv;
      AppCompatImageView retryIv = ViewBindings.findChildViewById(rootView, id);
      if (retryIv == null) {
        break missingId;
      }

      id = R.id.unuploaded_tv;
      TextView unuploadedTv = ViewBindings.findChildViewById(rootView, id);
      if (unuploadedTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast fails.
      return new OsulDevTagUnuploadedBinding((RelativeLayout) rootView, retryIv, unuploadedTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
