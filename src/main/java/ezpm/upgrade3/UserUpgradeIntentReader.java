/*
 * Reads one launch extra from UserUpgradeActivity's intent per invoke, chosen by type. Types 0 and
 * 1 read the companyInfo and parallerAccount lists, 2 the display form, 3 switch_account, 4
 * hikIdRegister, 5 userMergeStrategy and 6 country. Any other value reads fromHidIdLogin. The
 * intent is fetched when invoke runs, and branches other than 2 substitute a default when the
 * intent or extra is missing.
 */
package ezpm.upgrade3;

import android.content.Intent;

import app.upgrade.lookup.DisplayFormLookup;
import hik.business.os.convergence.feature.account.upgrade.type.DisplayForm;
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class UserUpgradeIntentReader implements Function0 {
    public final int type;
    public final UserUpgradeActivity activity;

    public UserUpgradeIntentReader(UserUpgradeActivity userUpgradeActivity, int type) {
        this.type = type;
        this.activity = userUpgradeActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Shared by the boolean branches. It stays false when there is no intent.
        boolean z = false;
        UserUpgradeActivity userUpgradeActivity = this.activity;
        switch (this.type) {
            case 0:
                Intent intent = userUpgradeActivity.getIntent();
                ArrayList companyInfo;
                // A missing intent or extra yields a new empty list per call, so callers need no
                // null check.
                return (intent == null || (companyInfo = intent.getParcelableArrayListExtra("companyInfo")) == null) ? new ArrayList() : companyInfo;
            case 1:
                Intent intent2 = userUpgradeActivity.getIntent();
                ArrayList parallelAccount;
                // The sender must put the list under exactly the key parallerAccount, or an empty
                // list comes back.
                return (intent2 == null || (parallelAccount = intent2.getParcelableArrayListExtra("parallerAccount")) == null) ? new ArrayList() : parallelAccount;
            case 2:
                Intent intent3 = userUpgradeActivity.getIntent();
                // With no intent the lookup receives null. An intent without displayForm passes
                // ADMIN_UPGRADE_FIRST's value.
                return DisplayFormLookup.displayFormFromValue(intent3 != null ? Integer.valueOf(intent3.getIntExtra("displayForm", DisplayForm.ADMIN_UPGRADE_FIRST.getValue())) : null);
            case 3:
                Intent intent4 = userUpgradeActivity.getIntent();
                if (intent4 != null) {
                    z = intent4.getBooleanExtra("switch_account", false);
                }
                return Boolean.valueOf(z);
            case 4:
                Intent intent5 = userUpgradeActivity.getIntent();
                if (intent5 != null) {
                    z = intent5.getBooleanExtra("hikIdRegister", false);
                }
                return Boolean.valueOf(z);
            case 5:
                Intent intent6 = userUpgradeActivity.getIntent();
                // A missing intent and a missing extra both give 0, so a stored 0 looks the same
                // as an absent strategy.
                return Integer.valueOf(intent6 != null ? intent6.getIntExtra("userMergeStrategy", 0) : 0);
            case 6:
                Intent intent7 = userUpgradeActivity.getIntent();
                String country;
                // A null intent and a null extra both fall back to the empty string.
                if (intent7 == null || (country = intent7.getStringExtra("country")) == null) {
                    country = "";
                }
                return country;
            default:
                Intent intent8 = userUpgradeActivity.getIntent();
                if (intent8 != null) {
                    z = intent8.getBooleanExtra("fromHidIdLogin", false);
                }
                return Boolean.valueOf(z);
        }
    }
}
