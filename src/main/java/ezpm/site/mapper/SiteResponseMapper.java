/*
 * Serves several callback roles in one object, with the int type choosing which conversion apply
 * performs. Most cases either unwrap a server response or turn it into an Observable that emits a
 * value or an APIException. Type 28 instead replaces an error with a bean carrying a fixed error
 * code. transformQuad packs four arguments into a DeviceUpgradeState, and the static getters
 * return fixed platform BlendMode and Shader.TileMode constants.
 */
package ezpm.site.mapper;

import android.graphics.BlendMode;
import android.graphics.Shader;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observable;
import ezpm.devicesite.DeviceUpgradeState;
import app.functional.Mapper;
import app.functional.QuadFunction;
import app.log.Logger2;
import ezpm.sitedetail2.SiteDeviceListener;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.feature.device.play.comp.add.HPPRemoteConfigComp;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil;
import hik.business.os.convergence.model.bean.CreateSiteBean;
import hik.business.os.convergence.model.bean.EventRuleBean;
import hik.business.os.convergence.model.bean.InviteResultBean;
import hik.business.os.convergence.model.bean.IpcStorageCapability;
import hik.business.os.convergence.model.bean.RequestUpgradeBean;
import hik.business.os.convergence.model.bean.SiteListBean;
import hik.pm.business.hppfoundation.error.APIException;

import java.util.HashMap;
import java.util.Map;

import unnamed.CommonUtils2;

public final class SiteResponseMapper implements SiteDeviceListener, Mapper, QuadFunction {

    /**
     * Selects the branch of apply. Values 20 to 23 and 25 to 28 have their own cases, and any
     * other value, 24 included, takes the default success check.
     */
    public final int type;

    public SiteResponseMapper(int type) {
        this.type = type;
    }

    /**
     * Returns a platform constant without touching type, as do the getters below. BlendMode exists
     * only from Android API level 29, so callers must guard on the SDK version.
     */
    public static BlendMode getSrcOverMode() {
        return BlendMode.SRC_OVER;
    }

    public static BlendMode getSrcInMode() {
        return BlendMode.SRC_IN;
    }

    public static BlendMode getPlusMode() {
        return BlendMode.PLUS;
    }

    public static BlendMode getXorMode() {
        return BlendMode.XOR;
    }

    public static BlendMode getSrcOutMode() {
        return BlendMode.SRC_OUT;
    }

    public static BlendMode getDstOutMode() {
        return BlendMode.DST_OUT;
    }

    public static BlendMode getDstInMode() {
        return BlendMode.DST_IN;
    }

    public static BlendMode getDstOverMode() {
        return BlendMode.DST_OVER;
    }

    public static BlendMode getColorDodgeMode() {
        return BlendMode.COLOR_DODGE;
    }

    public static BlendMode getLightenMode() {
        return BlendMode.LIGHTEN;
    }

    public static BlendMode getDarkenMode() {
        return BlendMode.DARKEN;
    }

    public static BlendMode getOverlayMode() {
        return BlendMode.OVERLAY;
    }

    public static BlendMode getScreenMode() {
        return BlendMode.SCREEN;
    }

    public static BlendMode getModulateMode() {
        return BlendMode.MODULATE;
    }

    public static BlendMode getDstMode() {
        return BlendMode.DST;
    }

    public static Shader.TileMode getDecalTileMode() {
        return Shader.TileMode.DECAL;
    }

    public static BlendMode getSrcAtopMode() {
        return BlendMode.SRC_ATOP;
    }

    @Override
    public Object transformQuad(Object o1, Object o2, Object o3, Object o4) {
        // Argument order matters: request bean, upgrade flag, device model, then a Boolean that is
        // only unboxed and never stored. A null flag or a null fourth argument throws
        // NullPointerException.
        RequestUpgradeBean requestUpgradeBean = (RequestUpgradeBean) o1;
        boolean aBoolean = (Boolean) o2;
        SiteDeviceModel siteDeviceModel = (SiteDeviceModel) o3;
        ((Boolean) o4).booleanValue();
        DeviceUpgradeState state = new DeviceUpgradeState();
        state.requestUpgradeBean = requestUpgradeBean;
        state.isUpgrade = aBoolean;
        state.siteDevice = siteDeviceModel;
        return state;
    }

