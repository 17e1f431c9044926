/*
 * Gives typed access to the views of the fragment_find_qrcode_tips_dialog_axalarmmodule_common
 * layout through final fields, so callers need no lookups of their own. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up each required child by ID in a
 * fixed order and runs the private constructor only after every lookup has succeeded. A bound
 * object therefore never holds a null field, because bind throws before construction if any view
 * is absent. Callers then reach the FrameLayout root through getRoot and the children through the
 * public fields.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

public final class FragmentFindQrcodeTipsDialogAxalarmmoduleCommonBinding implements ViewBinding {
  /**
   * Top-level view of the layout, cast to FrameLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnKnowInMaskCaptrue;

  @NonNull
  public final TextView clientSoftMessage;

  @NonNull
  public final TextView clientSoftTitle;

  @NonNull
  public final TextView deviceTitle;

  @NonNull
  public final TextView dvrNvrMessage;

  @NonNull
  public final TextView dvrNvrTitle;

  @NonNull
  public final TextView mineCodeTitle;

  /**
   * Held as a plain View, so a caller that needs a specific subclass must cast it.
   */
  @NonNull
  public final View view;

  /**
   * Private so that bind is the only way in; it calls this only once all eight lookups have
   * returned non-null views.
   */
  private FragmentFindQrcodeTipsDialogAxalarmmoduleCommonBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnKnowInMaskCaptrue, @NonNull TextView clientSoftMessage,
      @NonNull TextView clientSoftTitle, @NonNull TextView deviceTitle,
      @NonNull TextView dvrNvrMessage, @NonNull TextView dvrNvrTitle,
      @NonNull TextView mineCodeTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnKnowInMaskCaptrue = btnKnowInMaskCaptrue;
    this.clientSoftMessage = clientSoftMessage;
    this.clientSoftTitle = clientSoftTitle;
    this.deviceTitle = deviceTitle;
    this.dvrNvrMessage = dvrNvrMessage;
    this.dvrNvrTitle = dvrNvrTitle;
    this.mineCodeTitle = mineCodeTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindQrcodeTipsDialogAxalarmmoduleCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the root without parent layout params and
    // leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindQrcodeTipsDialogAxalarmmoduleCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; attaching happens by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_find_qrcode_tips_dialog_axalarmmodule_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindQrcodeTipsDialogAxalarmmoduleCommonBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labelled block with id still set, skipping the return
    // and reaching the exception below; because the order is fixed, the first absent view is the
    // one reported.
    missingId: {
      id = R.id.btn_know_in_mask_captrue;
      // findChildViewById returns null when no view with this ID exists under rootView, which is
      // what triggers the break.
      Button btnKnowInMaskCaptrue = ViewBindings.findChildViewById(rootView, id);
      if (btnKnowInMaskCaptrue == null) {
        break missingId;
      }

      id = R.id.client_soft_message;
      TextView clientSoftMessage = ViewBindings.findChildViewById(rootView, id);
      if (clientSoftMessage == null) {
        break missingId;
      }

      id = R.id.client_soft_title;
      TextView clientSoftTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientSoftTitle == null) {
        break missingId;
      }

      id = R.id.device_title;
      TextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitle == null) {
        break missingId;
      }

      id = R.id.dvr_nvr_message;
      TextView dvrNvrMessage = ViewBindings.findChildViewById(rootView, id);
      if (dvrNvrMessage == null) {
        break missingId;
      }

      id = R.id.dvr_nvr_title;
      TextView dvrNvrTitle = ViewBindings.findChildViewById(rootView, id);
      if (dvrNvrTitle == null) {
        break missingId;
      }

      id = R.id.mine_code_title;
      TextView mineCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineCodeTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentFindQrcodeTipsDialogAxalarmmoduleCommonBinding((FrameLayout) rootView,
          btnKnowInMaskCaptrue, clientSoftMessage, clientSoftTitle, deviceTitle, dvrNvrMessage,
          dvrNvrTitle, mineCodeTitle, view);
    }
    // Turns the numeric ID into its full resource name, so a missing dvr_nvr_title is reported by
    // that name instead of by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
