/*
 * Holds a register URL and user token and exposes them through AddDeviceTokenInfo. Each getter
 * returns exactly the value given to the constructor.
 */
package app.device.server;

import hik.business.os.convergence.model.bean.AddDeviceTokenInfo;

public final class DeviceTokenInfo implements AddDeviceTokenInfo {
    public final String registerUrl;
    public final String userToken;

    public DeviceTokenInfo(String registerUrl, String userToken) {
        this.registerUrl = registerUrl;
        this.userToken = userToken;
    }

    @Override
    public final String getRegisterUrl() {
        return this.registerUrl;
    }

    @Override
    public final String getUserToken() {
        return this.userToken;
    }

}
