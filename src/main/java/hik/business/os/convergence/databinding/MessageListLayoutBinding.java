/*
 * Binds the message list layout, whose child ids are single letters, into one holder. Six views
 * are fetched directly. Two included sub-layouts, under ids d and i, are wrapped in their own
 * binding classes. bind checks ids in the order b, c, e, f, g, h, d, i, and binds each included
 * view as soon as it is found, so the sub-binding of d is built before i is looked up. inflate
 * creates the layout and feeds its root to bind.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.allenex.view.RefreshRecyclerView;
import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.EmptyDataConstraintLayout;

/**
 * View binding of layout message_list_layout, the exception message list: the list in its refresh view, the empty view and the select-all and process bar of the select mode.
 */
public final class MessageListLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View b;

  @NonNull
  public final EmptyDataConstraintLayout c;

  @NonNull
  public final View e;

  @NonNull
  public final RefreshRecyclerView f;

  @NonNull
  public final View g;

  @NonNull
  public final View h;

  /**
   * Holds a sub-binding built from the view with id d, not the view itself; code reaches the
   * included layout's children through it.
   */
  @NonNull
  public final IncludeMessageListFilterBinding d;

  /**
   * Likewise a sub-binding, built from the view with id i.
   */
  @NonNull
  public final IncludeMessageListTitleBinding i;

  private MessageListLayoutBinding(@NonNull View rootView,
      @NonNull View b,
      @NonNull EmptyDataConstraintLayout c,
      @NonNull View e,
      @NonNull RefreshRecyclerView f,
      @NonNull View g,
      @NonNull View h,
      @NonNull IncludeMessageListFilterBinding d,
      @NonNull IncludeMessageListTitleBinding i) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.d = d;
    this.i = i;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it happens through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static MessageListLayoutBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break at any of the eight checks leaves the failing
    // id in it.
    int id;
    missingId: {
      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      EmptyDataConstraintLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.f;
      RefreshRecyclerView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.g;
      View g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      // The first six views were all found by the time this runs; d is the seventh lookup.
      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      // Delegates to the included layout's bind; anything it throws leaves this method unchanged,
      // before i is looked up.
      IncludeMessageListFilterBinding binding_d = IncludeMessageListFilterBinding.bind(d);

      id = R.id.i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }
      // Reached only after d and its sub-binding succeeded. The holder keeps the two sub-bindings,
      // not the raw views d and i.
      IncludeMessageListTitleBinding binding_i = IncludeMessageListTitleBinding.bind(i);

      return new MessageListLayoutBinding(rootView, b, c, e, f, g, h, binding_d, binding_i);
    }
    // Example: a layout lacking only e passes b and c, breaks at e, and the message names e.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
