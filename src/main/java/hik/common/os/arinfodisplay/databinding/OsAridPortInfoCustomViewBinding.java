/*
 * Ties a ConstraintLayout-rooted layout to thirty-nine typed references to its descendants, so
 * callers reach each child view through a field instead of repeated id lookups. Either inflate
 * overload builds the view tree from os_arid_port_info_custom_view and hands it to bind. bind
 * looks up every required id under the root in a fixed order and stops at the first absent one
 * with a NullPointerException naming it. Only a full set of successful lookups reaches the private
 * constructor, so every public field of a returned instance refers to a view found under the same
 * root. The instance holds these references and no other state.
 */
package hik.common.os.arinfodisplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.arinfodisplay.R;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot; every field is final
 * and set once in the constructor, so a binding never changes after bind returns it.
 */
public final class OsAridPortInfoCustomViewBinding implements ViewBinding {
  /**
   * The outermost view of the layout, kept private and exposed only through getRoot; it is the
   * object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView associatedLinkTv;

  /**
   * Declared as Button although its name ends in Tv, so bind accepts only a Button or subclass
   * under the captureAgainTv id; a view of another class there fails with ClassCastException
   * during the lookup.
   */
  @NonNull
  public final Button captureAgainTv;

  @NonNull
  public final CardView captureCard;

  @NonNull
  public final ConstraintLayout captureCl;

  @NonNull
  public final AppCompatImageView captureIv;

  /**
   * Found by searching under the root rather than taken from the root, unlike the restReminderView
   * field of the reminder binding, so it is a child view and not getRoot() itself.
   */
  @NonNull
  public final ConstraintLayout containerCl;

  @NonNull
  public final ConstraintLayout enableStatusCl;

  @NonNull
  public final TextView enableStatusNameTv;

  @NonNull
  public final TextView enableStatusTv;

  @NonNull
  public final LinearLayout failLl;

  @NonNull
  public final TextView failTv;

  /**
   * Plain View type, so any view class under this id satisfies the lookup; the same holds for
   * space1.
   */
  @NonNull
  public final View linkLineView;

  @NonNull
  public final AppCompatImageView loadFailIv;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final AppCompatImageView peerDeviceIv;

  @NonNull
  public final TextView peerDeviceTv;

  @NonNull
  public final AppCompatImageView poeIv;

  /**
   * A ConstraintLayout helper view; bind only checks that a Guideline exists under this id.
   */
  @NonNull
  public final Guideline portCenterGuideline;

  @NonNull
  public final ConstraintLayout portCl;

  @NonNull
  public final ConstraintLayout portDeviceNameCl;

  @NonNull
  public final TextView portDeviceNameTv;

  /**
   * Typed as AppCompatTextView rather than TextView, so a plain TextView under this id would fail
   * the cast in bind.
   */
  @NonNull
  public final AppCompatTextView portDeviceTv;

  @NonNull
  public final TextView portIndexTv;

  @NonNull
  public final AppCompatImageView portIv;

  @NonNull
  public final LinearLayout portLl;

  @NonNull
  public final ConstraintLayout portStatusCl;

  @NonNull
  public final TextView portStatusNameTv;

  @NonNull
  public final TextView portStatusTv;

  @NonNull
  public final TextView portTypeTv;

  @NonNull
  public final ConstraintLayout portVlanCl;

  @NonNull
  public final TextView portVlanNameTv;

  @NonNull
  public final TextView portVlanTv;

  @NonNull
  public final ConstraintLayout rateCl;

  @NonNull
  public final TextView rateNameTv;

  @NonNull
  public final TextView rateTv;

  @NonNull
  public final View space1;

  @NonNull
  public final ConstraintLayout vlanTypeCl;

  @NonNull
  public final TextView vlanTypeNameTv;

  @NonNull
  public final TextView vlanTypeTv;

