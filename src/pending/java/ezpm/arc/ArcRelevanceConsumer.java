/*
 * Consumer that implements two Consumer interfaces at once, with kind deciding what the stored
 * fields mean. Kinds 0 and 1 treat presenter as an ArcServiceManagePresenter and name as a device
 * id, and pass first, second and the received collection model to onArcDisabled or onArcEnabled
 * respectively. Any other kind reads presenter and the received value as media3 types and passes
 * them, with name, first and second, to a static method of HlsInterstitialsAdsLoader.
 */
package ezpm.arc;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import hik.business.os.convergence.feature.device.arc.model.DeviceArcRelevanceCollectionModel;

public final class ArcRelevanceConsumer implements ezpm.functions.Consumer, Consumer {

    public final int kind;
    public final Object presenter;
    public final Object name;
    public final int first;
    public final int second;

    /**
     * The constructor's argument order differs from the field order: first comes before presenter,
     * and kind is last.
     */
    public ArcRelevanceConsumer(int first, Object presenter, Object name, int second, int kind) {

        this.kind = kind;
        this.presenter = presenter;
        this.name = name;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object aux) {
        switch(kind){
            case 0:
                {
                    // The two presenter branches differ only in the handler they call, and both
                    // pass device id, first, second and the model in that order.
                    ArcServiceManagePresenter managePresenter = (ArcServiceManagePresenter) presenter;
                    String deviceId = (String) name;
                    int relationId = second;
                    DeviceArcRelevanceCollectionModel model = (DeviceArcRelevanceCollectionModel) aux;
                    ArcServiceManagePresenter.onArcDisabled(managePresenter, deviceId, first, relationId, model);
                    return;
                }
            case 1:
                {
                    ArcServiceManagePresenter managePresenter = (ArcServiceManagePresenter) presenter;
                    String deviceId = (String) name;
                    int relationId = second;
                    DeviceArcRelevanceCollectionModel model = (DeviceArcRelevanceCollectionModel) aux;
                    ArcServiceManagePresenter.onArcEnabled(managePresenter, deviceId, first, relationId, model);
                    return;
                }
            default:
                {
                    AdsMediaSource source = (AdsMediaSource) presenter;
                    int relationId = second;
                    HlsInterstitialsAdsLoader.Listener listener = (HlsInterstitialsAdsLoader.Listener) aux;
                    HlsInterstitialsAdsLoader.c(source, name, first, relationId, listener);
                    return;
                }
        }
    }
}
