/*
 * Reads one launch extra from UpgradeResultActivity's intent on each invoke, chosen by type. Type
 * 0 reads the post-upgrade operation, 1 the companyInfo list, 2 the isServiceSubscribed flag and 3
 * the countryCode. Any other value reads the epAdminHpcUser flag. The intent is fetched when
 * invoke runs, not at construction. Branches 1 and above substitute a default when the intent or
 * extra is absent, so they never return null.
 */
package ezpm.upgrade3;

import android.content.Intent;

import app.upgrade.lookup.OperateAfterUpgradeLookup;
import hik.business.os.convergence.feature.account.upgrade.type.OperateAfterUpgrade;
import hik.business.os.convergence.feature.account.upgrade.view.UpgradeResultActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class UpgradeResultIntentReader implements Function0 {
    public final int type;
    public final UpgradeResultActivity activity;

    public UpgradeResultIntentReader(UpgradeResultActivity upgradeResultActivity, int type) {
        this.type = type;
        this.activity = upgradeResultActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z = false;
        UpgradeResultActivity upgradeResultActivity = this.activity;
        switch (this.type) {
            case 0:
                Intent intent = upgradeResultActivity.getIntent();
                // With no intent the lookup receives null. With an intent that lacks operateType
                // it receives DONE's value.
                return OperateAfterUpgradeLookup.operateAfterUpgradeFromValue(intent != null ? Integer.valueOf(intent.getIntExtra("operateType", OperateAfterUpgrade.DONE.getValue())) : null);
            case 1:
                Intent intent2 = upgradeResultActivity.getIntent();
                ArrayList companyInfo;
                // A missing intent or extra yields a fresh empty list, so callers can iterate
                // without a null check. Each such call returns a new list.
                if (intent2 == null || (companyInfo = intent2.getParcelableArrayListExtra("companyInfo")) == null) {
                    companyInfo = new ArrayList();
                }
                return companyInfo;
            case 2:
                Intent intent3 = upgradeResultActivity.getIntent();
                // Defaults to false when either the intent or the extra is absent.
                return Boolean.valueOf(intent3 != null ? intent3.getBooleanExtra("isServiceSubscribed", false) : false);
            case 3:
                Intent intent4 = upgradeResultActivity.getIntent();
                // Both a missing intent and a missing extra give the empty string.
                String countryCode = "";
                if (intent4 != null) {
                    String stringExtra = intent4.getStringExtra("countryCode");
                    countryCode = "";
                    if (stringExtra != null) {
                        countryCode = stringExtra;
                    }
                }
                return countryCode;
            default:
                Intent intent5 = upgradeResultActivity.getIntent();
                if (intent5 != null) {
                    // Stays false when there is no intent or the extra is absent.
                    z = intent5.getBooleanExtra("epAdminHpcUser", false);
                }
                return Boolean.valueOf(z);
        }
    }
}
