/*
 * Binds the three required views of the occupation registration layout into one immutable holder:
 * a back TextView, a confirm TextView and a RecyclerView. bind checks them in the order back_tv,
 * confirm, post_recycler and throws on the first absent one. Otherwise it returns the holder,
 * whose getRoot gives back the root passed in.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout login_v3_occupation_fragment: the occupation choice of registration.
 */
public final class LoginV3OccupationFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final RecyclerView postRecycler;

  private LoginV3OccupationFragmentBinding(@NonNull View rootView,
      @NonNull TextView backTv,
      @NonNull TextView confirm,
      @NonNull RecyclerView postRecycler) {
    this.rootView = rootView;
    this.backTv = backTv;
    this.confirm = confirm;
    this.postRecycler = postRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static LoginV3OccupationFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.back_tv;
      TextView backTv = ViewBindings.findChildViewById(rootView, id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // Only the RecyclerView itself is fetched; nothing here sets its adapter or layout manager.
      id = R.id.post_recycler;
      RecyclerView postRecycler = ViewBindings.findChildViewById(rootView, id);
      if (postRecycler == null) {
        break missingId;
      }

      return new LoginV3OccupationFragmentBinding(rootView, backTv, confirm, postRecycler);
    }
    // Example: if only post_recycler is absent, the first two lookups pass and the message names
    // post_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
