/*
 * Gives typed access to the views of the osvp_main_status_play_view layout: one indicator view, a
 * status text, a rate text and two cards inside a ConstraintLayout root. The inflate overloads
 * build the view tree and pass its root to bind. bind resolves each child in declaration order and
 * builds the binding only when all five are found. Otherwise it throws NullPointerException that
 * names the first missing id. The root is stored twice, as rootView and as mainLayout, and both
 * refer to one object.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpMainStatusPlayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific members without their own cast.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView playViewStatusTv;

  /**
   * Requires an AppCompatTextView in the layout; a plain TextView with this id fails the
   * assignment cast in bind.
   */
  @NonNull
  public final AppCompatTextView rateText;

  @NonNull
  public final CardView statusViewLayout;

  @NonNull
  public final CardView trafficLayout;

  private OsvpMainStatusPlayViewBinding(@NonNull ConstraintLayout rootView, @NonNull View indicator,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView playViewStatusTv,
      @NonNull AppCompatTextView rateText, @NonNull CardView statusViewLayout,
      @NonNull CardView trafficLayout) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.mainLayout = mainLayout;
    this.playViewStatusTv = playViewStatusTv;
    this.rateText = rateText;
    this.statusViewLayout = statusViewLayout;
    this.trafficLayout = trafficLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpMainStatusPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpMainStatusPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater take layout params from parent; the
    // view is added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.osvp_main_status_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpMainStatusPlayViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The indicator is checked before the root is cast, so a layout missing it reports
      // NullPointerException even if its root is not a ConstraintLayout.
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself serves as mainLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.play_view_status_tv;
      TextView playViewStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (playViewStatusTv == null) {
        break missingId;
      }

      id = R.id.rate_text;
      AppCompatTextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.status_view_layout;
      CardView statusViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusViewLayout == null) {
        break missingId;
      }

      id = R.id.traffic_layout;
      CardView trafficLayout = ViewBindings.findChildViewById(rootView, id);
      if (trafficLayout == null) {
        break missingId;
      }

      return new OsvpMainStatusPlayViewBinding((ConstraintLayout) rootView, indicator, mainLayout,
          playViewStatusTv, rateText, statusViewLayout, trafficLayout);
    }
    // Example: with indicator present but play_view_status_tv absent, the second check breaks out,
    // id holds R.id.play_view_status_tv, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
