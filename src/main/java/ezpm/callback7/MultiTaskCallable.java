package ezpm.callback7;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import hik.business.os.remoteconfig.RemoteConfigWebViewClient;
import hik.common.os.isapiclient.param.ISAPIHttpInput;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * kind selects one of several unrelated tasks and fixes what first and second must hold. Every
 * kind other than 2 takes the default branch.
 */
public final class MultiTaskCallable implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTaskCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        switch (this.kind) {
            // kinds 0, 1: nothing builds them; their bodies stand inline in NewApConnectDeviceWifiSadpUseCase.activateDeviceAuto and QRCodeParser.parse (the fromCallable lambdas)
            case 2:
                RemoteConfigWebViewClient remoteConfigWebViewClient = (RemoteConfigWebViewClient) this.first;
                ISAPIHttpInput iSAPIHttpInput = (ISAPIHttpInput) this.second;
                // The body stream is returned unclosed, so whoever receives it has to close it.
                return remoteConfigWebViewClient.isapiProtocol.sendISAPIXmlRequest(iSAPIHttpInput).body().byteStream();
            // kind 3: Firebase Messaging's service starter lambda, merged here by R8; nothing in the program builds it.
            default:
                return Observable.wrap((ObservableSource) ((io.reactivex.functions.Function) this.first).apply((SADPDeviceModel) this.second));
        }
    }
}
