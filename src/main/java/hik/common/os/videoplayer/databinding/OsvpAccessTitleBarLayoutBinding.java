/*
 * Binds the views of the access title bar layout, rooted at a FrameLayout, to final typed fields.
 * inflate builds R.layout.osvp_access_title_bar_layout and passes the root to bind, which looks up
 * six required descendants by id in a fixed order. The first missing one stops the lookups and is
 * reported by resource name in a NullPointerException, so a returned binding has every field set.
 * The class keeps nothing but these references.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

/**
 * Instances exist only through bind, as the constructor is private.
 */
public final class OsvpAccessTitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton osvpAccessBackBtn;

  /**
   * Typed as a plain View, so any view class under osvp_access_status_bar_spacer passes bind.
   */
  @NonNull
  public final View osvpAccessStatusBarSpacer;

  @NonNull
  public final LinearLayout osvpAccessStatusContainer;

  @NonNull
  public final LinearLayout osvpAccessTitleBarContainer;

  /**
   * Only the RecyclerView reference is held; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView osvpAccessTitleButtonRv;

  @NonNull
  public final TextView osvpAccessTitleTv;

  private OsvpAccessTitleBarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton osvpAccessBackBtn, @NonNull View osvpAccessStatusBarSpacer,
      @NonNull LinearLayout osvpAccessStatusContainer,
      @NonNull LinearLayout osvpAccessTitleBarContainer,
      @NonNull RecyclerView osvpAccessTitleButtonRv, @NonNull TextView osvpAccessTitleTv) {
    this.rootView = rootView;
    this.osvpAccessBackBtn = osvpAccessBackBtn;
    this.osvpAccessStatusBarSpacer = osvpAccessStatusBarSpacer;
    this.osvpAccessStatusContainer = osvpAccessStatusContainer;
    this.osvpAccessTitleBarContainer = osvpAccessTitleBarContainer;
    this.osvpAccessTitleButtonRv = osvpAccessTitleButtonRv;
    this.osvpAccessTitleTv = osvpAccessTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not applied as LayoutParams.
   */
  @NonNull
  public static OsvpAccessTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach, so bind receives the title bar root and not the parent.
   * attachToParent true needs a non-null parent, or addView throws.
   */
  @NonNull
  public static OsvpAccessTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.osvp_access_title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root other than a FrameLayout fails at the cast, but only after all six lookups succeed.
   */
  @NonNull
  public static OsvpAccessTitleBarLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block means the child with the current id is absent.
    int id;
    // id is set before each search, so a break leaves it naming the first absent view. A tree
    // missing both the back button and the title text reports osvp_access_back_btn, because that
    // lookup runs first.
    missingId: {
      id = R.id.osvp_access_back_btn;
      ImageButton osvpAccessBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (osvpAccessBackBtn == null) {
        break missingId;
      }

      id = R.id.osvp_access_status_bar_spacer;
      View osvpAccessStatusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (osvpAccessStatusBarSpacer == null) {
        break missingId;
      }

      id = R.id.osvp_access_status_container;
      LinearLayout osvpAccessStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (osvpAccessStatusContainer == null) {
        break missingId;
      }

      id = R.id.osvp_access_title_bar_container;
      LinearLayout osvpAccessTitleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (osvpAccessTitleBarContainer == null) {
        break missingId;
      }

      id = R.id.osvp_access_title_button_rv;
      RecyclerView osvpAccessTitleButtonRv = ViewBindings.findChildViewById(rootView, id);
      if (osvpAccessTitleButtonRv == null) {
        break missingId;
      }

      id = R.id.osvp_access_title_tv;
      TextView osvpAccessTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (osvpAccessTitleTv == null) {
        break missingId;
      }

      return new OsvpAccessTitleBarLayoutBinding((FrameLayout) rootView, osvpAccessBackBtn,
          osvpAccessStatusBarSpacer, osvpAccessStatusContainer, osvpAccessTitleBarContainer,
          osvpAccessTitleButtonRv, osvpAccessTitleTv);
    }
    // Resolves the numeric id into a readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
