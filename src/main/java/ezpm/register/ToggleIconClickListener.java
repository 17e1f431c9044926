/*
 * Backs two check icons in the LoginV4 company form binding. The toggled state is kept only on
 * each ImageView's selected flag, so this listener holds no state beyond the binding and the code.
 * Whatever reads these icons later sees the flag as left by the last click.
 */
package ezpm.register;

import android.view.View;
import android.widget.ImageView;

import hik.business.os.convergence.databinding.FragmentLoginV4ImproveCompanyBinding;
import hik.business.os.convergence.feature.account.register.LoginV4ImproveCompanyInfoFragment;

import java.util.ArrayList;

/**
 * A field of 0 flips the marketing-subscription check icon, and any other value flips the service
 * agreement icon.
 * Two clicks restore the original selected state.
 */
public final class ToggleIconClickListener implements View.OnClickListener {
    /**
     * 0 picks the marketing icon. Any other value, negatives included, picks the agreement icon.
     */
    public final int field;
    public final FragmentLoginV4ImproveCompanyBinding binding;

    public ToggleIconClickListener(FragmentLoginV4ImproveCompanyBinding binding, int field) {
        this.field = field;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        int field = this.field;
        FragmentLoginV4ImproveCompanyBinding binding = this.binding;

        switch (field) {
            case 0:
                ArrayList arrayList = LoginV4ImproveCompanyInfoFragment.Companion.getCompanyFormInfos();
                ImageView agreeCheckIcon = binding.subscribeMarketing;
                // Reads the icon's current selected flag and writes back its opposite. For
                // example, false becomes true, and a second click returns it to false.
                agreeCheckIcon.setSelected(!agreeCheckIcon.isSelected());
                return;
            default:
                ArrayList arrayList2 = LoginV4ImproveCompanyInfoFragment.Companion.getCompanyFormInfos();
                ImageView confirmCheckIcon = binding.agreeServiceAgreement;
                confirmCheckIcon.setSelected(!confirmCheckIcon.isSelected());
        }
    }
}
