/*
 * Wraps a row whose root is a LinearLayout and exposes its photo ImageView and two TextViews as
 * final fields. The static bind looks up each child by id under the given root and throws as soon
 * as one is absent; otherwise it builds the binding, and getRoot hands back the root it was built
 * with.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

public final class CommonDeviceHeadLayoutAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSeq;

  public CommonDeviceHeadLayoutAxiom2ComponentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPhoto, @NonNull TextView tvName, @NonNull TextView tvSeq) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvName = tvName;
    this.tvSeq = tvSeq;
  }

  @NonNull
  public static CommonDeviceHeadLayoutAxiom2ComponentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.iv_photo;
      // The declared type of the local fixes the generic return type, so a view with this id that
      // is not an ImageView fails here with ClassCastException.
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_seq;
      TextView tvSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvSeq == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a non-LinearLayout root that has
      // every id throws ClassCastException here, not NullPointerException.
      return new CommonDeviceHeadLayoutAxiom2ComponentBinding((LinearLayout) rootView, ivPhoto,
          tvName, tvSeq);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
