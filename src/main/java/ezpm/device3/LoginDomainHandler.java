/*
 * Does two separate jobs around login. As a Function it takes a device login handle, reads the
 * device's NTP parameters through the SDK, writes a time difference parsed from normalizedUrl into
 * them, and saves them back, logging out before each of its three returns. As a Consumer it scans
 * a dictionary-set response for no-CDN paths, an API domain and CDN paths. Only when normalizedUrl
 * equals the normalized default base URL does it store a session cookie for the ELB address,
 * update CDNHelper and persist the rule keyed by normalizedUrl. The fields change meaning between
 * roles: in apply, requestUrl is logged as the device IP and areaId as the port.
 */
package ezpm.device3;

import android.text.TextUtils;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_NTPPARA;

import app.callback6.AccountPrefs;
import app.format.CodeUtils;
import app.log.Logger2;
import io.reactivex.Observable;
import ezpm.mb0.ConvergenceStore;
import ezpm.util3.MiscUtils;
import ezpm.util6.GsonUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import hik.business.os.convergence.feature.account.login.server.LoginServer;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.app.retrofit.cloud.PlatformRequestService;
import hik.business.os.convergence.model.bean.account.DicData;
import hik.business.os.convergence.model.bean.account.DicSet;
import hik.business.os.convergence.model.bean.account.DicSetListModel;
import hik.business.os.convergence.model.bean.account.ElbRule;
import hik.common.os.commonlogic.CDNHelper;
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance;
import hik.pm.business.hppfoundation.error.APIException;
import hik.pm.business.hppfoundation.error.ErrorType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public final class LoginDomainHandler implements Function, Consumer {
    public final String requestUrl;
    public final String normalizedUrl;
    /**
     * Logged as the port in apply and as the requested area id in accept.
     */
    public final int areaId;

    public LoginDomainHandler(String requestUrl, int areaId, String normalizedUrl) {
        this.requestUrl = requestUrl;
        this.areaId = areaId;
        this.normalizedUrl = normalizedUrl;
    }

    public LoginDomainHandler(LoginServer loginServer, String requestUrl, String normalizedUrl, int areaId) {
        this.requestUrl = requestUrl;
        this.normalizedUrl = normalizedUrl;
        this.areaId = areaId;
    }

    @Override
    public final Object apply(Object obj) {
        Integer userId = (Integer) obj;
        int i = this.areaId;
        String str = this.requestUrl;
        Logger2.debug("setTimeInfoByNetSDK", MiscUtils.buildFiveParts(i, "ip:  ", str, ",port: ", ",登录成功"));
        NET_DVR_NTPPARA net_dvr_ntppara = new NET_DVR_NTPPARA();
        // The current NTP parameters are read first, so the write below keeps every field except
        // the time difference.
        if (!HCNetSDK.getInstance().NET_DVR_GetDVRConfig(userId.intValue(), 224, -1, net_dvr_ntppara)) {
            int getLastError = HCNetSDK.getInstance().NET_DVR_GetLastError();
            Logger2.debug("setTimeInfoByNetSDK", MiscUtils.buildFiveParts(i, "ip:  ", str, ",port: ", ",get 失败"));
            HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId.intValue());
            return Observable.error(new APIException(getLastError, ErrorType.NETSDK));
        }
        String gmtOffset = this.normalizedUrl;
        // Example: "GMT+08:00" loses "GMT" to become "+08:00", and splitting on ':' gives hours 8
        // and minutes 0, each cast to char. If the text is empty or lacks "GMT", the values read
        // from the device are written back unchanged.
        if (!TextUtils.isEmpty(gmtOffset) && gmtOffset.contains("GMT")) {
            String[] split = gmtOffset.replaceAll("GMT", "").split(":");
            net_dvr_ntppara.cTimeDifferenceH = (char) Integer.parseInt(split[0]);
            net_dvr_ntppara.cTimeDifferenceM = (char) Integer.parseInt(split[1]);
        }
        // Failure handling matches the read: the error code is taken before logout.
        if (!HCNetSDK.getInstance().NET_DVR_SetDVRConfig(userId.intValue(), 225, -1, net_dvr_ntppara)) {
            int NET_DVR_GetLastError = HCNetSDK.getInstance().NET_DVR_GetLastError();
            Logger2.debug("setTimeInfoByNetSDK", MiscUtils.newBuilderParts(i, "ip:  ", str, ",port: ", ",set 失败: ").append(NET_DVR_GetLastError).toString());
            HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId.intValue());
            return Observable.error(new APIException(NET_DVR_GetLastError, ErrorType.NETSDK));
        }
        Logger2.debug("setTimeInfoByNetSDK", MiscUtils.buildFiveParts(i, "ip:  ", str, ",port: ", ",set成功"));
        HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId.intValue());
        return Observable.just(Boolean.TRUE);
    }

    @Override
    public final void accept(Object obj) {
        DicSetListModel dicSetListModel = (DicSetListModel) obj;
        // A null model ends processing with nothing saved and no log.
        if (dicSetListModel == null) {
            new DicSetListModel(new ArrayList());
            return;
        }
        // Collects values from the no-CDN path set. They become the ELB rule list given to
        // CDNHelper.updateElbAddress and saved in ElbRule.
        ArrayList arrayList = new ArrayList();
        ArrayList cdnPaths = new ArrayList();
        List<DicSet> dicSetList = dicSetListModel.getDicSetList();
        // Stays empty unless the API domain set has a non-empty value. With several values the
        // last one wins.
        String elbAddress = "";
        boolean cdnPathSetFound = false;
        // A null set list counts as empty. Null sets, sets without data, and null or empty values
        // are all skipped.
        for (DicSet dicSet : dicSetList == null ? new ArrayList<DicSet>() : dicSetList) {
            if (dicSet != null && dicSet.getDicDataList() != null) {
                if (TextUtils.equals(dicSet.getDicSetName(), "HPC.dicSet.noCdnPath.BASE_LINE")) {
                    for (DicData dicData : dicSet.getDicDataList()) {
                        if (dicData != null && !TextUtils.isEmpty(dicData.getDicDataValue())) {
                            arrayList.add(dicData.getDicDataValue());
                        }
                    }
                } else if (TextUtils.equals(dicSet.getDicSetName(), "HPC.dicSet.apiDomain.BASE_LINE")) {
                    for (DicData dicData2 : dicSet.getDicDataList()) {
                        if (dicData2 != null && !TextUtils.isEmpty(dicData2.getDicDataValue())) {
                            elbAddress = dicData2.getDicDataValue();
                            // A value missing the trailing '/' gets one appended. A value that
                            // already ends in '/' is kept as it is.
                            if (!elbAddress.endsWith("/")) {
                                elbAddress = elbAddress.concat("/");
                            }
                        }
                    }
                } else if (TextUtils.equals(dicSet.getDicSetName(), "HPC.dicSet.cdnPath.BASE_LINE")) {
                    for (DicData dicData3 : dicSet.getDicDataList()) {
                        if (dicData3 != null && !TextUtils.isEmpty(dicData3.getDicDataValue())) {
                            cdnPaths.add(dicData3.getDicDataValue());
                        }
                    }
                    // This is set even if every value in the set was empty, so an empty CDN path
                    // set still adds the dictionary path below.
                    cdnPathSetFound = true;
                }
            }
        }
        ArrayList blockList = cdnPathSetFound ? new ArrayList(cdnPaths) : new ArrayList(cdnPaths);
        // once CDN paths are configured, the dictionary request itself must bypass the CDN
        if (cdnPathSetFound && !blockList.contains("/ccfdic/v1/nologin/dicset/get")) {
            // Example: CDN path values [a, b] give the block list [a, b, dictionary path]. The
            // contains check keeps the path from being listed twice.
            blockList.add("/ccfdic/v1/nologin/dicset/get");
        }
        Logger2.debug("LoginServer", "startup_domain_scene=dic_set_request_success, requestUrl=" + this.requestUrl + ", normalizedRequestUrl=" + this.normalizedUrl + ", currentDefaultUrl=" + CloudRetrofitClient.normalizeBaseUrl(CloudRetrofitClient.DEFAULT_URL) + ", currentCacheUrl=" + CloudRetrofitClient.normalizeBaseUrl(CloudRetrofitClient.getInstance().getCacheUrl()) + ", requestAreaId=" + this.areaId + ", currentAreaId=" + AccountPrefs.getInstance().getAreaId2() + ", elbAddress=" + elbAddress + ", elbRuleCount=" + arrayList.size() + ", cdnRuleCount=" + blockList.size());
        // Rules are applied and saved only when this request's normalized URL matches the
        // normalized default base URL. Otherwise only the skip message is logged.
        if (TextUtils.equals(CloudRetrofitClient.normalizeBaseUrl(CloudRetrofitClient.DEFAULT_URL), this.normalizedUrl)) {
            String loginSessionId = AccountPrefs.getInstance().getLoginSessionId();
            // A cookie needs both a stored session id and an ELB address. If the address does not
            // parse as an HttpUrl or the cookie does not parse, the cookie step is skipped without
            // error.
            if (!loginSessionId.isEmpty() && !TextUtils.isEmpty(elbAddress)) {
                String concat = "JSESSIONID=".concat(loginSessionId);
                HttpUrl httpUrl = HttpUrl.parse(elbAddress);
                if (httpUrl != null) {
                    // The cookie is parsed against the ELB URL, so its domain comes from that
                    // address.
                    Cookie cookie = Cookie.parse(httpUrl, concat);
                    if (cookie != null) {
                        PlatformRequestService.CookieJarImpl cookieJar = PlatformRequestService.Companion.getCookieJar();
                        ArrayList cookies = new ArrayList(1);
                        cookieJar.saveElbAddressCookie(httpUrl, CodeUtils.addThenUnmodifiable(cookie, cookies, cookie, cookies));
                    }
                }
            }
            CDNHelper cDNHelper = CDNHelper.INSTANCE;
            // Runs whether or not a cookie was stored, and also when elbAddress is empty.
            cDNHelper.updateElbAddress(elbAddress, arrayList);
            cDNHelper.updateBlockList(blockList);
            AccountPrefs.getInstance().getClass();
            // Rules saved for other URLs are kept. The entry for normalizedUrl is replaced, so
            // there is at most one rule per normalized base URL.
            Map elbRules = AccountPrefs.getElbRules();
            if (elbRules == null) {
                elbRules = new HashMap();
            }
            // The ELB path list is copied into the rule, while blockList is passed as the same
            // instance given to CDNHelper.
            elbRules.put(this.normalizedUrl, new ElbRule(elbAddress, new ArrayList(arrayList), blockList));
            AccountPrefs.getInstance().getClass();
            String json = GsonUtils.GSON.toJson(elbRules);
            // The whole map, not just the new entry, is serialized to JSON and encoded under
            // "ELB_RULES_KEY_V2".
            ConvergenceStore.getConvergenceKv().encode("ELB_RULES_KEY_V2", json);
            Logger2.debug("LoginServer", "startup_domain_scene=dic_set_rule_saved, key=" + this.normalizedUrl + ", savedElbAddress=" + elbAddress + ", savedElbRuleCount=" + arrayList.size() + ", savedCdnRuleCount=" + blockList.size());
            return;
        }
        Logger2.debug("LoginServer", "startup_domain_scene=dic_set_rule_save_skipped, key=" + this.normalizedUrl + ", currentDefaultUrl=" + CloudRetrofitClient.normalizeBaseUrl(CloudRetrofitClient.DEFAULT_URL) + ", currentCacheUrl=" + CloudRetrofitClient.normalizeBaseUrl(CloudRetrofitClient.getInstance().getCacheUrl()));
    }
}
