package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hikvision.hikconnect.axiom2.widget.TitleBar;

public final class ActivityScenarioSettingListAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the only RelativeLayout field. It is distinct from rootView, which is a LinearLayout.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  /**
   * imageView1 through imageView7 are adjacent and share a type, so a misordered argument here
   * compiles without complaint.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout linearLayout13;

  /**
   * This is the only ScrollView here. Its scroll position lives in this view, not in the binding.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final LinearLayout linearLayout17;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final LinearLayout linearLayout18;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final LinearLayout linearLayout19;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TitleBar titleBar;

  /**
   * There are 56 positional arguments with long same-typed runs, for example textView4 to
   * textView7 and imageView1 to imageView7. Callers must match this order exactly, because the
   * compiler cannot catch swaps within a run.
   */
  public ActivityScenarioSettingListAxiom2ComponentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull TextView textView1, @NonNull LinearLayout linearLayout3,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull LinearLayout linearLayout4,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull LinearLayout linearLayout5,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10,
      @NonNull LinearLayout linearLayout6, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull LinearLayout linearLayout10,
      @NonNull LinearLayout linearLayout11, @NonNull LinearLayout linearLayout12,
      @NonNull LinearLayout linearLayout13, @NonNull ScrollView scrollView,
      @NonNull TextView textView13, @NonNull LinearLayout linearLayout14,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull LinearLayout linearLayout15, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull LinearLayout linearLayout16,
      @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull LinearLayout linearLayout17, @NonNull TextView textView21,
      @NonNull TextView textView22, @NonNull LinearLayout linearLayout18,
      @NonNull TextView textView23, @NonNull LinearLayout linearLayout19,
      @NonNull TextView textView24, @NonNull TitleBar titleBar) {
    // Each field refers to the very instance passed in. Nothing is copied or checked.
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.textView1 = textView1;
    this.linearLayout3 = linearLayout3;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.linearLayout4 = linearLayout4;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.linearLayout5 = linearLayout5;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.linearLayout6 = linearLayout6;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.scrollView = scrollView;
    this.textView13 = textView13;
    this.linearLayout14 = linearLayout14;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.linearLayout15 = linearLayout15;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.linearLayout16 = linearLayout16;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.linearLayout17 = linearLayout17;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.linearLayout18 = linearLayout18;
    this.textView23 = textView23;
    this.linearLayout19 = linearLayout19;
    this.textView24 = textView24;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout root, which is the view to attach.
    return rootView;
  }
}
