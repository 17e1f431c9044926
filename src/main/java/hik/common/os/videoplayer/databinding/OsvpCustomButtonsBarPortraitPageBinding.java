/*
 * Binds the portrait custom-button bar page, a ConstraintLayout containing a main toolbar, a
 * shortcut button list, a more-buttons section with its own list, a hide button, an adjust button,
 * a play-mode label and a play-switch card. inflate builds the page from its layout resource and
 * passes the root to bind. bind looks up each of the nine child views by id in a fixed order and
 * throws NullPointerException naming the first one it cannot find. The result exposes the root
 * twice, as getRoot() and as mainLayout.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpCustomButtonsBarPortraitPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView adjustButtonBtn;

  @NonNull
  public final AppCompatImageView hideBtn;

  /**
   * Same object as rootView: bind passes the root for this field rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout mainToolbarCl;

  @NonNull
  public final RecyclerView moreButtonRv;

  @NonNull
  public final ConstraintLayout moreButtonsCl;

  @NonNull
  public final AppCompatImageView moreButtonsIv;

  @NonNull
  public final AppCompatTextView playModeTv;

  @NonNull
  public final CardView playSwitchBtn;

  @NonNull
  public final RecyclerView shortcutButtonRv;

  /**
   * Parameters follow field order. mainLayout is the fourth argument and receives the root view in
   * bind.
   */
  private OsvpCustomButtonsBarPortraitPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView adjustButtonBtn, @NonNull AppCompatImageView hideBtn,
      @NonNull ConstraintLayout mainLayout, @NonNull ConstraintLayout mainToolbarCl,
      @NonNull RecyclerView moreButtonRv, @NonNull ConstraintLayout moreButtonsCl,
      @NonNull AppCompatImageView moreButtonsIv, @NonNull AppCompatTextView playModeTv,
      @NonNull CardView playSwitchBtn, @NonNull RecyclerView shortcutButtonRv) {
    this.rootView = rootView;
    this.adjustButtonBtn = adjustButtonBtn;
    this.hideBtn = hideBtn;
    this.mainLayout = mainLayout;
    this.mainToolbarCl = mainToolbarCl;
    this.moreButtonRv = moreButtonRv;
    this.moreButtonsCl = moreButtonsCl;
    this.moreButtonsIv = moreButtonsIv;
    this.playModeTv = playModeTv;
    this.playSwitchBtn = playSwitchBtn;
    this.shortcutButtonRv = shortcutButtonRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpCustomButtonsBarPortraitPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpCustomButtonsBarPortraitPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the root during inflation, while false keeps the
    // inflater from attaching. addView below attaches the root on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_custom_buttons_bar_portrait_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpCustomButtonsBarPortraitPageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Lookups run in this order: adjust_button_btn, hide_btn, main_toolbar_cl, more_button_rv,
    // more_buttons_cl, more_buttons_iv, play_mode_tv, playSwitchBtn, shortcut_button_rv. Each
    // break leaves id on the view that failed, so a layout missing both hide_btn and play_mode_tv
    // reports hide_btn.
    missingId: {
      id = R.id.adjust_button_btn;
      AppCompatTextView adjustButtonBtn = ViewBindings.findChildViewById(rootView, id);
      if (adjustButtonBtn == null) {
        break missingId;
      }

      id = R.id.hide_btn;
      AppCompatImageView hideBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideBtn == null) {
        break missingId;
      }

      id = R.id.main_toolbar_cl;
      ConstraintLayout mainToolbarCl = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarCl == null) {
        break missingId;
      }

      id = R.id.more_button_rv;
      RecyclerView moreButtonRv = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonRv == null) {
        break missingId;
      }

      id = R.id.more_buttons_cl;
      ConstraintLayout moreButtonsCl = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonsCl == null) {
        break missingId;
      }

      id = R.id.more_buttons_iv;
      AppCompatImageView moreButtonsIv = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonsIv == null) {
        break missingId;
      }

      id = R.id.play_mode_tv;
      AppCompatTextView playModeTv = ViewBindings.findChildViewById(rootView, id);
      if (playModeTv == null) {
        break missingId;
      }

      // Unlike the other ids, this one is camel case, so the resource name in an error reads
      // playSwitchBtn.
      id = R.id.playSwitchBtn;
      CardView playSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (playSwitchBtn == null) {
        break missingId;
      }

      id = R.id.shortcut_button_rv;
      RecyclerView shortcutButtonRv = ViewBindings.findChildViewById(rootView, id);
      if (shortcutButtonRv == null) {
        break missingId;
      }

      // The root view itself serves as mainLayout.
      return new OsvpCustomButtonsBarPortraitPageBinding((ConstraintLayout) rootView, adjustButtonBtn, hideBtn,
          (ConstraintLayout) rootView, mainToolbarCl, moreButtonRv, moreButtonsCl, moreButtonsIv,
          playModeTv, playSwitchBtn, shortcutButtonRv);
    }
    // The casts of the root to ConstraintLayout in the return above throw ClassCastException for
    // any other root type; that path never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
