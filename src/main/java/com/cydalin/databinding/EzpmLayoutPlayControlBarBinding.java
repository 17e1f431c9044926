/*
 * Exposes the five FrameLayout slots of the ezpm_layout_play_control_bar layout as typed final
 * fields under a ConstraintLayout root. inflate inflates the layout and passes the root to bind.
 * bind looks up slot_0 through slot_4 in ascending order, then either constructs the binding or
 * throws NullPointerException with the first unresolved id. No contents are placed into the slots
 * here.
 */
package com.cydalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.R;

/**
 * View binding class for layout/ezpm_layout_play_control_bar.xml. The binding properties
 * correspond to resources with identifiers starting with "@+id/" in the XML layout file.
 */
@SuppressWarnings("unused")
public final class EzpmLayoutPlayControlBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Properties that correspond to XML elements with an identifier attribute, i.e. those that have
   * the syntax android:id="@+id/etc"
   */
  @NonNull
  public final FrameLayout slot0;

  @NonNull
  public final FrameLayout slot1;

  @NonNull
  public final FrameLayout slot2;

  @NonNull
  public final FrameLayout slot3;

  @NonNull
  public final FrameLayout slot4;

  private EzpmLayoutPlayControlBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout slot0, @NonNull FrameLayout slot1, @NonNull FrameLayout slot2,
      @NonNull FrameLayout slot3, @NonNull FrameLayout slot4) {
    this.rootView = rootView;
    this.slot0 = slot0;
    this.slot1 = slot1;
    this.slot2 = slot2;
    this.slot3 = slot3;
    this.slot4 = slot4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzpmLayoutPlayControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attachment; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmLayoutPlayControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent is honoured by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ezpm_layout_play_control_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmLayoutPlayControlBarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups go from slot_0 upward, so with slots 2 and 4 both absent, the break happens at
    // slot_2 and the message names slot_2.
    missingId: {
      id = R.id.slot_0;
      // A view under slot_0 that is not a FrameLayout throws ClassCastException on this assignment
      // rather than being reported as missing.
      FrameLayout slot0 = ViewBindings.findChildViewById(rootView, id);
      if (slot0 == null) {
        break missingId;
      }

      id = R.id.slot_1;
      FrameLayout slot1 = ViewBindings.findChildViewById(rootView, id);
      if (slot1 == null) {
        break missingId;
      }

      id = R.id.slot_2;
      FrameLayout slot2 = ViewBindings.findChildViewById(rootView, id);
      if (slot2 == null) {
        break missingId;
      }

      id = R.id.slot_3;
      FrameLayout slot3 = ViewBindings.findChildViewById(rootView, id);
      if (slot3 == null) {
        break missingId;
      }

      id = R.id.slot_4;
      FrameLayout slot4 = ViewBindings.findChildViewById(rootView, id);
      if (slot4 == null) {
        break missingId;
      }

      // Each slot lands in the field with the same index, in constructor order. The cast requires
      // a ConstraintLayout root.
      return new EzpmLayoutPlayControlBarBinding((ConstraintLayout) rootView, slot0, slot1, slot2,
          slot3, slot4);
    }
    // id still holds the slot id that failed, so the message identifies the slot by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