  /**
   * Private, so instances come only from bind after every lookup succeeded; parameters are
   * positional, so their order must match the argument list in bind exactly, or same-typed views
   * such as the many TextViews would be swapped silently with no compile error.
   */
  private OsAridPortInfoCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView associatedLinkTv, @NonNull Button captureAgainTv,
      @NonNull CardView captureCard, @NonNull ConstraintLayout captureCl,
      @NonNull AppCompatImageView captureIv, @NonNull ConstraintLayout containerCl,
      @NonNull ConstraintLayout enableStatusCl, @NonNull TextView enableStatusNameTv,
      @NonNull TextView enableStatusTv, @NonNull LinearLayout failLl, @NonNull TextView failTv,
      @NonNull View linkLineView, @NonNull AppCompatImageView loadFailIv,
      @NonNull ProgressBar loadingPb, @NonNull AppCompatImageView peerDeviceIv,
      @NonNull TextView peerDeviceTv, @NonNull AppCompatImageView poeIv,
      @NonNull Guideline portCenterGuideline, @NonNull ConstraintLayout portCl,
      @NonNull ConstraintLayout portDeviceNameCl, @NonNull TextView portDeviceNameTv,
      @NonNull AppCompatTextView portDeviceTv, @NonNull TextView portIndexTv,
      @NonNull AppCompatImageView portIv, @NonNull LinearLayout portLl,
      @NonNull ConstraintLayout portStatusCl, @NonNull TextView portStatusNameTv,
      @NonNull TextView portStatusTv, @NonNull TextView portTypeTv,
      @NonNull ConstraintLayout portVlanCl, @NonNull TextView portVlanNameTv,
      @NonNull TextView portVlanTv, @NonNull ConstraintLayout rateCl, @NonNull TextView rateNameTv,
      @NonNull TextView rateTv, @NonNull View space1, @NonNull ConstraintLayout vlanTypeCl,
      @NonNull TextView vlanTypeNameTv, @NonNull TextView vlanTypeTv) {
    this.rootView = rootView;
    this.associatedLinkTv = associatedLinkTv;
    this.captureAgainTv = captureAgainTv;
    this.captureCard = captureCard;
    this.captureCl = captureCl;
    this.captureIv = captureIv;
    this.containerCl = containerCl;
    this.enableStatusCl = enableStatusCl;
    this.enableStatusNameTv = enableStatusNameTv;
    this.enableStatusTv = enableStatusTv;
    this.failLl = failLl;
    this.failTv = failTv;
    this.linkLineView = linkLineView;
    this.loadFailIv = loadFailIv;
    this.loadingPb = loadingPb;
    this.peerDeviceIv = peerDeviceIv;
    this.peerDeviceTv = peerDeviceTv;
    this.poeIv = poeIv;
    this.portCenterGuideline = portCenterGuideline;
    this.portCl = portCl;
    this.portDeviceNameCl = portDeviceNameCl;
    this.portDeviceNameTv = portDeviceNameTv;
    this.portDeviceTv = portDeviceTv;
    this.portIndexTv = portIndexTv;
    this.portIv = portIv;
    this.portLl = portLl;
    this.portStatusCl = portStatusCl;
    this.portStatusNameTv = portStatusNameTv;
    this.portStatusTv = portStatusTv;
    this.portTypeTv = portTypeTv;
    this.portVlanCl = portVlanCl;
    this.portVlanNameTv = portVlanNameTv;
    this.portVlanTv = portVlanTv;
    this.rateCl = rateCl;
    this.rateNameTv = rateNameTv;
    this.rateTv = rateTv;
    this.space1 = space1;
    this.vlanTypeCl = vlanTypeCl;
    this.vlanTypeNameTv = vlanTypeNameTv;
    this.vlanTypeTv = vlanTypeTv;
  }

  /**
   * Returns the same ConstraintLayout instance bind received, never a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the inflater has no parent to build layout
   * parameters for the root, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static OsAridPortInfoCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static OsAridPortInfoCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater create layout parameters that
    // fit that parent without adding the view yet.
    View root = inflater.inflate(R.layout.os_arid_port_info_custom_view, parent, false);
    // Attaching here rather than through the inflater keeps root as the layout's own top view,
    // which bind needs as a ConstraintLayout; with attach set to true the inflater would return
    // the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the lookups on the fresh tree, so a layout lacking any required id fails at once with
    // NullPointerException rather than later at first use.
    return bind(root);
  }

  /**
   * Worked case: if captureCard is absent, the two lookups before it succeed, id equals
   * R.id.captureCard when the break happens, the thirty-six later lookups are skipped, and the
   * message ends with a name of the form package:id/captureCard.
   */
  @NonNull
  public static OsAridPortInfoCustomViewBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step assigns id before searching, which keeps id pointing at the view being sought;
      // swapping the two lines would make a failure report the previous view's id.
      id = R.id.associatedLinkTv;
      // The result is cast to TextView on assignment, so a view of another class under this id
      // throws ClassCastException instead of being treated as missing.
      TextView associatedLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (associatedLinkTv == null) {
        break missingId;
      }

      id = R.id.captureAgainTv;
      Button captureAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (captureAgainTv == null) {
        break missingId;
      }

      id = R.id.captureCard;
      CardView captureCard = ViewBindings.findChildViewById(rootView, id);
      if (captureCard == null) {
        break missingId;
      }

      id = R.id.captureCl;
      ConstraintLayout captureCl = ViewBindings.findChildViewById(rootView, id);
      if (captureCl == null) {
        break missingId;
      }

      id = R.id.captureIv;
      AppCompatImageView captureIv = ViewBindings.findChildViewById(rootView, id);
      if (captureIv == null) {
        break missingId;
      }

      id = R.id.containerCl;
      ConstraintLayout containerCl = ViewBindings.findChildViewById(rootView, id);
      if (containerCl == null) {
        break missingId;
      }

      id = R.id.enableStatusCl;
      ConstraintLayout enableStatusCl = ViewBindings.findChildViewById(rootView, id);
      if (enableStatusCl == null) {
        break missingId;
      }

      id = R.id.enableStatusNameTv;
      TextView enableStatusNameTv = ViewBindings.findChildViewById(rootView, id);
      if (enableStatusNameTv == null) {
        break missingId;
      }

      id = R.id.enableStatusTv;
      TextView enableStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (enableStatusTv == null) {
        break missingId;
      }

      id = R.id.failLl;
      LinearLayout failLl = ViewBindings.findChildViewById(rootView, id);
      if (failLl == null) {
        break missingId;
      }

      id = R.id.failTv;
      TextView failTv = ViewBindings.findChildViewById(rootView, id);
      if (failTv == null) {
        break missingId;
      }

      id = R.id.linkLineView;
      View linkLineView = ViewBindings.findChildViewById(rootView, id);
      if (linkLineView == null) {
        break missingId;
      }

      id = R.id.loadFailIv;
      AppCompatImageView loadFailIv = ViewBindings.findChildViewById(rootView, id);
      if (loadFailIv == null) {
        break missingId;
      }

      id = R.id.loadingPb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.peerDeviceIv;
      AppCompatImageView peerDeviceIv = ViewBindings.findChildViewById(rootView, id);
      if (peerDeviceIv == null) {
        break missingId;
      }

      id = R.id.peerDeviceTv;
      TextView peerDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (peerDeviceTv == null) {
        break missingId;
      }

      id = R.id.poeIv;
      AppCompatImageView poeIv = ViewBindings.findChildViewById(rootView, id);
      if (poeIv == null) {
        break missingId;
      }

      id = R.id.portCenterGuideline;
      Guideline portCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (portCenterGuideline == null) {
        break missingId;
      }

      id = R.id.portCl;
      ConstraintLayout portCl = ViewBindings.findChildViewById(rootView, id);
      if (portCl == null) {
        break missingId;
      }

      id = R.id.portDeviceNameCl;
      ConstraintLayout portDeviceNameCl = ViewBindings.findChildViewById(rootView, id);
      if (portDeviceNameCl == null) {
        break missingId;
      }

      id = R.id.portDeviceNameTv;
      TextView portDeviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (portDeviceNameTv == null) {
        break missingId;
      }

      id = R.id.portDeviceTv;
      AppCompatTextView portDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (portDeviceTv == null) {
        break missingId;
      }

      id = R.id.portIndexTv;
      TextView portIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (portIndexTv == null) {
        break missingId;
      }

      id = R.id.portIv;
      AppCompatImageView portIv = ViewBindings.findChildViewById(rootView, id);
      if (portIv == null) {
        break missingId;
      }

      id = R.id.portLl;
      LinearLayout portLl = ViewBindings.findChildViewById(rootView, id);
      if (portLl == null) {
        break missingId;
      }

      id = R.id.portStatusCl;
      ConstraintLayout portStatusCl = ViewBindings.findChildViewById(rootView, id);
      if (portStatusCl == null) {
        break missingId;
      }

      id = R.id.portStatusNameTv;
      TextView portStatusNameTv = ViewBindings.findChildViewById(rootView, id);
      if (portStatusNameTv == null) {
        break missingId;
      }

      id = R.id.portStatusTv;
      TextView portStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (portStatusTv == null) {
        break missingId;
      }

      id = R.id.portTypeTv;
      TextView portTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (portTypeTv == null) {
        break missingId;
      }

      id = R.id.portVlanCl;
      ConstraintLayout portVlanCl = ViewBindings.findChildViewById(rootView, id);
      if (portVlanCl == null) {
        break missingId;
      }

      id = R.id.portVlanNameTv;
      TextView portVlanNameTv = ViewBindings.findChildViewById(rootView, id);
      if (portVlanNameTv == null) {
        break missingId;
      }

      id = R.id.portVlanTv;
      TextView portVlanTv = ViewBindings.findChildViewById(rootView, id);
      if (portVlanTv == null) {
        break missingId;
      }

      id = R.id.rateCl;
      ConstraintLayout rateCl = ViewBindings.findChildViewById(rootView, id);
      if (rateCl == null) {
        break missingId;
      }

      id = R.id.rateNameTv;
      TextView rateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (rateNameTv == null) {
        break missingId;
      }

      id = R.id.rateTv;
      TextView rateTv = ViewBindings.findChildViewById(rootView, id);
      if (rateTv == null) {
        break missingId;
      }

      id = R.id.space1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.vlanTypeCl;
      ConstraintLayout vlanTypeCl = ViewBindings.findChildViewById(rootView, id);
      if (vlanTypeCl == null) {
        break missingId;
      }

      id = R.id.vlanTypeNameTv;
      TextView vlanTypeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (vlanTypeNameTv == null) {
        break missingId;
      }

      // Last lookup; only after it passes does control reach the constructor, so a partly filled
      // binding is never built.
      id = R.id.vlanTypeTv;
      TextView vlanTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (vlanTypeTv == null) {
        break missingId;
      }

      // The root cast comes after all child lookups, so a root of another class throws
      // ClassCastException only once every child was found; no id check applies to the root
      // itself.
      return new OsAridPortInfoCustomViewBinding((ConstraintLayout) rootView, associatedLinkTv,
          captureAgainTv, captureCard, captureCl, captureIv, containerCl, enableStatusCl,
          enableStatusNameTv, enableStatusTv, failLl, failTv, linkLineView, loadFailIv, loadingPb,
          peerDeviceIv, peerDeviceTv, poeIv, portCenterGuideline, portCl, portDeviceNameCl,
          portDeviceNameTv, portDeviceTv, portIndexTv, portIv, portLl, portStatusCl, portStatusNameTv,
          portStatusTv, portTypeTv, portVlanCl, portVlanNameTv, portVlanTv, rateCl, rateNameTv,
          rateTv, space1, vlanTypeCl, vlanTypeNameTv, vlanTypeTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and of both inflate overloads
    // never receive a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
