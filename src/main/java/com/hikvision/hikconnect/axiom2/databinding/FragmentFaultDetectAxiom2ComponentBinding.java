package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root plus 39 child views: 19 LinearLayouts, 8 TextViews and 12 ImageViews. There is no
 * bind method here, so the caller must find every view and pass it to the constructor.
 */
public final class FragmentFaultDetectAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final LinearLayout linearLayout17;

  @NonNull
  public final LinearLayout linearLayout18;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final LinearLayout linearLayout19;

  /**
   * Takes 40 arguments by position, and many of them share a type. Swapping two of them, such as
   * linearLayout1 and linearLayout2, still compiles, but it binds the wrong view to each field
   * without any error. Pass the views in the same order as the parameter list.
   */
  public FragmentFaultDetectAxiom2ComponentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull LinearLayout linearLayout2,
      @NonNull TextView textView3, @NonNull LinearLayout linearLayout3,
      @NonNull TextView textView4, @NonNull LinearLayout linearLayout4,
      @NonNull TextView textView5, @NonNull ImageView imageView1,
      @NonNull LinearLayout linearLayout5, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearLayout6, @NonNull ImageView imageView3,
      @NonNull LinearLayout linearLayout7, @NonNull ImageView imageView4,
      @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9,
      @NonNull TextView textView6, @NonNull ImageView imageView5,
      @NonNull LinearLayout linearLayout10, @NonNull TextView textView7,
      @NonNull LinearLayout linearLayout11, @NonNull ImageView imageView6,
      @NonNull LinearLayout linearLayout12, @NonNull ImageView imageView7,
      @NonNull LinearLayout linearLayout13, @NonNull ImageView imageView8,
      @NonNull LinearLayout linearLayout14, @NonNull ImageView imageView9,
      @NonNull LinearLayout linearLayout15, @NonNull ImageView imageView10,
      @NonNull LinearLayout linearLayout16, @NonNull ImageView imageView11,
      @NonNull LinearLayout linearLayout17, @NonNull LinearLayout linearLayout18,
      @NonNull TextView textView8, @NonNull ImageView imageView12,
      @NonNull LinearLayout linearLayout19) {
    // Each field is final and set once, so the binding always points to the views it was built
    // with.
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.linearLayout2 = linearLayout2;
    this.textView3 = textView3;
    this.linearLayout3 = linearLayout3;
    this.textView4 = textView4;
    this.linearLayout4 = linearLayout4;
    this.textView5 = textView5;
    this.imageView1 = imageView1;
    this.linearLayout5 = linearLayout5;
    this.imageView2 = imageView2;
    this.linearLayout6 = linearLayout6;
    this.imageView3 = imageView3;
    this.linearLayout7 = linearLayout7;
    this.imageView4 = imageView4;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.textView6 = textView6;
    this.imageView5 = imageView5;
    this.linearLayout10 = linearLayout10;
    this.textView7 = textView7;
    this.linearLayout11 = linearLayout11;
    this.imageView6 = imageView6;
    this.linearLayout12 = linearLayout12;
    this.imageView7 = imageView7;
    this.linearLayout13 = linearLayout13;
    this.imageView8 = imageView8;
    this.linearLayout14 = linearLayout14;
    this.imageView9 = imageView9;
    this.linearLayout15 = linearLayout15;
    this.imageView10 = imageView10;
    this.linearLayout16 = linearLayout16;
    this.imageView11 = imageView11;
    this.linearLayout17 = linearLayout17;
    this.linearLayout18 = linearLayout18;
    this.textView8 = textView8;
    this.imageView12 = imageView12;
    this.linearLayout19 = linearLayout19;
  }

  /**
   * Returns rootView, the outer LinearLayout. It does not return linearLayout1 or any other child.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
