/*
 * Binds the sub-system fragment layout to typed view fields. inflate inflates the layout and hands
 * its root to bind. bind looks up each required child by ID and builds the binding through the
 * private constructor only when every one is found. The first missing view stops the lookup and
 * raises a NullPointerException that names that view's resource.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshRecyclerView;

/**
 * Views of the sub-system list fragment: the pull-to-refresh list, the phone bottom bar
 * (clBottomOperate with the ArmOrStay / AwayOrDisarm / DisarmOrSilence / SilenceArm buttons) and the
 * pad bottom bar (llBottomOperatePad with the StayPad / AwayPad / DisarmPad / SilenceArmPad buttons).
 * Every field is set once in the constructor and is never null.
 */
public final class SubsystemFramentAxalarmmoduleBinding implements ViewBinding {
  /**
   * The final cast in bind requires the layout's root to be a LinearLayout; any other root type
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only requires this bar to exist and never touches its visibility or that of its children.
   */
  @NonNull
  public final ConstraintLayout clBottomOperate;

  @NonNull
  public final ImageView ivArmOrStay;

  @NonNull
  public final ImageView ivAwayOrDisarm;

  @NonNull
  public final ImageView ivAwayPad;

  @NonNull
  public final ImageView ivDisarmOrSilence;

  @NonNull
  public final ImageView ivDisarmPad;

  @NonNull
  public final ImageView ivSilenceArm;

  @NonNull
  public final ImageView ivSilenceArmPad;

  @NonNull
  public final ImageView ivStayPad;

  /**
   * Each button appears as three fields that share a stem: the ll container, the iv icon and the
   * tv label. bind looks each one up on its own by ID, not as a child of its container.
   */
  @NonNull
  public final LinearLayout llArmOrStay;

  @NonNull
  public final LinearLayout llAwayOrDisarm;

  @NonNull
  public final LinearLayout llAwayPad;

  /**
   * This bar is looked up exactly like the phone bar, so the layout must contain both bars and all
   * of their views.
   */
  @NonNull
  public final LinearLayout llBottomOperatePad;

  @NonNull
  public final LinearLayout llDisarmOrSilence;

  @NonNull
  public final LinearLayout llDisarmPad;

  @NonNull
  public final LinearLayout llSilenceArm;

  @NonNull
  public final LinearLayout llSilenceArmPad;

  @NonNull
  public final LinearLayout llStayPad;

  /**
   * If the layout declared another class under this ID, the assignment in bind would throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final PullToRefreshRecyclerView recyclerViewSubsystem;

  /**
   * The labels are found by ID only, and nothing in this class sets their text.
   */
  @NonNull
  public final TextView tvArmOrStay;

  @NonNull
  public final TextView tvAwayOrDisarm;

  @NonNull
  public final TextView tvAwayPad;

  @NonNull
  public final TextView tvDisarmOrSilence;

  @NonNull
  public final TextView tvDisarmPad;

  @NonNull
  public final TextView tvSilenceArm;

  @NonNull
  public final TextView tvSilenceArmPad;

  @NonNull
  public final TextView tvStayPad;

