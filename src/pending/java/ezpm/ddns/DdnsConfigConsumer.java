/*
 * Consumer for a DDNS config load on RemoteConfigPresenter, with two modes chosen at construction.
 * Mode 0 takes the load's Throwable: it marks the request finished and then, if a view is
 * attached, hides loading and passes the mapped ErrorInfo to onError. Any other mode takes the
 * loaded HikddnsConfigBean: with a view attached, it hides loading, wraps the bean in a
 * HikDdnsConfigModel stored on the presenter, and shows that model.
 */
package ezpm.ddns;

import ezpm.devicecontract.DeviceCallbacks;
import app.functional.Consumer1;

import hik.business.os.convergence.feature.device.ddns.model.HikDdnsConfigModel;
import hik.business.os.convergence.model.bean.HikddnsConfigBean;
import hik.pm.business.hppfoundation.error.ErrorMapper;

public final class DdnsConfigConsumer implements Consumer1 {
    public final RemoteConfigPresenter presenter;
    public final int i;

    @Override
    public final void accept(Object object) {
        switch (i) {
          case 0: {
              Throwable throwable = (Throwable) object;
              RemoteConfigPresenter presenter = this.presenter;
              // Runs before the attach check, so the request is marked finished even with no view.
              // Loading is hidden on this path while a view is attached.
              presenter.onRequestFinished();
              if (presenter.isViewAttached()) {
                  ((DeviceCallbacks) RemoteConfigPresenter.loadingViewOnDdnsConfig(presenter)).hideLoading();
                  ((DeviceCallbacks) RemoteConfigPresenter.viewOnDdnsConfigError(presenter)).onError(ErrorMapper.toErrorInfo(throwable));
              }
              return;
          }
          default: {
              HikddnsConfigBean bean = (HikddnsConfigBean) object;
              RemoteConfigPresenter presenter = this.presenter;
              // With no view attached, the bean is dropped and ddnsConfigModel keeps its old
              // value. Unlike mode 0, this path never calls onRequestFinished.
              if (presenter.isViewAttached()) {
                  ((DeviceCallbacks) RemoteConfigPresenter.loadingViewOnDdnsConfig(presenter)).hideLoading();
                  // DeviceUserCheckConsumer later reads this stored model when it saves a pending
                  // configuration.
                  presenter.ddnsConfigModel = new HikDdnsConfigModel(bean);
                  ((DeviceCallbacks) RemoteConfigPresenter.viewOnDdnsConfig(presenter)).showDdnsConfig(presenter.ddnsConfigModel);
              }
              return;
          }
        }
    }

    public DdnsConfigConsumer(RemoteConfigPresenter presenter, int i) {
        this.i = i;
        this.presenter = presenter;
    }
}
