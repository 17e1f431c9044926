/*
 * Binds the ezpm_item_cloud_ticket_check_mock layout, a ConstraintLayout holding a title TextView,
 * two EditTexts and a reset Button, to final typed fields. Each inflate overload creates the view
 * tree and passes its root to bind. bind checks the four children in order and either returns a
 * complete binding or throws a NullPointerException naming the first absent ID.
 */
package com.cydalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.R;

public final class EzpmItemCloudTicketCheckMockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final EditText ownerUserMock;

  @NonNull
  public final Button reset;

  @NonNull
  public final EditText userIdMock;

  /**
   * Reached only from bind after all four lookups succeed, so no field is ever null.
   */
  private EzpmItemCloudTicketCheckMockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemTitle, @NonNull EditText ownerUserMock, @NonNull Button reset,
      @NonNull EditText userIdMock) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.ownerUserMock = ownerUserMock;
    this.reset = reset;
    this.userIdMock = userIdMock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzpmItemCloudTicketCheckMockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmItemCloudTicketCheckMockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item's own root view; attaching, if requested,
    // happens separately just below.
    View root = inflater.inflate(R.layout.ezpm_item_cloud_ticket_check_mock, parent, false);
    // A true flag with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmItemCloudTicketCheckMockBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks here with id still naming that view; for example, if
    // owner_user_mock is missing, the later reset and user_id_mock lookups never run.
    missingId: {
      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.owner_user_mock;
      EditText ownerUserMock = ViewBindings.findChildViewById(rootView, id);
      if (ownerUserMock == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.user_id_mock;
      EditText userIdMock = ViewBindings.findChildViewById(rootView, id);
      if (userIdMock == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new EzpmItemCloudTicketCheckMockBinding((ConstraintLayout) rootView, itemTitle,
          ownerUserMock, reset, userIdMock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
