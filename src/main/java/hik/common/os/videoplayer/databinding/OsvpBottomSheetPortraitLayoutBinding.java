/*
 * Binds the portrait bottom-sheet layout, whose ConstraintLayout root holds an app bar, arrow
 * layouts, a sheet LinearLayout, two FrameLayout containers and a NestedScrollView. The inflate
 * overloads create the tree and delegate to bind, which fetches seven children by ID in field
 * order and fills the private constructor. One field, bottomSheetRoot, is never looked up; it is
 * the root itself, so it and getRoot return the same object. A missing child aborts binding with a
 * NullPointerException naming the first absent ID.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import hik.common.os.videoplayer.R;

public final class OsvpBottomSheetPortraitLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout arrowLayout;

  @NonNull
  public final LinearLayout arrowParentLayout;

  @NonNull
  public final LinearLayout bottomSheetLayout;

  /**
   * Exposes the root under a second name. It holds the same object as rootView because bind
   * assigns it from the root instead of searching the children.
   */
  @NonNull
  public final ConstraintLayout bottomSheetRoot;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout customToolbarContainer;

  @NonNull
  public final NestedScrollView infoSheet;

  private OsvpBottomSheetPortraitLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout arrowLayout,
      @NonNull LinearLayout arrowParentLayout, @NonNull LinearLayout bottomSheetLayout,
      @NonNull ConstraintLayout bottomSheetRoot, @NonNull FrameLayout contentContainer,
      @NonNull FrameLayout customToolbarContainer, @NonNull NestedScrollView infoSheet) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.arrowLayout = arrowLayout;
    this.arrowParentLayout = arrowParentLayout;
    this.bottomSheetLayout = bottomSheetLayout;
    this.bottomSheetRoot = bottomSheetRoot;
    this.contentContainer = contentContainer;
    this.customToolbarContainer = customToolbarContainer;
    this.infoSheet = infoSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpBottomSheetPortraitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpBottomSheetPortraitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation runs with attachToParent false whatever the caller passed, so the returned view is
    // always the layout root and bind can cast it. A true flag is honoured afterwards by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_bottom_sheet_portrait_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpBottomSheetPortraitLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends in an exception.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.arrow_layout;
      LinearLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.arrow_parent_layout;
      LinearLayout arrowParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowParentLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_layout;
      LinearLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root is cast directly, so this step cannot
      // trigger the missing-view exception or change the order of the remaining lookups.
      ConstraintLayout bottomSheetRoot = (ConstraintLayout) rootView;

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.custom_toolbar_container;
      FrameLayout customToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarContainer == null) {
        break missingId;
      }

      id = R.id.info_sheet;
      NestedScrollView infoSheet = ViewBindings.findChildViewById(rootView, id);
      if (infoSheet == null) {
        break missingId;
      }

      return new OsvpBottomSheetPortraitLayoutBinding((ConstraintLayout) rootView, appBar,
          arrowLayout, arrowParentLayout, bottomSheetLayout, bottomSheetRoot, contentContainer,
          customToolbarContainer, infoSheet);
    }
    // id is the last value assigned before the break. For example, if the first four lookups
    // succeeded and content_container failed, id is R.id.content_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
