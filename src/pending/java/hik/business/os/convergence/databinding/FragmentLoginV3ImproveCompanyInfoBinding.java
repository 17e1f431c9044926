package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.component.widget.CustomTextInputLayout;
import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * Binding for the improve-company-info screen: a ConstraintLayout root plus 33 child views, all
 * final and assigned once in the constructor, so the set of views cannot change after
 * construction.
 */
public final class FragmentLoginV3ImproveCompanyInfoBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final ImageView imageView;
   public final TextView textView;
   public final CustomTextInputLayout inputLayout;
   public final LinearLayout linearLayout;
   public final CustomTextInputLayout inputLayout2;
   public final FrameLayout frameLayout;
   public final TextView textView2;
   public final TextView textView3;
   public final TextView textView4;
   public final TextView textView5;
   public final LinearLayout linearLayout2;
   public final CustomTextInputLayout inputLayout3;
   public final LinearLayout linearLayout3;
   public final CustomTextInputLayout inputLayout4;
   public final FrameLayout frameLayout2;
   public final CustomTextInputLayout inputLayout5;
   public final CustomTextInputLayout inputLayout6;
   public final CustomTextInputLayout inputLayout7;
   public final CustomTextInputLayout inputLayout8;
   public final CustomTextInputLayout inputLayout9;
   public final CustomTextInputLayout inputLayout10;
   public final LinearLayout linearLayout4;
   public final CustomTextInputLayout inputLayout11;
   public final CustomTextInputLayout inputLayout12;
   public final LinearLayout linearLayout5;
   public final LoadingButton loadingButton;
   public final CustomTextInputLayout inputLayout13;
   public final ScrollView scrollView;
   public final ImageView imageView2;
   public final LinearLayout linearLayout6;
   public final TextView textView6;
   public final TextView textView7;
   public final CustomTextInputLayout inputLayout14;

   /**
    * Arguments are positional and must follow the field order exactly. Fourteen of them are
    * CustomTextInputLayout and several are TextView or LinearLayout, so swapping two of the same
    * type still compiles but wires the wrong view to each field.
    */
   public FragmentLoginV3ImproveCompanyInfoBinding(ConstraintLayout rootView, ImageView imageView, TextView textView, CustomTextInputLayout inputLayout, LinearLayout linearLayout, CustomTextInputLayout inputLayout2, FrameLayout frameLayout, TextView textView2, TextView textView3, TextView textView4, TextView textView5, LinearLayout linearLayout2, CustomTextInputLayout inputLayout3, LinearLayout linearLayout3, CustomTextInputLayout inputLayout4, FrameLayout frameLayout2, CustomTextInputLayout inputLayout5, CustomTextInputLayout inputLayout6, CustomTextInputLayout inputLayout7, CustomTextInputLayout inputLayout8, CustomTextInputLayout inputLayout9, CustomTextInputLayout inputLayout10, LinearLayout linearLayout4, CustomTextInputLayout inputLayout11, CustomTextInputLayout inputLayout12, LinearLayout linearLayout5, LoadingButton loadingButton, CustomTextInputLayout inputLayout13, ScrollView scrollView, ImageView imageView2, LinearLayout linearLayout6, TextView textView6, TextView textView7, CustomTextInputLayout inputLayout14) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.textView = textView;
      this.inputLayout = inputLayout;
      this.linearLayout = linearLayout;
      this.inputLayout2 = inputLayout2;
      this.frameLayout = frameLayout;
      this.textView2 = textView2;
      this.textView3 = textView3;
      this.textView4 = textView4;
      this.textView5 = textView5;
      this.linearLayout2 = linearLayout2;
      this.inputLayout3 = inputLayout3;
      this.linearLayout3 = linearLayout3;
      this.inputLayout4 = inputLayout4;
      this.frameLayout2 = frameLayout2;
      this.inputLayout5 = inputLayout5;
      this.inputLayout6 = inputLayout6;
      this.inputLayout7 = inputLayout7;
      this.inputLayout8 = inputLayout8;
      this.inputLayout9 = inputLayout9;
      this.inputLayout10 = inputLayout10;
      this.linearLayout4 = linearLayout4;
      this.inputLayout11 = inputLayout11;
      this.inputLayout12 = inputLayout12;
      this.linearLayout5 = linearLayout5;
      this.loadingButton = loadingButton;
      this.inputLayout13 = inputLayout13;
      this.scrollView = scrollView;
      this.imageView2 = imageView2;
      this.linearLayout6 = linearLayout6;
      this.textView6 = textView6;
      this.textView7 = textView7;
      this.inputLayout14 = inputLayout14;
   }

   /**
    * Returns the ConstraintLayout passed as the first constructor argument. All the other fields
    * are views held next to it.
    */
   public final View getRoot() {
      return rootView;
   }
}
