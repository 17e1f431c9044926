package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hikvision.hikconnect.axiom2.widget.GroupLayout;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

/**
 * Holds the views of one inflated layout under a LinearLayout root. The constructor stores each
 * reference as given and does no null checks.
 */
public final class ActivityScenarioAddAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView1;

  /**
   * This is the only GroupLayout in the layout. It is a project widget, so its behaviour is not
   * part of this binding.
   */
  @NonNull
  public final GroupLayout groupLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView textView5;

  /**
   * This is the only Button here. Click handling is wired by the caller, not by this binding.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Arguments are positional, and many neighbours share a type, such as linearLayout3 and
   * linearLayout4 or textView9 and textView10. Swapping same-typed arguments still compiles but
   * binds the wrong view.
   */
  public ActivityScenarioAddAxiom2ComponentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout1,
      @NonNull ImageView imageView1, @NonNull LinearLayout linearLayout2,
      @NonNull TextView textView1, @NonNull GroupLayout groupLayout, @NonNull TextView textView2,
      @NonNull LinearLayout linearLayout3, @NonNull TextView textView3,
      @NonNull LinearLayout linearLayout4, @NonNull TextView textView4,
      @NonNull LinearLayout linearLayout5, @NonNull TextView textView5, @NonNull Button button,
      @NonNull LinearLayout linearLayout6, @NonNull TextView textView6,
      @NonNull LinearLayout linearLayout7, @NonNull TextView textView7,
      @NonNull LinearLayout linearLayout8, @NonNull TextView textView8,
      @NonNull LinearLayout linearLayout9, @NonNull TextView textView9,
      @NonNull TextView textView10, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearLayout10, @NonNull TextView textView11,
      @NonNull LinearLayout linearLayout11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull LinearLayout linearLayout12,
      @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout13,
      @NonNull TextView textView14, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.imageView1 = imageView1;
    this.linearLayout2 = linearLayout2;
    this.textView1 = textView1;
    this.groupLayout = groupLayout;
    this.textView2 = textView2;
    this.linearLayout3 = linearLayout3;
    this.textView3 = textView3;
    this.linearLayout4 = linearLayout4;
    this.textView4 = textView4;
    this.linearLayout5 = linearLayout5;
    this.textView5 = textView5;
    this.button = button;
    this.linearLayout6 = linearLayout6;
    this.textView6 = textView6;
    this.linearLayout7 = linearLayout7;
    this.textView7 = textView7;
    this.linearLayout8 = linearLayout8;
    this.textView8 = textView8;
    this.linearLayout9 = linearLayout9;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.imageView2 = imageView2;
    this.linearLayout10 = linearLayout10;
    this.textView11 = textView11;
    this.linearLayout11 = linearLayout11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.linearLayout12 = linearLayout12;
    this.imageView3 = imageView3;
    this.linearLayout13 = linearLayout13;
    this.textView14 = textView14;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout root. None of the numbered child fields is the root.
    return rootView;
  }
}