    @Override
    public Object apply(Object input) {
        // Any throwable from the cases, including a ClassCastException on mismatched input, leaves
        // through sneakyThrow unchanged rather than wrapped.
        try {
            switch (type) {
                case 20:
                    {
                        // Case 20 re-serialises the response data with the shared Gson, so it can
                        // be parsed into an InviteResultBean or passed on as text.
                        BaseObjectBean result6 = (BaseObjectBean) input;
                        String errorCode = result6.getErrorCode();
                        Object useData = result6.getData();
                        Gson gson = GsonUtils.GSON;
                        String dataStr = gson.toJson(useData);
                        // Only the code "0" counts as success. A null error code throws
                        // NullPointerException here.
                        if (errorCode.equals("0")) {
                            InviteResultBean resultBean;
                            // Gson renders null data as the text null. Both that text and empty
                            // output yield an InviteResultBean whose one status value is 1.
                            if (TextUtils.isEmpty(dataStr) || "null".equals(dataStr)) {
                                resultBean = new InviteResultBean();
                                resultBean.setInviteResultStatus(1);
                            } else {
                                resultBean = gson.fromJson(dataStr, InviteResultBean.class);
                            }
                            return Observable.just(resultBean);
                        } else if (errorCode.equals("LAP008100") || errorCode.equals("LAP008099")) {
                            HashMap ext = CommonUtils2.singletonMap("ex_message_key", dataStr);
                            return Observable.error(new APIException(errorCode, result6.getMessage(), ext));
                        } else {
                            return Observable.error(new APIException(errorCode, result6.getMessage()));
                        }
                    }
                case 21:
                    // Cases 21, 22, 23 and 25 unwrap the response and cast the result, so a
                    // payload of another type throws ClassCastException.
                    return (EventRuleBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) input);
                case 22:
                    return (SiteListBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) input);
                case 23:
                    return (Integer) BaseObjectBeanUtil.unwrap((BaseObjectBean) input);
                case 25:
                    return (CreateSiteBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) input);
                case 26:
                    // Case 26 receives the capability object itself, not a wrapped response.
                    return ((IpcStorageCapability) input).isSupportCloudStorage();
                case 27:
                    {
                        // Case 27 reads status from the unwrapped map and truncates it to an int.
                        // A missing or null status gives 0; for example, a Double of 2.7 gives 2.
                        Number status = (Number) ((Map) BaseObjectBeanUtil.unwrap((BaseObjectBean) input)).get("status");
                        return status == null ? Integer.valueOf(0) : Integer.valueOf(status.intValue());
                    }
                case 28:
                    {
                        // Case 28 takes a throwable rather than a response. It logs it and returns
                        // a new bean whose error code is OSCVG000007.
                        Throwable err = (Throwable) input;
                        Logger2.debug("SiteServer", "getDevOpsPackageCapacity exception = " + err);
                        BaseObjectBean errorValue = new BaseObjectBean<>();
                        errorValue.setErrorCode("OSCVG000007");
                        return errorValue;
                    }
                default:
                    {
                        BaseObjectBean r = (BaseObjectBean) input;
                        if (r.getErrorCode().equals("0")) {
                            return Observable.just(Boolean.TRUE);
                        } else {
                            return Observable.error(new APIException(r.getErrorCode(), r.getMessage()));
                        }
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void addTitleButton(SiteDeviceModel model) {
        // Delegates to a static proxy, so type has no effect here.
        HPPRemoteConfigComp.OSVPAddTitleButtonProxy.addTitleButton(model);
    }

    /**
     * Rethrows any throwable, checked ones included, without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // In apply, T is inferred as RuntimeException, and this cast is unchecked, so the original
        // throwable escapes without a throws clause. The return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
