/*
 * As a flatMap step, it writes the held defence value and plan onto the incoming
 * DeviceDefenceBean, mutating it. It then returns the cloud API's setDeviceDefence call for the
 * held device ID, with that bean as the body.
 */
package ezpm.devicesite;

import io.reactivex.functions.Function;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.model.bean.DeviceDefenceBean;

public final class SetDeviceDefenceFunction implements Function {
    public final int defence;
    public final String deviceId;
    public final DeviceDefenceBean.Plan plan;

    public SetDeviceDefenceFunction(int defence, DeviceDefenceBean.Plan plan, String deviceId) {
        this.defence = defence;
        this.plan = plan;
        this.deviceId = deviceId;
    }

    @Override
    public final Object apply(Object obj) {
        DeviceDefenceBean bean = (DeviceDefenceBean) obj;
        bean.setDefence(defence);
        bean.setPlan(plan);

        return CloudRetrofitClient.getInstance().getApi().setDeviceDefence(deviceId, bean);
    }
}