  /**
   * Instances come only from bind, which has already checked every argument for null.
   */
  private SubsystemFramentAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottomOperate, @NonNull ImageView ivArmOrStay,
      @NonNull ImageView ivAwayOrDisarm, @NonNull ImageView ivAwayPad,
      @NonNull ImageView ivDisarmOrSilence, @NonNull ImageView ivDisarmPad,
      @NonNull ImageView ivSilenceArm, @NonNull ImageView ivSilenceArmPad,
      @NonNull ImageView ivStayPad, @NonNull LinearLayout llArmOrStay,
      @NonNull LinearLayout llAwayOrDisarm, @NonNull LinearLayout llAwayPad,
      @NonNull LinearLayout llBottomOperatePad, @NonNull LinearLayout llDisarmOrSilence,
      @NonNull LinearLayout llDisarmPad, @NonNull LinearLayout llSilenceArm,
      @NonNull LinearLayout llSilenceArmPad, @NonNull LinearLayout llStayPad,
      @NonNull PullToRefreshRecyclerView recyclerViewSubsystem, @NonNull TextView tvArmOrStay,
      @NonNull TextView tvAwayOrDisarm, @NonNull TextView tvAwayPad,
      @NonNull TextView tvDisarmOrSilence, @NonNull TextView tvDisarmPad,
      @NonNull TextView tvSilenceArm, @NonNull TextView tvSilenceArmPad,
      @NonNull TextView tvStayPad) {
    this.rootView = rootView;
    this.clBottomOperate = clBottomOperate;
    this.ivArmOrStay = ivArmOrStay;
    this.ivAwayOrDisarm = ivAwayOrDisarm;
    this.ivAwayPad = ivAwayPad;
    this.ivDisarmOrSilence = ivDisarmOrSilence;
    this.ivDisarmPad = ivDisarmPad;
    this.ivSilenceArm = ivSilenceArm;
    this.ivSilenceArmPad = ivSilenceArmPad;
    this.ivStayPad = ivStayPad;
    this.llArmOrStay = llArmOrStay;
    this.llAwayOrDisarm = llAwayOrDisarm;
    this.llAwayPad = llAwayPad;
    this.llBottomOperatePad = llBottomOperatePad;
    this.llDisarmOrSilence = llDisarmOrSilence;
    this.llDisarmPad = llDisarmPad;
    this.llSilenceArm = llSilenceArm;
    this.llSilenceArmPad = llSilenceArmPad;
    this.llStayPad = llStayPad;
    this.recyclerViewSubsystem = recyclerViewSubsystem;
    this.tvArmOrStay = tvArmOrStay;
    this.tvAwayOrDisarm = tvAwayOrDisarm;
    this.tvAwayPad = tvAwayPad;
    this.tvDisarmOrSilence = tvDisarmOrSilence;
    this.tvDisarmPad = tvDisarmPad;
    this.tvSilenceArm = tvSilenceArm;
    this.tvSilenceArmPad = tvSilenceArmPad;
    this.tvStayPad = tvStayPad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static SubsystemFramentAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the XML root's layout params aren't resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsystemFramentAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. With true, LayoutInflater would return the
    // parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.subsystem_frament_axalarmmodule, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required view fails here, at inflate time, not later when a field is
    // used.
    return bind(root);
  }

  /**
   * Does no inflation and only looks up views below an existing root, so binding the same root
   * twice gives two objects over the same views.
   */
  @NonNull
  public static SubsystemFramentAxalarmmoduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block ends at the first missing view. Because id is declared before the block,
    // it still holds that view's ID when control falls through to the throw.
    missingId: {
      id = R.id.cl_bottom_operate;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when no view has the ID.
      ConstraintLayout clBottomOperate = ViewBindings.findChildViewById(rootView, id);
      // Checks run in a fixed order, so when several views are missing, the error names the first
      // one checked, starting with cl_bottom_operate.
      if (clBottomOperate == null) {
        break missingId;
      }

      id = R.id.iv_arm_or_stay;
      ImageView ivArmOrStay = ViewBindings.findChildViewById(rootView, id);
      if (ivArmOrStay == null) {
        break missingId;
      }

      id = R.id.iv_away_or_disarm;
      ImageView ivAwayOrDisarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayOrDisarm == null) {
        break missingId;
      }

      id = R.id.iv_away_pad;
      ImageView ivAwayPad = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayPad == null) {
        break missingId;
      }

      id = R.id.iv_disarm_or_silence;
      ImageView ivDisarmOrSilence = ViewBindings.findChildViewById(rootView, id);
      if (ivDisarmOrSilence == null) {
        break missingId;
      }

      id = R.id.iv_disarm_pad;
      ImageView ivDisarmPad = ViewBindings.findChildViewById(rootView, id);
      if (ivDisarmPad == null) {
        break missingId;
      }

      id = R.id.iv_silence_arm;
      ImageView ivSilenceArm = ViewBindings.findChildViewById(rootView, id);
      if (ivSilenceArm == null) {
        break missingId;
      }

      id = R.id.iv_silence_arm_pad;
      ImageView ivSilenceArmPad = ViewBindings.findChildViewById(rootView, id);
      if (ivSilenceArmPad == null) {
        break missingId;
      }

      id = R.id.iv_stay_pad;
      ImageView ivStayPad = ViewBindings.findChildViewById(rootView, id);
      if (ivStayPad == null) {
        break missingId;
      }

      id = R.id.ll_arm_or_stay;
      LinearLayout llArmOrStay = ViewBindings.findChildViewById(rootView, id);
      if (llArmOrStay == null) {
        break missingId;
      }

      id = R.id.ll_away_or_disarm;
      LinearLayout llAwayOrDisarm = ViewBindings.findChildViewById(rootView, id);
      if (llAwayOrDisarm == null) {
        break missingId;
      }

      id = R.id.ll_away_pad;
      LinearLayout llAwayPad = ViewBindings.findChildViewById(rootView, id);
      if (llAwayPad == null) {
        break missingId;
      }

      id = R.id.ll_bottom_operate_pad;
      LinearLayout llBottomOperatePad = ViewBindings.findChildViewById(rootView, id);
      if (llBottomOperatePad == null) {
        break missingId;
      }

      id = R.id.ll_disarm_or_silence;
      LinearLayout llDisarmOrSilence = ViewBindings.findChildViewById(rootView, id);
      if (llDisarmOrSilence == null) {
        break missingId;
      }

      id = R.id.ll_disarm_pad;
      LinearLayout llDisarmPad = ViewBindings.findChildViewById(rootView, id);
      if (llDisarmPad == null) {
        break missingId;
      }

      id = R.id.ll_silence_arm;
      LinearLayout llSilenceArm = ViewBindings.findChildViewById(rootView, id);
      if (llSilenceArm == null) {
        break missingId;
      }

      id = R.id.ll_silence_arm_pad;
      LinearLayout llSilenceArmPad = ViewBindings.findChildViewById(rootView, id);
      if (llSilenceArmPad == null) {
        break missingId;
      }

      id = R.id.ll_stay_pad;
      LinearLayout llStayPad = ViewBindings.findChildViewById(rootView, id);
      if (llStayPad == null) {
        break missingId;
      }

      id = R.id.recycler_view_subsystem;
      PullToRefreshRecyclerView recyclerViewSubsystem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSubsystem == null) {
        break missingId;
      }

      id = R.id.tv_arm_or_stay;
      TextView tvArmOrStay = ViewBindings.findChildViewById(rootView, id);
      if (tvArmOrStay == null) {
        break missingId;
      }

      id = R.id.tv_away_or_disarm;
      TextView tvAwayOrDisarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayOrDisarm == null) {
        break missingId;
      }

      id = R.id.tv_away_pad;
      TextView tvAwayPad = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayPad == null) {
        break missingId;
      }

      id = R.id.tv_disarm_or_silence;
      TextView tvDisarmOrSilence = ViewBindings.findChildViewById(rootView, id);
      if (tvDisarmOrSilence == null) {
        break missingId;
      }

      id = R.id.tv_disarm_pad;
      TextView tvDisarmPad = ViewBindings.findChildViewById(rootView, id);
      if (tvDisarmPad == null) {
        break missingId;
      }

      id = R.id.tv_silence_arm;
      TextView tvSilenceArm = ViewBindings.findChildViewById(rootView, id);
      if (tvSilenceArm == null) {
        break missingId;
      }

      id = R.id.tv_silence_arm_pad;
      TextView tvSilenceArmPad = ViewBindings.findChildViewById(rootView, id);
      if (tvSilenceArmPad == null) {
        break missingId;
      }

      id = R.id.tv_stay_pad;
      TextView tvStayPad = ViewBindings.findChildViewById(rootView, id);
      if (tvStayPad == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed. The arguments must follow the constructor's
      // parameter order, since neighbouring parameters often share a type and a swap would still
      // compile.
      return new SubsystemFramentAxalarmmoduleBinding((LinearLayout) rootView, clBottomOperate,
          ivArmOrStay, ivAwayOrDisarm, ivAwayPad, ivDisarmOrSilence, ivDisarmPad, ivSilenceArm,
          ivSilenceArmPad, ivStayPad, llArmOrStay, llAwayOrDisarm, llAwayPad, llBottomOperatePad,
          llDisarmOrSilence, llDisarmPad, llSilenceArm, llSilenceArmPad, llStayPad,
          recyclerViewSubsystem, tvArmOrStay, tvAwayOrDisarm, tvAwayPad, tvDisarmOrSilence,
          tvDisarmPad, tvSilenceArm, tvSilenceArmPad, tvStayPad);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view, even if others are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
