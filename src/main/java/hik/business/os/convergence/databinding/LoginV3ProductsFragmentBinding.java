/*
 * Binds the product-choice registration layout: back and confirm TextViews, the products
 * RecyclerView, and TextViews with ids select_num_tv and select_product_all_tv. bind looks up the
 * five views in declaration order and either builds the holder around the given root or throws.
 * Setting text, listeners and adapters is left to the caller; nothing here does it.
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
 * View binding of layout login_v3_products_fragment: the product choice of registration.
 */
public final class LoginV3ProductsFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final RecyclerView productsRecycler;

  /**
   * Bound from id select_num_tv; this class never writes its text.
   */
  @NonNull
  public final TextView selectNumTv;

  @NonNull
  public final TextView selectProductAllTv;

  private LoginV3ProductsFragmentBinding(@NonNull View rootView,
      @NonNull TextView backTv,
      @NonNull TextView confirm,
      @NonNull RecyclerView productsRecycler,
      @NonNull TextView selectNumTv,
      @NonNull TextView selectProductAllTv) {
    this.rootView = rootView;
    this.backTv = backTv;
    this.confirm = confirm;
    this.productsRecycler = productsRecycler;
    this.selectNumTv = selectNumTv;
    this.selectProductAllTv = selectProductAllTv;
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
  public static LoginV3ProductsFragmentBinding bind(@NonNull View rootView) {
    // Lookups run in the fixed order below. With several ids absent, the error names the earliest
    // one in this sequence.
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

      id = R.id.products_recycler;
      RecyclerView productsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productsRecycler == null) {
        break missingId;
      }

      id = R.id.select_num_tv;
      TextView selectNumTv = ViewBindings.findChildViewById(rootView, id);
      if (selectNumTv == null) {
        break missingId;
      }

      // Last of five checks; passing it means every view exists and the return can run.
      id = R.id.select_product_all_tv;
      TextView selectProductAllTv = ViewBindings.findChildViewById(rootView, id);
      if (selectProductAllTv == null) {
        break missingId;
      }

      return new LoginV3ProductsFragmentBinding(rootView, backTv, confirm, productsRecycler, selectNumTv, selectProductAllTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
