/*
 * Wraps the constructor's upgrade result in a one-element list on the incoming
 * LanDeviceUpgradeResultParam. It then returns the cloud API call that uploads it, for use as a
 * flatMap step.
 */
package callback.registry;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.model.bean.param.LanDeviceUpgradeResultParam;

import java.util.ArrayList;

import io.reactivex.functions.Function;

/**
 * 升级结果上传请求
 */
public final class UpgradeResultUploadRequest implements Function {
    public UpgradeResultUploadRequest(LanDeviceUpgradeResultParam.UpgradeResultsBean upgradeResult) {this.upgradeResult = upgradeResult;}

    @Override
    public final Object apply(Object o) {
        LanDeviceUpgradeResultParam upgradeResultParam = (LanDeviceUpgradeResultParam) o;

        ArrayList<LanDeviceUpgradeResultParam.UpgradeResultsBean> upgradeResultList = new ArrayList<>();
        // The param's result list is set to a new list holding only this result, so each upload
        // reports a single upgrade.
        upgradeResultList.add(upgradeResult);
        upgradeResultParam.setUpgradeResults(upgradeResultList);

        return CloudRetrofitClient.getInstance()
                .getApi()
                .upgradeResultUpload(upgradeResultParam);
    }

    public final LanDeviceUpgradeResultParam.UpgradeResultsBean upgradeResult;
}
