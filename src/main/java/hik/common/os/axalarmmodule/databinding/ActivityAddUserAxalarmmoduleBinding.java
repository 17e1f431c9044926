/*
 * Binds the activity_add_user_axalarmmodule layout's nine child views to final typed fields: four
 * buttons, a FrameLayout, two LinearLayouts, a StepView1 and a TitleBar. inflate creates the view
 * tree and feeds its root to bind. bind checks each ID in a fixed order, reports the first absent
 * one by resource name, and otherwise builds the binding once through the private constructor.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;
import hik.common.os.commonwidget.stepview.StepView1;

public final class ActivityAddUserAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnPrev;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout layoutStep;

  @NonNull
  public final LinearLayout layoutStep2Btn;

  @NonNull
  public final StepView1 stepView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so every instance comes from bind, which has already rejected null views.
   */
  private ActivityAddUserAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnNext, @NonNull Button btnOk,
      @NonNull Button btnPrev, @NonNull FrameLayout container, @NonNull LinearLayout layoutStep,
      @NonNull LinearLayout layoutStep2Btn, @NonNull StepView1 stepView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnNext = btnNext;
    this.btnOk = btnOk;
    this.btnPrev = btnPrev;
    this.container = container;
    this.layoutStep = layoutStep;
    this.layoutStep2Btn = layoutStep2Btn;
    this.stepView = stepView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddUserAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddUserAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent; addView attaches it
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_user_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddUserAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The four buttons are checked first. A layout missing both btn_next and title_bar reports
      // only btn_next.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      Button btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_step;
      LinearLayout layoutStep = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep == null) {
        break missingId;
      }

      id = R.id.layout_step2_btn;
      LinearLayout layoutStep2Btn = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep2Btn == null) {
        break missingId;
      }

      id = R.id.step_view;
      // findChildViewById is generic, so a view with this ID that is not a StepView1 fails with
      // ClassCastException at this assignment rather than returning null.
      StepView1 stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null; a root that is not a LinearLayout makes
      // the cast throw.
      return new ActivityAddUserAxalarmmoduleBinding((LinearLayout) rootView, btnConfirm, btnNext,
          btnOk, btnPrev, container, layoutStep, layoutStep2Btn, stepView, titleBar);
    }
    // Example: if layout_step2_btn is missing, id holds R.id.layout_step2_btn here, and the
    // message carries its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
