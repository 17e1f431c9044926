/*
 * Each type code turns one reactive-chain value into the next. Most codes pass a BaseObjectBean
 * through BaseObjectBeanUtil.unwrap and cast the result to the expected bean, or read a single
 * flag from it. Some codes check an error code and return a Completable, Observable or Single. One
 * code starts a further cloud request, and others build their result from the input alone. Every
 * throwable raised inside a case leaves through rethrow unchanged, so checked exceptions reach the
 * stream as they are.
 */
package app.device.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.device.server.DeviceServer2;
import hik.business.os.convergence.model.bean.ApplyPinCodeResultBean;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil;
import hik.business.os.convergence.model.bean.ChannelCapture;
import hik.business.os.convergence.model.bean.ChannelCaptureModel;
import hik.business.os.convergence.model.bean.DeviceCloudStorageCapabilities;
import hik.business.os.convergence.model.bean.DeviceDebugResp;
import hik.business.os.convergence.model.bean.DeviceUpgradeBean;
import hik.business.os.convergence.model.bean.DvrDeviceCloudStorageChannelList;
import hik.business.os.convergence.model.bean.OblatixDoorBellChimeBean;
import hik.business.os.convergence.model.bean.OblatixInfoBean;
import hik.business.os.convergence.model.bean.HCCDeviceStatusParam;
import hik.business.os.convergence.model.bean.IPDomainDeviceInfoBean;
import hik.business.os.convergence.model.bean.IpcDeviceCloudStorageChannelList;
import hik.business.os.convergence.model.bean.PageBean;
import hik.business.os.convergence.model.bean.RequestDeviceListFromHccResponse;
import hik.business.os.convergence.model.bean.RequestUpgradeBean;
import hik.business.os.convergence.model.bean.SolarElectricBean;
import hik.business.os.convergence.model.bean.SolarStatusBean;
import hik.business.os.convergence.model.bean.device.DeviceLanguageChangeStatusBean;
import hik.business.os.convergence.model.bean.device.MaxChannel;
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse;
import hik.business.os.convergence.model.bean.otap.OtapResponse;
import hik.pm.business.hppfoundation.error.APIException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Converts one response step of a reactive chain; the conversion is chosen by the type given at
 * construction, and any value outside 0 to 26 throws.
 */
public final class ResponseMapper implements io.reactivex.functions.Function {

    /**
     * Fixed for the instance's lifetime, so one mapper always performs the same conversion.
     */
    public final int type;

