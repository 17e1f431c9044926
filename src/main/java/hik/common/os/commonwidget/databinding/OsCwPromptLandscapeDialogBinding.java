/*
 * Inflates or wraps the os_cw_prompt_landscape_dialog layout and holds the same eleven required
 * views as the prompt dialog binding, under the same ids and field names. inflate builds the view
 * tree and delegates to bind; bind can also be called on an existing tree. bind searches for each
 * id in order, stops at the first one missing and throws a NullPointerException naming it. An
 * object is built only once all views are found. Because the ids match, code that fills these
 * fields can be written the same way for both layouts.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

/**
 * Immutable: instances come only from bind, and each public field is final.
 */
public final class OsCwPromptLandscapeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomCloseIv;

  @NonNull
  public final FrameLayout bottomCloseLayout;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final OsCwBtnThemeBgBinding dftBtn;

  @NonNull
  public final LinearLayout horizontalBtnLayout;

  /**
   * A nested binding for an included layout, built by OsCwBtnGrayTextBinding.bind from the view
   * found under R.id.subBtn.
   */
  @NonNull
  public final OsCwBtnGrayTextBinding subBtn;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout verticalBtnLayout;

  private OsCwPromptLandscapeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomCloseIv, @NonNull FrameLayout bottomCloseLayout,
      @NonNull AppCompatCheckBox checkbox, @NonNull ImageView closeIv, @NonNull TextView contentTv,
      @NonNull OsCwBtnThemeBgBinding dftBtn, @NonNull LinearLayout horizontalBtnLayout,
      @NonNull OsCwBtnGrayTextBinding subBtn, @NonNull ImageView titleIv,
      @NonNull TextView titleTv, @NonNull LinearLayout verticalBtnLayout) {
    this.rootView = rootView;
    this.bottomCloseIv = bottomCloseIv;
    this.bottomCloseLayout = bottomCloseLayout;
    this.checkbox = checkbox;
    this.closeIv = closeIv;
    this.contentTv = contentTv;
    this.dftBtn = dftBtn;
    this.horizontalBtnLayout = horizontalBtnLayout;
    this.subBtn = subBtn;
    this.titleIv = titleIv;
    this.titleTv = titleTv;
    this.verticalBtnLayout = verticalBtnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwPromptLandscapeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that passes no parent, so no parent layout params are applied and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwPromptLandscapeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses the parent to create layout params; adding
    // to the parent happens below, and only on request.
    View root = inflater.inflate(R.layout.os_cw_prompt_landscape_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwPromptLandscapeDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can name whichever id failed last.
    int id;
    // Every null check breaks out of this labeled block to the exception below; the return inside
    // is the only normal exit.
    missingId: {
      id = R.id.bottomCloseIv;
      ImageView bottomCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomCloseIv == null) {
        break missingId;
      }

      id = R.id.bottomCloseLayout;
      FrameLayout bottomCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomCloseLayout == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.dftBtn;
      // The included layout's root is fetched as a plain View and wrapped by
      // OsCwBtnThemeBgBinding.bind on the next line.
      View dftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dftBtn == null) {
        break missingId;
      }
      OsCwBtnThemeBgBinding binding_dftBtn = OsCwBtnThemeBgBinding.bind(dftBtn);

      id = R.id.horizontalBtnLayout;
      LinearLayout horizontalBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBtnLayout == null) {
        break missingId;
      }

      id = R.id.subBtn;
      View subBtn = ViewBindings.findChildViewById(rootView, id);
      if (subBtn == null) {
        break missingId;
      }
      OsCwBtnGrayTextBinding binding_subBtn = OsCwBtnGrayTextBinding.bind(subBtn);

      id = R.id.titleIv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.verticalBtnLayout;
      LinearLayout verticalBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (verticalBtnLayout == null) {
        break missingId;
      }

      // Only reached after every lookup in the block returned a view.
      return new OsCwPromptLandscapeDialogBinding((LinearLayout) rootView, bottomCloseIv,
          bottomCloseLayout, checkbox, closeIv, contentTv, binding_dftBtn, horizontalBtnLayout,
          binding_subBtn, titleIv, titleTv, verticalBtnLayout);
    }
    // Example: with verticalBtnLayout missing, ten lookups pass, id is R.id.verticalBtnLayout, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
