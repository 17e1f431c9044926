/*
 * Presents new-user benefits: up to three benefit lines from bannerInfo, plus a tip whose text
 * depends on the current installer's company abilities from LoginServer. onCreateDialog inflates
 * the layout and scans the ability list to choose the tip. It shows each benefit line only when
 * its text is non-empty, and binds the close image and OK button to listeners that receive this
 * fragment. bannerInfo must be set before the dialog is created, since it is read without a null
 * check. show adds the fragment with a manual transaction committed with state loss allowed.
 */
package hik.business.os.convergence.component.widget.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.device.dispatch.DialogCancelListener;
import app.gms.api.LoginErrorMapper;
import ezpm.dialog10.BenefitBannerClickListener;
import ezpm.dialog10.DialogKeyListener;
import ezpm.dialog10.NewUserBenefitBannerClickListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.common.b_os_hpcaccountcapability.model.business.CompanyAbility2Bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;

public class NewUserBenefitBannerDialog extends DialogFragment {
    /**
     * 权益说明 部件
     */
    public TextView benefitTextView1;
    public TextView benefitTextView2;
    public TextView benefitTextView3;
    public TextView benefitTipTextView;

    /**
     * 弹框按钮 部件
     */
    public Button okButton;

    /**
     * 弹框最后操作按钮 部件
     */
    public ImageView closeImage;

    /**
     * Its errorCodeRef, ticket and service fields supply the three benefit lines, and
     * isOneHikIdLogin decides whether the close image is shown.
     */
    public LoginErrorMapper bannerInfo;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Objects.requireNonNull(getActivity());
        View mDialogRoot = getActivity().getLayoutInflater().inflate(R.layout.new_user_benefit_banner_dialog_layout, null);
        Dialog commonDialog = new Dialog(getActivity(), R.style.style_sweet_dialog);

        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.transparent));
        Objects.requireNonNull(commonDialog.getWindow()).setBackgroundDrawable(colorDrawable);
        commonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commonDialog.setContentView(mDialogRoot);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setOnCancelListener(new DialogCancelListener(this, 5));
        commonDialog.setOnKeyListener(new DialogKeyListener(this, 2));

        benefitTextView1 = mDialogRoot.findViewById(R.id.benefit_tv_1);
        benefitTextView2 = mDialogRoot.findViewById(R.id.benefit_tv_2);
        benefitTextView3 = mDialogRoot.findViewById(R.id.benefit_tv_3);
        okButton = mDialogRoot.findViewById(R.id.ok_button);
        closeImage = mDialogRoot.findViewById(R.id.close_image_view);
        benefitTipTextView = mDialogRoot.findViewById(R.id.benefit_tip_2);

        boolean hasPackageAbility = false;
        boolean showTip = true;
        // The installer entity is dereferenced directly. A null ability list keeps the defaults:
        // the tip is shown with the generic text.
        List<CompanyAbility2Bean> companyAbility2BeanList = LoginServer.getInstance().getInstallerEntity().getCompanyAbilityList();
        if (companyAbility2BeanList != null) {
            // Every item is checked and neither flag is ever reset, so order does not matter; for
            // example types 52 and 195 with value "-1" give hasPackageAbility true and showTip
            // false, which hides the tip.
            for (CompanyAbility2Bean item : companyAbility2BeanList) {
                if (item.getType() == 52 || item.getType() == 53) {
                    hasPackageAbility = true;
                }
                // getValue is used as the receiver of equals, so a type-195 item with a null value
                // throws NullPointerException.
                if (item.getType() == 195 && item.getValue().equals("-1")) {
                    showTip = false;
                }
            }
        }

        // Three outcomes: hidden, the package-specific text when a type 52 or 53 ability was
        // found, or the generic text otherwise.
        if (showTip) {
            this.benefitTipTextView.setVisibility(View.VISIBLE);
            if (hasPackageAbility) {
                this.benefitTipTextView.setText(R.string.hpp_register_package_content_type_2_msg);
            } else {
                this.benefitTipTextView.setText(R.string.kOSCVGRegisterPackageContentType2);
            }
        } else {
            this.benefitTipTextView.setVisibility(View.GONE);
        }

        // Each line is only ever made visible here, never hidden, so a line with empty text keeps
        // whatever visibility the layout gives it.
        if (!TextUtils.isEmpty((String) this.bannerInfo.errorCodeRef)) {
            benefitTextView1.setText((String) this.bannerInfo.errorCodeRef);
            benefitTextView1.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty((String) this.bannerInfo.ticket)) {
            benefitTextView2.setText((String) this.bannerInfo.ticket);
            benefitTextView2.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty((String) this.bannerInfo.service)) {
            benefitTextView3.setText((String) this.bannerInfo.service);
            benefitTextView3.setVisibility(View.VISIBLE);
        }

        closeImage.setVisibility(this.bannerInfo.isOneHikIdLogin ? View.VISIBLE : View.GONE);
        closeImage.setOnClickListener(new NewUserBenefitBannerClickListener(this));

        if (!TextUtils.isEmpty("")) {
            this.okButton.setText("");
        }
        okButton.setOnClickListener(new BenefitBannerClickListener(this));

        commonDialog.setCanceledOnTouchOutside(false);

        return commonDialog;
    }

    @Override
    public final void show(@NonNull FragmentManager manager, String tag) {
        // Only attach, visibility and removal are checked; unlike the guard in the other show
        // methods, a set tag does not block the call.
        if (!isAdded() && !isVisible() && !isRemoving()) {
            try {
                DialogFragment dialogFragment = DialogFragment.class.getConstructor().newInstance();
                Field mDismissedField = DialogFragment.class.getDeclaredField("mDismissed");
                mDismissedField.setAccessible(true);
                mDismissedField.set(dialogFragment, false);
                Field mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
                mShownByMeField.setAccessible(true);
                mShownByMeField.set(dialogFragment, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The fragment is added by a manual transaction instead of super.show;
            // commitAllowingStateLoss avoids the exception that a commit after the activity saved
            // its state would throw.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Kept only in source with no members, so it carries nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TitleType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
    }
}
