/*
 * A Function2 callback that ignores both of its values and turns off the current installer's
 * launch-log upload flag, then returns null. The flag's key is the installer id followed by a
 * fixed suffix.
 */
package app.dialog;

import app.callback6.AccountPrefs;

import hik.business.os.convergence.feature.account.login.server.LoginServer;

import kotlin.jvm.functions.Function2;

public final class LaunchLogUploader implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        String keyFor = (String) obj;
        Boolean shouldUpload = (Boolean) obj2;
        AccountPrefs.getInstance().setFlag(LoginServer.getInstance().getInstallerEntity().getInstallerId() + "_uploadCurrentAppLaunchLogsV21150", false);
        return null;
    }
}
