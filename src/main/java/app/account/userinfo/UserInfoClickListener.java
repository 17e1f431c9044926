/*
 * Click handler for the user-info collection screen, where the int given at construction picks the
 * action. Zero declines by handing off to the activity's back handling. Any other value agrees: it
 * records the choice in the account preferences, turns on the analytics reporter and
 * quality-statistics upload, returns a success result and closes the activity.
 */
package app.account.userinfo;

import android.content.SharedPreferences;

import app.callback6.AccountPrefs;
import util.PreferenceUtils;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.account.userinfocollection.UserInfoCollectionActivity;
import hik.common.os.qualitystatics.QualityStaticsAgent;

public final class UserInfoClickListener implements android.view.View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 is singled out, so every other value, including
     * negative ones, takes the agree path.
     */
    public final int actionId;
    public final UserInfoCollectionActivity activity;

    public UserInfoClickListener(UserInfoCollectionActivity userInfoCollectionActivity, int i) {
        this.actionId = i;
        this.activity = userInfoCollectionActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.actionId) {
            case 0:
                {
                    this.activity.onBackPressed();
                    return;
                }
            default:
                {
                    // User agreed to data collection: enable analytics and upload, then close
                    SharedPreferences store = AccountPrefs.getInstance().prefs;
                    // Both flags are written to the shared account preferences before the
                    // in-memory switches below are flipped, so the stored choice and the live
                    // state end up matching.
                    PreferenceUtils.putBoolean(store, "oscvg.flurry.promotion.viewed", true);
                    PreferenceUtils.putBoolean(store, "oscvg.flurry.enable", true);
                    FlurryReporter.logEvent(FlurryAnalysisEnum.USER_IMPROVE_AGREE);
                    FlurryReporter.enabled = true;
                    QualityStaticsAgent.switchUploadEvent(true);
                    // -1 is Activity.RESULT_OK, so the launching screen receives a success code
                    // from this path.
                    this.activity.setResult(-1);
                    this.activity.finish();
                    return;
                }
        }
    }
}
