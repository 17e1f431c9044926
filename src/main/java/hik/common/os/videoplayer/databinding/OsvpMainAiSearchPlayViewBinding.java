/*
 * Gives typed access to the views of the osvp_main_ai_search_play_view layout, so callers need no
 * lookups by id. Each inflate overload hands the new root to bind, and bind checks every required
 * child before calling the private constructor, so no instance exists with a missing view. Every
 * field is final and set once, and mainLayout is the same object as the root. If a child is
 * absent, bind throws NullPointerException naming that child's resource instead of returning.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpMainAiSearchPlayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView picSeekIv;

  @NonNull
  public final CardView picSeekLayout;

  @NonNull
  public final TextView picSeekTv;

  @NonNull
  public final ImageView textSeekIv;

  @NonNull
  public final CardView textSeekLayout;

  @NonNull
  public final TextView textSeekTv;

  private OsvpMainAiSearchPlayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView picSeekIv,
      @NonNull CardView picSeekLayout, @NonNull TextView picSeekTv, @NonNull ImageView textSeekIv,
      @NonNull CardView textSeekLayout, @NonNull TextView textSeekTv) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.picSeekIv = picSeekIv;
    this.picSeekLayout = picSeekLayout;
    this.picSeekTv = picSeekTv;
    this.textSeekIv = textSeekIv;
    this.textSeekLayout = textSeekLayout;
    this.textSeekTv = textSeekTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpMainAiSearchPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the inflated root gets no layout params
    // generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpMainAiSearchPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards makes inflate return the
    // inflated root rather than the parent; parent must be non-null when attachToParent is true,
    // or addView throws.
    View root = inflater.inflate(R.layout.osvp_main_ai_search_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpMainAiSearchPlayViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException before any child is checked.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.pic_seek_iv;
      // The generic lookup result is cast to ImageView on assignment, so a view with this id but
      // another type throws ClassCastException instead of giving null.
      ImageView picSeekIv = ViewBindings.findChildViewById(rootView, id);
      if (picSeekIv == null) {
        break missingId;
      }

      id = R.id.pic_seek_layout;
      CardView picSeekLayout = ViewBindings.findChildViewById(rootView, id);
      if (picSeekLayout == null) {
        break missingId;
      }

      id = R.id.pic_seek_tv;
      TextView picSeekTv = ViewBindings.findChildViewById(rootView, id);
      if (picSeekTv == null) {
        break missingId;
      }

      id = R.id.text_seek_iv;
      ImageView textSeekIv = ViewBindings.findChildViewById(rootView, id);
      if (textSeekIv == null) {
        break missingId;
      }

      id = R.id.text_seek_layout;
      CardView textSeekLayout = ViewBindings.findChildViewById(rootView, id);
      if (textSeekLayout == null) {
        break missingId;
      }

      id = R.id.text_seek_tv;
      TextView textSeekTv = ViewBindings.findChildViewById(rootView, id);
      if (textSeekTv == null) {
        break missingId;
      }

      return new OsvpMainAiSearchPlayViewBinding((ConstraintLayout) rootView, mainLayout, picSeekIv,
          picSeekLayout, picSeekTv, textSeekIv, textSeekLayout, textSeekTv);
    }
    // Example: if only text_seek_tv is missing, the five earlier lookups pass, id still holds
    // R.id.text_seek_tv when the break lands here, and the message names that resource in the
    // package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
