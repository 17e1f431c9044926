/*
 * Binds a layout with a LinearLayout root and 37 other views. inflate loads the layout, bind looks
 * up the views one id at a time, and the constructor stores them in public final fields that
 * callers read afterwards. The lookups run in the same order as the constructor parameters. The
 * first failed lookup ends the run with a NullPointerException naming that id.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.GroupLayout;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

/**
 * Holds the views of one inflated layout under a LinearLayout root. The constructor stores each
 * reference as given and does no null checks.
 */
// inflate/bind written for ScenarioAddActivity's inflate call; the layout's ids are in no file, so each
// view's id is its field's name in the layout-id form (placeholder ids, listed in res/values/ids_code.xml),
// but for the views whose ids the pickers' listeners switch on (ContactStatusClickListener: textView1,
// textView6, textView7; TimeSetListener: the four schedule times), which carry those ids.
public final class ActivityScenarioAddAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * linearLayout1 to linearLayout13 alternate with text and image views in both the parameter list
   * and bind, so the numbering counts within each type, not across the layout.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * The three ImageViews, imageView1, imageView2 and imageView3, are found at the 2nd, 23rd and
   * 30th lookups.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView1;

  /**
   * The only GroupLayout, from this module's widget package; bind finds it by R.id.group_layout as
   * the fifth lookup.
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
   * The single Button, found by R.id.button at the 13th lookup.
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

  /**
   * textView9 and textView10 are adjacent TextViews with no LinearLayout between them, and so are
   * textView12 and textView13.
   */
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

  // The four schedule-time texts that TimeSetListener sets (their ids are the ones it switches on).
  @NonNull
  public final TextView startTimeOneTv;

  @NonNull
  public final TextView endTimeOneTv;

  @NonNull
  public final TextView startTimeTwoTv;

  @NonNull
  public final TextView endTimeTwoTv;

  /**
   * Takes 38 positional arguments with runs of one type, such as textView9 then textView10 or the
   * four time text views at the end. Swapping two arguments within a run compiles but binds each
   * field to the wrong view.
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
      @NonNull TextView textView14, @NonNull TitleBar titleBar,
      @NonNull TextView startTimeOneTv, @NonNull TextView endTimeOneTv,
      @NonNull TextView startTimeTwoTv, @NonNull TextView endTimeTwoTv) {
    // The assignments mirror the parameter order one to one. Nothing is checked or copied, so the
    // object keeps the caller's view instances.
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
    this.startTimeOneTv = startTimeOneTv;
    this.endTimeOneTv = endTimeOneTv;
    this.startTimeTwoTv = startTimeTwoTv;
    this.endTimeTwoTv = endTimeTwoTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root passed first to the constructor. When the object is built through bind, the
    // 37 other fields are all descendants of it, since each was found below it.
    return rootView;
  }

  @NonNull
  public static ActivityScenarioAddAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from its XML layout_ attributes
    // until a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScenarioAddAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand afterwards, so the return value is the
    // layout's root, not the parent, while the parent still lends layout params. Because bind runs
    // after addView, a missing view throws only once the root is already attached. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_scenario_add_axiom2_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is also public, so a caller that already holds an inflated root can skip inflate; the
    // same checks and exceptions apply.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityScenarioAddAxiom2ComponentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so its last value survives a break and the code
    // after the block can name the failed lookup.
    int id;
    missingId: {
      // Each step sets id first, then looks up the view below rootView with
      // ViewBindings.findChildViewById, which searches the root's children but not the root
      // itself. The lookup's generic return type casts the result to the declared local type. A
      // view of another class under this id therefore throws ClassCastException rather than the
      // NullPointerException used for absent ids.
      id = R.id.linear_layout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.image_view1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.linear_layout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // This TextView, stored as textView1, is found by R.id.contactStatusTv. The field name and
      // the id do not match, so search by the id when tracing it.
      id = R.id.contactStatusTv;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.group_layout;
      GroupLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.linear_layout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.linear_layout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.linear_layout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.text_view5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.linear_layout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      // textView6 is found by R.id.scheduleContactStatusOneTv and, three steps later, textView7 by
      // R.id.scheduleContactStatusTwoTv.
      id = R.id.scheduleContactStatusOneTv;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.linear_layout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.scheduleContactStatusTwoTv;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.linear_layout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.text_view8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.linear_layout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.text_view9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.text_view10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.image_view2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linear_layout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.text_view11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.linear_layout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.text_view12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.text_view13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.linear_layout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.image_view3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.linear_layout13;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.text_view14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // startTimeOneTv is found by R.id.scheduleTimeStartOneTv, and endTimeTwoTv, the last lookup,
      // by R.id.scheduleTimeEndTwoTv.
      id = R.id.scheduleTimeStartOneTv;
      TextView startTimeOneTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeOneTv == null) {
        break missingId;
      }

      id = R.id.scheduleTimeEndOneTv;
      TextView endTimeOneTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeOneTv == null) {
        break missingId;
      }

      id = R.id.scheduleTimeStartTwoTv;
      TextView startTimeTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTwoTv == null) {
        break missingId;
      }

      id = R.id.scheduleTimeEndTwoTv;
      TextView endTimeTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTwoTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's order exactly. The cast requires the layout root to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityScenarioAddAxiom2ComponentBinding((LinearLayout) rootView, linearLayout1, imageView1, linearLayout2, textView1, groupLayout, textView2, linearLayout3, textView3, linearLayout4, textView4, linearLayout5, textView5, button, linearLayout6, textView6, linearLayout7, textView7, linearLayout8, textView8, linearLayout9, textView9, textView10, imageView2, linearLayout10, textView11, linearLayout11, textView12, textView13, linearLayout12, imageView3, linearLayout13, textView14, titleBar, startTimeOneTv, endTimeOneTv, startTimeTwoTv, endTimeTwoTv);
    }
    // Reached only through a break, with id holding the failed lookup's id. getResourceName gives
    // the full package:id/name form. For example, a missing image_view2 (the 23rd lookup) yields a
    // message ending in id/image_view2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
