/*
 * Turns a login error into a normal result. It makes sure the repository holds Oblatix info, using
 * a JSON copy saved in account preferences when it is missing. It then tells the video player
 * helper that login succeeded and returns the stored installer. The incoming error is only cast,
 * never inspected, so an argument that is not a Throwable fails with ClassCastException.
 */
package app.login.server;

import app.functional.Mapper;
import app.log.Logger2;
import app.callback6.AccountPrefs;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.feature.account.login.model.InstallerEntity;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.device.play.PlayerVideoHelper;
import hik.business.os.convergence.model.bean.OblatixInfoBean;
import hik.business.os.convergence.model.repository.IRepositoryManager;
import hik.business.os.convergence.model.repository.RepositoryManager;

import unnamed.CommonUtils2;

public final class LoginFallbackMapper implements Mapper {

    public final LoginServer server;

    public final InstallerEntity installer;

    public final String accountName;

    public LoginFallbackMapper(LoginServer server, String accountName, InstallerEntity installerEntity) {
        this.server = server;
        this.accountName = accountName;
        this.installer = installerEntity;
    }

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        IRepositoryManager repositoryManager = RepositoryManager.getInstance();
        // The same Boolean.FALSE flag is used for the lookup and for the later store, so a
        // restored bean fills the slot that was found empty.
        Boolean flag = Boolean.FALSE;
        // Restore the cached Oblatix info for this account when the repository has none
        if (repositoryManager.getOblatixInfo(flag) == null) {
            // The prefs key is the account name plus a suffix, e.g. "user1" gives
            // "user1_oblatix_info_bean".
            String key = CommonUtils2.concat(this.accountName, "_oblatix_info_bean");
            // A missing key gives null here. Gson returns null for null input, so nothing is
            // stored and nothing is logged.
            String json = AccountPrefs.getInstance().getPreferences().getString(key, null);
            try {
                // Malformed JSON throws inside this try and is only logged, so the method still
                // goes on to notify the player and return the installer.
                OblatixInfoBean bean = (OblatixInfoBean) GsonUtils.GSON.fromJson(json, new com.google.gson.reflect.TypeToken<OblatixInfoBean>() {}.getType());
                if (bean != null) {
                    Logger2.debug("LoginServer", "parse oblatixInfoBean success =111111 " + json);
                    RepositoryManager.getInstance().setOblatixInfoMap(flag, bean);
                }
            } catch (Exception e) {
                Logger2.debug("LoginServer", "parse oblatixInfoBean failed = " + e);
            }
        }
        // Runs whether or not the restore worked, passing the server's current accountChanged
        // value.
        PlayerVideoHelper.INSTANCE.onLoginSuccess(this.server.accountChanged);
        return this.installer;
    }
}
