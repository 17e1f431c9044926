/*
 * Inflates or wraps the prompt dialog layout and holds its eleven required child views as final
 * fields, two of which are nested bindings for included button layouts. Callers either use
 * inflate, which builds the view tree and hands it to bind, or call bind directly on a tree that
 * is already inflated. bind looks up each id in a fixed order and builds the object only after
 * every lookup succeeds, so a constructed instance holds no null view. The first id not found ends
 * the lookups and is reported by its resource name in a NullPointerException.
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
 * Every field is set once in the private constructor, and bind is the only place that calls it.
 */
public final class OsCwPromptDialogBinding implements ViewBinding {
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

  /**
   * Held as a binding rather than a view because the id marks an included layout; bind wraps the
   * found view with OsCwBtnThemeBgBinding.bind.
   */
  @NonNull
  public final OsCwBtnThemeBgBinding dftBtn;

  @NonNull
  public final LinearLayout horizontalBtnLayout;

  @NonNull
  public final OsCwBtnGrayTextBinding subBtn;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout verticalBtnLayout;

  private OsCwPromptDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView bottomCloseIv,
      @NonNull FrameLayout bottomCloseLayout, @NonNull AppCompatCheckBox checkbox,
      @NonNull ImageView closeIv, @NonNull TextView contentTv,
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
  public static OsCwPromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwPromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, with
    // attaching turned off here so the root is attached at most once.
    View root = inflater.inflate(R.layout.os_cw_prompt_dialog, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwPromptDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, and only falling
    // through to the return avoids the exception.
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
      // Found as a plain View and passed to OsCwBtnThemeBgBinding.bind, which builds the nested
      // binding from the included layout's root.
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

      // Reached only when all eleven lookups found their views.
      return new OsCwPromptDialogBinding((LinearLayout) rootView, bottomCloseIv, bottomCloseLayout,
          checkbox, closeIv, contentTv, binding_dftBtn, horizontalBtnLayout, binding_subBtn,
          titleIv, titleTv, verticalBtnLayout);
    }
    // Example: if contentTv is absent, the first four lookups succeed, id equals R.id.contentTv at
    // the break, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
