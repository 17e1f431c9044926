/*
 * Binds the views of the osvp_splitmode_select_land_layout resource to typed fields: a
 * RecyclerView and a TextView under a ConstraintLayout root. Callers either inflate the layout
 * through an inflate overload, which ends in bind, or call bind on a view tree they already have.
 * bind resolves each child by id and returns a binding only when every child is present; otherwise
 * it throws, so a binding never holds a null view.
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

public final class OsvpSplitmodeSelectLandLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final TextView titleTv;

  private OsvpSplitmodeSelectLandLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView optionList, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.optionList = optionList;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpSplitmodeSelectLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpSplitmodeSelectLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. Passing the
    // parent still lets the inflater build layout params that suit it. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.osvp_splitmode_select_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpSplitmodeSelectLandLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.option_list;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Both children were found by this point. The cast throws ClassCastException if the root of
      // the passed view is not a ConstraintLayout.
      return new OsvpSplitmodeSelectLandLayoutBinding((ConstraintLayout) rootView, optionList,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