    public ResponseMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        try {
            switch (this.type) {
                case 0:
                    // Cases 0 to 3, 5, 6, 8, 9, 12, 13, 19 to 21 and 23 all follow this
                    // unwrap-then-cast pattern. A payload of the wrong type fails with a
                    // ClassCastException, which is rethrown as is.
                    return (DvrDeviceCloudStorageChannelList) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 1:
                    return (IpcDeviceCloudStorageChannelList) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 2:
                    return (JsonElement) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 3:
                    return (RequestDeviceListFromHccResponse) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 4:
                    PTZResponse response = (PTZResponse) obj;
                    // Only status code 1 completes. Any other code errors with the code as text
                    // and the status string; for example, code 4 gives an APIException with code
                    // "4".
                    return response.getStatusCode() != 1 ? io.reactivex.Completable.error(new APIException(String.valueOf(response.getStatusCode()), response.getStatusString())) : io.reactivex.Completable.complete();
                case 5:
                    return (OblatixInfoBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 6:
                    return (PageBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 7:
                    // Yields a java.util.Optional holding the first row, which is empty when there
                    // are no rows.
                    return ((PageBean) obj).getRows().stream().findFirst();
                case 8:
                    return (SolarStatusBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 9:
                    return (DeviceDebugResp) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 10:
                    JsonElement jsonElement = (JsonElement) obj;
                    // Null, JSON null, or a primitive whose text is empty each give a default bean
                    // without parsing. Any other element is parsed by Gson into the bean's fields.
                    return (jsonElement == null || jsonElement.isJsonNull() || (jsonElement.isJsonPrimitive() && jsonElement.getAsString().isEmpty())) ? new OblatixDoorBellChimeBean() : new Gson().fromJson(jsonElement, OblatixDoorBellChimeBean.class);
                case 11:
                    BaseObjectBean baseObjectBean = (BaseObjectBean) obj;
                    // The code must equal "0". A null error code throws a NullPointerException
                    // here instead of an APIException.
                    if (!baseObjectBean.getErrorCode().equals("0")) {
                        throw new APIException(baseObjectBean.getErrorCode(), baseObjectBean.getMessage());
                    }
                    DeviceCloudStorageCapabilities deviceCloudStorageCapabilities = (DeviceCloudStorageCapabilities) baseObjectBean.getData();
                    // TRUE when the channel count is positive or exactly -1. FALSE for missing
                    // data, missing abilities, 0, or any other negative. Example: 4 gives TRUE, -1
                    // gives TRUE, -2 gives FALSE.
                    return (deviceCloudStorageCapabilities == null || deviceCloudStorageCapabilities.getCloudStorageAbilities() == null || (deviceCloudStorageCapabilities.getCloudStorageAbilities().getSupportChannelsNum() <= 0 && deviceCloudStorageCapabilities.getCloudStorageAbilities().getSupportChannelsNum() != -1)) ? Boolean.FALSE : Boolean.TRUE;
                case 12:
                    return (SolarElectricBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 13:
                    return (RequestUpgradeBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 14:
                    // On success, TRUE is emitted only after a five-second delay. Any other code
                    // emits FALSE at once, not an error.
                    return "0".equals(((BaseObjectBean) obj).getErrorCode()) ? io.reactivex.Observable.just(Boolean.TRUE).delay(5L, TimeUnit.SECONDS) : io.reactivex.Observable.just(Boolean.FALSE);
                case 15:
                    // Reads only the need-update flag; case 25 performs the same conversion.
                    return Boolean.valueOf(((DeviceUpgradeBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj)).isNeedUpdate());
                case 16:
                    BaseObjectBean baseObjectBean2 = (BaseObjectBean) obj;
                    // Code 0 keeps the returned capture with an empty tag. "LAP020012" gives an
                    // empty capture tagged with that code. Any other code gives an empty capture
                    // with an empty tag, so no case here errors the stream.
                    return "0".equals(baseObjectBean2.getErrorCode()) ? io.reactivex.Single.just(new ChannelCaptureModel((ChannelCapture) baseObjectBean2.getData(), "")) : "LAP020012".equals(baseObjectBean2.getErrorCode()) ? io.reactivex.Single.just(new ChannelCaptureModel(new ChannelCapture(""), "LAP020012")) : io.reactivex.Single.just(new ChannelCaptureModel(new ChannelCapture(""), ""));
                case 17:
                    // Performs no mapping: it sends a new cloud request built from the status
                    // parameter and returns the API method's result as the step output.
                    return CloudRetrofitClient.getInstance().getApi().requestHCCDeviceStatus((HCCDeviceStatusParam) obj);
                case 18:
                    return Boolean.valueOf(((DeviceLanguageChangeStatusBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj)).isReadyToChange());
                case 19:
                    return (ApplyPinCodeResultBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 20:
                    return (MaxChannel) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 21:
                    return (DeviceCloudStorageCapabilities) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 22:
                    DeviceCloudStorageCapabilities.CloudStorageAbilitiesBean cloudStorageAbilities = ((DeviceCloudStorageCapabilities) obj).getCloudStorageAbilities();
                    // Missing abilities give a MaxChannel of 0; otherwise the raw count passes
                    // through, -1 included.
                    return new MaxChannel(cloudStorageAbilities != null ? cloudStorageAbilities.getSupportChannelsNum() : 0);
                case 23:
                    return (IPDomainDeviceInfoBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 24:
                    // Wraps the incoming list unchanged in a Single.
                    return io.reactivex.Single.just((List) obj);
                case 25:
                    return Boolean.valueOf(((DeviceUpgradeBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj)).isNeedUpdate());
                case 26:
                    // Ignores the input and always returns a new empty list.
                    return new ArrayList();
                // kinds 27-29 (the OTAP reply checks): their bodies stand inline in DeviceServer2's OTAP calls (getDomains, getFunctions, getMesh*); nothing builds them
                default:
                    throw new IllegalArgumentException("ResponseMapper: unknown type " + type);
            }
        } catch (Throwable th) {
            // This covers ClassCastException, APIException and the IllegalArgumentException from
            // the default branch alike, and none of them is wrapped.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because the cast to T is unchecked, the original throwable propagates as is, and the
        // RuntimeException return type is never produced. Callers write "throw rethrow(th)" to
        // meet Java's rule that the method must end in a return or a throw.
        throw (T) thrown;
    }
}
