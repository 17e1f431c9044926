/*
 * Binds the edit-preset screen layout to typed fields: a preset RecyclerView, a save TextView, a
 * nested title ConstraintLayout and a delete-tip TextView. bind resolves the four IDs in a fixed
 * order and stops at the first absent one, throwing with its name; only when all four resolve does
 * the private constructor run. The inflate overloads are the usual entry points and defer to bind
 * for that check.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpActivityEditPresetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rlPresetList;

  @NonNull
  public final TextView titleBtSave;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvDeletePresetTip;

  private OsvpActivityEditPresetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rlPresetList, @NonNull TextView titleBtSave,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView tvDeletePresetTip) {
    this.rootView = rootView;
    this.rlPresetList = rlPresetList;
    this.titleBtSave = titleBtSave;
    this.titleLayout = titleLayout;
    this.tvDeletePresetTip = tvDeletePresetTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpActivityEditPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpActivityEditPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root itself; parent only lends layout params,
    // and the manual addView below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.osvp_activity_edit_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpActivityEditPresetBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.rl_preset_list;
      RecyclerView rlPresetList = ViewBindings.findChildViewById(rootView, id);
      if (rlPresetList == null) {
        break missingId;
      }

      id = R.id.title_bt_save;
      TextView titleBtSave = ViewBindings.findChildViewById(rootView, id);
      if (titleBtSave == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The lookup result is assigned to a ConstraintLayout, so a title_layout view of another
      // class fails with ClassCastException here rather than a missing-view error.
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_delete_preset_tip;
      TextView tvDeletePresetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletePresetTip == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a ConstraintLayout makes
      // the cast throw.
      return new OsvpActivityEditPresetBinding((ConstraintLayout) rootView, rlPresetList,
          titleBtSave, titleLayout, tvDeletePresetTip);
    }
    // With rl_preset_list, title_bt_save and title_layout present but tv_delete_preset_tip absent,
    // three checks pass and the fourth breaks out, so id names tv_delete_preset_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
