/*
 * On click, leaves the upgrade flow in one of four ways. If the flag fixed at construction is set,
 * it closes the screen and its current dialog task. For a Syscom company it logs out and returns
 * to the login guide. Otherwise it logs an analytics event, then either relogs in or just closes.
 * Apart from the activity's shouldRelogin value, read at click time, all inputs come from the
 * constructor.
 */
package ezpm.upgrade3;

import android.view.View;

import dialog.manager.DialogTaskManager;
import app.strings.MiscUtilsKt;
import hik.business.os.convergence.component.flurry.CustomerUserUpgradeAnalysis;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity;
import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos;

/**
 * Shared click listener. Type 0 handles a click on UserUpgradeActivity. owner and item are cast
 * according to type, so mismatched arguments throw ClassCastException.
 */
public final class UserUpgradeClickListener implements View.OnClickListener {
    public final int type;
    /**
     * When true, the click only closes the screen and dismisses the current dialog task, whatever
     * the company info holds.
     */
    public final boolean flag;
    public final Object owner;
    public final Object item;

    public UserUpgradeClickListener(boolean flag, Object owner, Object item, int type) {
        this.type = type;
        this.flag = flag;
        this.owner = owner;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                UserUpgradeActivity userUpgradeActivity = (UserUpgradeActivity) this.owner;
                // The cast happens before the flag check, so item must be a CompanyInfos even when
                // flag is true.
                CompanyInfos companyInfos = (CompanyInfos) this.item;
                if (this.flag) {
                    userUpgradeActivity.finish();
                    DialogTaskManager.dismissCurrentTask();
                    return;
                } else if (companyInfos.isSyscom()) {
                    // Platform logout runs before the general logout, and only then is the guide
                    // screen opened for a fresh login.
                    LoginServer.getInstance().logoutByPlatform();
                    LoginServer.getInstance().logout();
                    RegisterLoginGuideActivity.logoutToReLogin(userUpgradeActivity);
                    return;
                } else {
                    // Logged before the shouldRelogin branch, so the event is recorded whether the
                    // user is sent to relogin or the screen simply closes.
                    FlurryReporter.logEventChecked(CustomerUserUpgradeAnalysis.EventId.UPGRADE.getEventId(), MiscUtilsKt.singletonMap(CustomerUserUpgradeAnalysis.Value.UPGRADE_LATER_LOGOUT_CLICK, CustomerUserUpgradeAnalysis.Key.INFO.getKey()));
                    // shouldRelogin is read at click time and cast to Boolean. Any other value
                    // type there throws ClassCastException.
                    if (((Boolean) userUpgradeActivity.shouldRelogin.getValue()).booleanValue()) {
                        RegisterLoginGuideActivity.logoutToReLogin(userUpgradeActivity);
                        return;
                    } else {
                        userUpgradeActivity.finish();
                        return;
                    }
                }
            // Other types: inline in OSVPAlarmOutputAdapter.onBindViewHolder (switchContainer click: onSwitchChanged(item, !item.isOn) unless loading); nothing builds them.
        }
    }
}
