/*
 * Binds the select-identity dialog, rooted in a ConstraintLayout, to its close icon, its country
 * tip and two LoadingButton identity choices. inflate creates the view tree detached and calls
 * bind. bind finds five children by id, casts the root and passes everything to the constructor in
 * the constructor's parameter order. The constructor keeps four of the children and drops the
 * title layout after it has been looked up. getRoot and the public fields are therefore all a
 * caller receives.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.common.os.commonwidget.dialog.FeedbackItemView;

public final class DialogSelectIdentityBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /** The close button: mIv. */
  @NonNull
  public final ImageView closeTv;

  /** The tip that names the selected country: mFilRv. */
  @NonNull
  public final FeedbackItemView selectCountryTip;

  /** The first identity button (service provider): mBtnCancel. */
  @NonNull
  public final LoadingButton serviceProviderBtn;

  /** The second identity button (user): mBtnConfirm. */
  @NonNull
  public final LoadingButton userBtn;

  /**
   * The title layout (mClTitle) is not kept.
   */
  public DialogSelectIdentityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mIv,
      @NonNull ConstraintLayout mClTitle, @NonNull FeedbackItemView mFilRv,
      @NonNull LoadingButton mBtnCancel, @NonNull LoadingButton mBtnConfirm) {
    this.rootLayout = rootView;
    this.closeTv = mIv;
    this.selectCountryTip = mFilRv;
    this.serviceProviderBtn = mBtnCancel;
    this.userBtn = mBtnConfirm;
  }

  @NonNull
  public static DialogSelectIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters to this inflation. Attaching is a separate step below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectIdentityBinding bind(@NonNull View rootView) {
    ImageView closeTv = ViewBindings.findChildViewById(rootView, R.id.close_tv);
    // Looked up only to fill the constructor's third parameter, and nothing keeps it afterwards.
    ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, R.id.cl_title);
    FeedbackItemView selectCountryTip = ViewBindings.findChildViewById(rootView, R.id.select_country_tip);
    LoadingButton serviceProviderBtn = ViewBindings.findChildViewById(rootView, R.id.service_provider_btn);
    LoadingButton userBtn = ViewBindings.findChildViewById(rootView, R.id.user_btn);
    // Arguments are matched by position, so close_tv lands in closeTv, select_country_tip in
    // selectCountryTip, service_provider_btn in serviceProviderBtn and user_btn in userBtn.
    return new DialogSelectIdentityBinding((ConstraintLayout) rootView, closeTv, clTitle, selectCountryTip,
        serviceProviderBtn, userBtn);
  }
}
