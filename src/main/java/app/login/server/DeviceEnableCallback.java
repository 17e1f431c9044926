/*
 * A Kotlin function callback that hands a response to the login server, with the action chosen by
 * the type fixed at construction. It always returns null.
 */
package app.login.server;

import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.common.b_os_hpcaccountcapability.model.business.CompanyEnableDeviceBean;
import hik.common.b_os_hpcaccountcapability.model.business.CompanyPackageBean;

import kotlin.jvm.functions.Function1;

public final class DeviceEnableCallback implements Function1 {
    public final int type;
    public final LoginServer server;

    public DeviceEnableCallback(LoginServer loginServer, int i) {
        this.type = i;
        this.server = loginServer;
    }

    @Override
    public final Object invoke(Object obj) {
        // Type 0 stores a company package on the server. Every other type applies a device-enable
        // response to the server's current companyPackageEntity.
        switch (this.type) {
            case 0:
                this.server.saveCompanyPackage((CompanyPackageBean) obj);
                break;
            default:
                CompanyEnableDeviceBean companyEnableDeviceBean = (CompanyEnableDeviceBean) obj;
                LoginServer.updateEnableDeviceState(this.server.companyPackageEntity, companyEnableDeviceBean);
                break;
        }
        return null;
    }
}
