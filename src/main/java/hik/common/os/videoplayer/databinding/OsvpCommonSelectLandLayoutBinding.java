/*
 * Binds the landscape option-selection panel: a title text view above a RecyclerView of options,
 * held in a ConstraintLayout root. inflate reads the layout resource and passes the root to bind.
 * bind resolves option_list, then title_tv, and returns a binding only when both are present;
 * otherwise it throws NullPointerException naming the missing id.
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

public final class OsvpCommonSelectLandLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final TextView titleTv;

  private OsvpCommonSelectLandLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static OsvpCommonSelectLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpCommonSelectLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root because it is told false. If attachToParent is true and
    // parent is null, the call throws at addView.
    View root = inflater.inflate(R.layout.osvp_common_select_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpCommonSelectLandLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // id keeps the most recent lookup, so after a break it names the view that was missing. For
    // example, a layout without title_tv still finds option_list, then breaks with id equal to
    // title_tv.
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

      return new OsvpCommonSelectLandLayoutBinding((ConstraintLayout) rootView, optionList, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
