/*
 * Gives typed access to a status list row whose root is a LinearLayout. It holds ten child views:
 * three plain Views, four TextViews, two ImageViews and a LottieAnimationView. inflate creates the
 * layout and passes its root to bind. bind looks up each child by id in field order and builds the
 * instance only when all ten exist; otherwise it throws with the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.axalarmmodule.R;

public final class ItemExtStatusListAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomTipDivider;

  @NonNull
  public final TextView bottomTipTv;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivStatusOpen;

  /**
   * Typed as LottieAnimationView, so the view with this id must be one. findChildViewById returns
   * an unchecked generic, so a different view type fails with ClassCastException at the assignment
   * in bind, not here.
   */
  @NonNull
  public final LottieAnimationView ivStatusRefresh;

  @NonNull
  public final View statusBottomDivider;

  @NonNull
  public final View statusBottomLine;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView topTitleTv;

  @NonNull
  public final TextView tvCard;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private ItemExtStatusListAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomTipDivider, @NonNull TextView bottomTipTv, @NonNull ImageView ivCard,
      @NonNull ImageView ivStatusOpen, @NonNull LottieAnimationView ivStatusRefresh,
      @NonNull View statusBottomDivider, @NonNull View statusBottomLine, @NonNull TextView statusTv,
      @NonNull TextView topTitleTv, @NonNull TextView tvCard) {
    this.rootView = rootView;
    this.bottomTipDivider = bottomTipDivider;
    this.bottomTipTv = bottomTipTv;
    this.ivCard = ivCard;
    this.ivStatusOpen = ivStatusOpen;
    this.ivStatusRefresh = ivStatusRefresh;
    this.statusBottomDivider = statusBottomDivider;
    this.statusBottomLine = statusBottomLine;
    this.statusTv = statusTv;
    this.topTitleTv = topTitleTv;
    this.tvCard = tvCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtStatusListAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params for the root; for list rows, the three-argument
    // form is the one to use.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtStatusListAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so the inflater can still apply the parent's layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_ext_status_list_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtStatusListAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The break carries the last assigned id out of the block to the exception below; a row
    // missing both iv_card and tv_card reports only iv_card, because it is checked first.
    missingId: {
      id = R.id.bottom_tip_divider;
      View bottomTipDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipDivider == null) {
        break missingId;
      }

      id = R.id.bottom_tip_tv;
      TextView bottomTipTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipTv == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_status_open;
      ImageView ivStatusOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusOpen == null) {
        break missingId;
      }

      // If this lookup finds a view that is not a LottieAnimationView, ClassCastException is
      // thrown here, not the NullPointerException below.
      id = R.id.iv_status_refresh;
      LottieAnimationView ivStatusRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusRefresh == null) {
        break missingId;
      }

      id = R.id.status_bottom_divider;
      View statusBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (statusBottomDivider == null) {
        break missingId;
      }

      id = R.id.status_bottom_line;
      View statusBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (statusBottomLine == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.top_title_tv;
      TextView topTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemExtStatusListAxalarmmoduleBinding((LinearLayout) rootView, bottomTipDivider,
          bottomTipTv, ivCard, ivStatusOpen, ivStatusRefresh, statusBottomDivider, statusBottomLine,
          statusTv, topTitleTv, tvCard);
    }
    // The id is turned into its package:type/entry name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
