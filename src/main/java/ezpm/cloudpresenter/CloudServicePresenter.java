package ezpm.cloudpresenter;

import app.ui.BasePresenter2;
import ezpm.cloudcontract.CloudServiceContract;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil;
import hik.business.os.convergence.model.bean.param.EnableCloudParam;
import hik.pm.business.hppfoundation.error.ErrorMapper;

/**
 * Turns the HC cloud service of a site on or off (site/v1/cloud/enable) and tells the view the
 * outcome; nothing runs while no view is attached.
 */
public final class CloudServicePresenter extends BasePresenter2<CloudServiceContract> {

    public final void setCloudServiceEnabled(String siteId, boolean enabled) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        EnableCloudParam param = new EnableCloudParam();
        param.setSiteId(siteId);
        param.setCloudEnable(enabled);
        // A non-zero errorCode becomes an APIException, so it arrives as an error.
        compositeDisposable.add(CloudRetrofitClient.getInstance().getApi().enableCloud(param)
                .map(BaseObjectBeanUtil::successOrError)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    mView.hideLoading();
                    mView.handleSwitchResult(true);
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    mView.hideLoading();
                    mView.onError(ErrorMapper.toErrorInfo(throwable));
                    mView.handleSwitchResult(false);
                }));
    }
}
