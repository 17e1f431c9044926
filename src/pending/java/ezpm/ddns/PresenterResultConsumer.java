/*
 * Sends each value to one of four static RemoteConfigPresenter handlers, chosen by the int given
 * at construction: 0 for proxy info, 1 for a proxy error, 2 for a cloud storage channel list, and
 * anything else for a channel list error. It only casts and forwards, and does no view checks of
 * its own.
 */
package ezpm.ddns;

import app.functional.Consumer1;

import hik.business.os.convergence.model.bean.BoxDeviceCloudStorageChannelList;
import hik.business.os.convergence.model.bean.ProxyInfo;

public final class PresenterResultConsumer implements Consumer1 {
    public final RemoteConfigPresenter presenter;
    public final int i;

    @Override
    public final void accept(Object object) {
        switch (i){
            // Each case casts the value to the type its handler takes. A value of the wrong type
            // throws ClassCastException.
            case 0: RemoteConfigPresenter.handleProxyInfo(presenter, (ProxyInfo) object); return;
            case 1: RemoteConfigPresenter.handleProxyError(presenter, ((Throwable) object)); return;
            case 2: RemoteConfigPresenter.handleCloudChannelList(presenter, (BoxDeviceCloudStorageChannelList) object); return;
            default: RemoteConfigPresenter.handleCloudChannelError(presenter, (Throwable) object); return;
        }
    }

    public PresenterResultConsumer(RemoteConfigPresenter presenter, int i) {
        this.i = i;
        this.presenter = presenter;
    }
}
