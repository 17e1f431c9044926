/*
 * Inflates a co-branding layout and binds its root ConstraintLayout to a logo image, a
 * LinearLayout holding the company name, a CompanyNameTextView and an AppCompatTextView. inflate
 * always inflates detached, attaches the root to parent only when asked, and passes it to bind.
 * bind looks up the four children in order and stops with a NullPointerException on the first one
 * absent.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.axalarmmodule.common.widget.CompanyNameTextView;

@SuppressWarnings("all")
public final class LayoutCoBvrandingAxalarmmoduleCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView baseLogoIv;

  @NonNull
  public final LinearLayout companyNameLayout;

  /**
   * The layout must declare this exact custom type for company_name_tv. Otherwise the assignment
   * from the generic lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CompanyNameTextView companyNameTv;

  @NonNull
  public final AppCompatTextView companyProvideTv;

  private LayoutCoBvrandingAxalarmmoduleCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView baseLogoIv, @NonNull LinearLayout companyNameLayout,
      @NonNull CompanyNameTextView companyNameTv, @NonNull AppCompatTextView companyProvideTv) {
    this.rootView = rootView;
    this.baseLogoIv = baseLogoIv;
    this.companyNameLayout = companyNameLayout;
    this.companyNameTv = companyNameTv;
    this.companyProvideTv = companyProvideTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoBvrandingAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and the root carries no inflater-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoBvrandingAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root returned is the ConstraintLayout itself. Parent,
    // when given, only shapes its layout params, and attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_co_bvranding_axalarmmodule_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoBvrandingAxalarmmoduleCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_logo_iv;
      ImageView baseLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (baseLogoIv == null) {
        break missingId;
      }

      // company_name_layout is checked before company_name_tv, so if both were absent the error
      // would name the layout, not the text view.
      id = R.id.company_name_layout;
      LinearLayout companyNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLayout == null) {
        break missingId;
      }

      id = R.id.company_name_tv;
      CompanyNameTextView companyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTv == null) {
        break missingId;
      }

      id = R.id.company_provide_tv;
      AppCompatTextView companyProvideTv = ViewBindings.findChildViewById(rootView, id);
      if (companyProvideTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutCoBvrandingAxalarmmoduleCommonBinding((ConstraintLayout) rootView, baseLogoIv,
          companyNameLayout, companyNameTv, companyProvideTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
