/*
 * Handles several RxJava steps of the login flow in one class. The int type set at construction
 * picks which branch of accept (as a Consumer) or apply (as a Function) runs, and the incoming
 * object is cast to whatever that branch expects. Each branch reads or writes state on the shared
 * LoginServer: its installer entity, open-login list, questionnaire lists, check-in rule cache,
 * pending requests or company package entity. Changes are persisted through saveLoginInfoCache or
 * the regional data store. Type 8 chains a company-device request into a new type 9 instance, so
 * those two run in that order.
 */
package app.login.server;

import android.text.TextUtils;

import com.google.gson.Gson;

import ezpm.util6.GsonUtils;
import app.login2.LoginAuthorityUtil;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import ezpm.session2.LoginCallbackDispatcher;

import hik.business.os.convergence.app.retrofit.login.RegionalDataManager;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.CheckInRules;
import hik.business.os.convergence.model.bean.CheckInRulesBean;
import hik.business.os.convergence.model.bean.GrayScaleBean;
import hik.business.os.convergence.model.bean.InstallerBean;
import hik.business.os.convergence.model.bean.LoginAfterBean;
import hik.business.os.convergence.model.bean.OemConnectBean;
import hik.business.os.convergence.model.bean.RequestThirdOpenBean;
import hik.common.b_os_hpcaccountcapability.manager.CapabilitiesManager;
import hik.common.b_os_hpcaccountcapability.model.business.CompanyEnableDeviceBean;
import hik.pm.business.hppfoundation.error.APIException;
import ezpm.business.capability.CompanyEnableDeviceCapability;
import app.log.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class LoginServerCallback implements Consumer, Function {
    /**
     * Chooses the branch in both accept and apply. It is final, so each instance keeps one
     * behaviour.
     */
    public final int type;
    /**
     * The shared login server whose fields the branches read and update.
     */
    public final LoginServer server;

    public LoginServerCallback(LoginServer loginServer, int type) {
        this.type = type;
        this.server = loginServer;
    }

    /**
     * Consumer entry point. Types 0, 2, 5 and 6 have their own branches, and any other type treats
     * the value as a BaseObjectBean carrying installer info.
     */
    @Override
    public void accept(Object obj) {
        LoginServer loginServer;
        switch (this.type) {
            case 0:
                // The value is the list of third-party open-login entries, and they are reordered
                // in place before being saved.
                List list = (List) obj;
                loginServer = this.server;
                // For Russia, move the first login type with auth type 0 to the front.
                for (RequestThirdOpenBean requestThirdOpenBean : (List<RequestThirdOpenBean>) list) {
                    // The country code is parsed as an integer, so a non-numeric code throws
                    // NumberFormatException and ends the handler before anything is saved.
                    if (Integer.parseInt(requestThirdOpenBean.getCountryCode()) == PHONE_CODE_INDEX.PHONE_CODE_kRussia.getIndex()) {
                        List<RequestThirdOpenBean.LoginTypesBean> loginTypes = requestThirdOpenBean.getLoginTypes();
                        Iterator<RequestThirdOpenBean.LoginTypesBean> it = loginTypes.iterator();
                        // i tracks the index of the element just read, so after a match it holds
                        // that element's position. Example: auth types [3, 0, 5] stop with i = 1.
                        int i = -1;
                        boolean found = false;
                        while (it.hasNext()) {
                            i++;
                            if (it.next().getAuthType() == 0) {
                                found = true;
                                break;
                            }
                        }
                        // The move is skipped when nothing matched or the match is already first.
                        // For example, [3, 0, 5] becomes [0, 3, 5].
                        if (found && i != 0) {
                            // The element is read before removal so it can be reinserted at index
                            // 0. remove(int) shifts the later elements left.
                            RequestThirdOpenBean.LoginTypesBean loginTypesBean = loginTypes.get(i);
                            loginTypes.remove(i);
                            loginTypes.add(0, loginTypesBean);
                        }
                    }
                }
                // The list, reordered where needed, is serialized with the shared Gson instance
                // and persisted, then kept in memory on the server.
                RegionalDataManager.INSTANCE.saveEpartnerOpenInfo(GsonUtils.GSON.toJson(list));
                loginServer.epartnerOpenList = list;
                return;
            default:
                // getErrorCode must not be null here, because equals is called on it. An error
                // code other than "0" only logs, and a success with null data does nothing.
                BaseObjectBean baseObjectBean = (BaseObjectBean) obj;
                loginServer = this.server;
                if (!baseObjectBean.getErrorCode().equals("0")) {
                    Logger2.debug("installInfoUpdate", "installerInfo accept error: " + baseObjectBean.getMessage());
                    return;
                } else if (baseObjectBean.getData() != null) {
                    Logger2.debug("installInfoUpdate", "installerInfo request success");
                    // The data is cast to InstallerBean, so this branch expects an installer-info
                    // response.
                    loginServer.updateInstallInfo((InstallerBean) baseObjectBean.getData());
                    return;
                } else {
                    return;
                }
            case 2:
                // Replaces the server's questionnaireList reference with the emitted list.
                this.server.questionnaireList = (List) obj;
                return;
            case 5:
                // Applies post-login flags to the cached installer entity. Nothing happens if the
                // bean or the installer entity is null.
                LoginAfterBean loginAfterBean = (LoginAfterBean) obj;
                if (loginAfterBean != null) {
                    loginServer = this.server;
                    if (loginServer.installerEntity != null) {
                        // fieldsChanged records whether any field changed. Each field is applied only when the
                        // response carries it and it differs from the stored value.
                        boolean fieldsChanged;
                        // The raw map is edited in place through putIfChanged, and it is handed
                        // back via setRaw only when something changed.
                        Map<String, Object> raw = loginServer.installerEntity.getRaw();
                        if (loginAfterBean.getEmphasisStatus() != null) {
                            // A null response field is skipped, so a missing value never clears a
                            // stored one. This first assignment also initialises the flag.
                            fieldsChanged = LoginServer.putIfChanged(raw, "emphasisStatus", loginAfterBean.getEmphasisStatus());
                        } else {
                            fieldsChanged = false;
                        }
                        if (loginAfterBean.getBigCompany() != null) {
                            // |= keeps any earlier change. The third field below is stored under
                            // the key isNewArc.
                            fieldsChanged |= LoginServer.putIfChanged(raw, "bigCompany", loginAfterBean.getBigCompany());
                        }
                        if (loginAfterBean.getNewArc() != null) {
                            fieldsChanged |= LoginServer.putIfChanged(raw, "isNewArc", loginAfterBean.getNewArc());
                        }
                        // deviceDevpos may arrive as a boolean, a number or a string
                        Object deviceDevpos = loginAfterBean.getDeviceDevpos();
                        // bool stays null for unrecognised values such as "yes", which leaves the
                        // stored flag untouched.
                        Boolean bool = null;
                        if (deviceDevpos instanceof Boolean) {
                            bool = (Boolean) deviceDevpos;
                        } else if (deviceDevpos instanceof Number) {
                            // Any nonzero integer part counts as true: 2 gives true, while 0.5
                            // truncates to 0 and gives false.
                            bool = Boolean.valueOf(((Number) deviceDevpos).intValue() != 0);
                        } else if (deviceDevpos instanceof String) {
                            String trim = ((String) deviceDevpos).trim();
                            // Strings are trimmed and compared case-insensitively for the words,
                            // so " 1 " and "TRUE" give true, while "2" matches neither and leaves
                            // bool null.
                            if ("1".equals(trim) || "true".equalsIgnoreCase(trim)) {
                                bool = Boolean.TRUE;
                            } else if ("0".equals(trim) || "false".equalsIgnoreCase(trim)) {
                                bool = Boolean.FALSE;
                            }
                        }
                        // The flag is updated only when it was parsed and differs from the current
                        // value.
                        if (!(bool == null || loginServer.installerEntity.isDeviceDevpos() == bool.booleanValue())) {
                            loginServer.installerEntity.setDeviceDevpos(bool);
                            fieldsChanged = true;
                        }
                        // Endorsement rights follow the same rule, and a null response value is
                        // ignored.
                        if (!(loginAfterBean.getEndorsementRights() == null || loginServer.installerEntity.isEndorsementRights() == loginAfterBean.getEndorsementRights().booleanValue())) {
                            loginServer.installerEntity.setEndorsementRights(loginAfterBean.getEndorsementRights());
                            fieldsChanged = true;
                        }
                        // changed starts from fieldsChanged on both paths and can only turn true
                        // afterwards.
                        boolean changed;
                        if (loginAfterBean.getOemConnectList() != null) {
                            List<OemConnectBean> collection = loginServer.installerEntity.getOemConnectList();
                            Gson gson = GsonUtils.GSON;
                            // The lists are compared by their JSON form, so the same content in
                            // the same order counts as unchanged, while a different order counts
                            // as a change.
                            if (!Objects.equals(gson.toJson(collection), gson.toJson(loginAfterBean.getOemConnectList()))) {
                                changed = true;
                                loginServer.installerEntity.setOemConnectList(loginAfterBean.getOemConnectList());
                            } else {
                                changed = fieldsChanged;
                            }
                            // When the response has a list, its top-level oemConnected and oemName
                            // are not read. An empty list can update the stored list but leaves
                            // the name alone, and a first entry with a null or empty name is also
                            // ignored.
                            if (!loginAfterBean.getOemConnectList().isEmpty()) {
                                OemConnectBean oemConnectBean = loginAfterBean.getOemConnectList().get(0);
                                if (!(oemConnectBean == null || TextUtils.isEmpty(oemConnectBean.getName()) || Objects.equals(loginServer.installerEntity.getOemName(), oemConnectBean.getName()))) {
                                    changed = true;
                                    loginServer.installerEntity.setOemName(oemConnectBean.getName());
                                }
                            }
                        } else {
                            // Without a list, the response's own oemConnected flag and oemName are
                            // applied when they are present and different.
                            changed = fieldsChanged;
                            if (!(loginAfterBean.getOemConnected() == null || loginServer.installerEntity.isOemConnected() == loginAfterBean.getOemConnected().booleanValue())) {
                                loginServer.installerEntity.setOemConnected(loginAfterBean.getOemConnected());
                                changed = true;
                            }
                            if (!(loginAfterBean.getOemName() == null || Objects.equals(loginServer.installerEntity.getOemName(), loginAfterBean.getOemName()))) {
                                changed = true;
                                loginServer.installerEntity.setOemName(loginAfterBean.getOemName());
                            }
                        }
                        // On any change, the raw map is stored back, the login cache is saved and
                        // authority is requested again for the updated installer. Otherwise
                        // nothing is persisted.
                        if (changed) {
                            loginServer.installerEntity.setRaw(raw);
                            loginServer.saveLoginInfoCache();
                            LoginAuthorityUtil.requestAuthority(loginServer.installerEntity, null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 6:
                loginServer = this.server;
                // Stores the list in questionnaires, a field separate from the questionnaireList
                // set by type 2.
                loginServer.questionnaires = (List) obj;
                return;
        }
    }

    /**
     * Function entry point for types 1, 3, 4, 7 and 8. Any other type, including the 9 created by
     * type 8, treats the value as a CompanyEnableDeviceBean.
     */
    @Override
    public Object apply(Object obj) {
        LoginServer loginServer;
        BaseObjectBean baseObjectBean;
        switch (this.type) {
            case 1:
                // installerEntity is used without a null check, so it must exist here.
                baseObjectBean = (BaseObjectBean) obj;
                loginServer = this.server;
                GrayScaleBean grayScaleBean = (GrayScaleBean) baseObjectBean.getData();
                // Null data stores an empty list rather than keeping the old functions, saves the
                // cache and returns false. Otherwise the returned value is true.
                if (grayScaleBean == null) {
                    loginServer.installerEntity.setGrayscaleFunctions(new ArrayList<>());
                    loginServer.saveLoginInfoCache();
                    return Boolean.FALSE;
                }
                loginServer.installerEntity.setGrayscaleFunctions(grayScaleBean.getGrayscaleFunctions());
                loginServer.saveLoginInfoCache();
                return Boolean.TRUE;
            case 3:
                BaseObjectBean baseObjectBean2 = (BaseObjectBean) obj;
                // On error code "0", each staircase rule is cached by point type. When the bean is
                // not enabled, each point type gets an empty rule list instead, so lookups find an
                // entry but no rules.
                if ("0".equals(baseObjectBean2.getErrorCode())) {
                    for (CheckInRules checkInRules : ((CheckInRulesBean) baseObjectBean2.getData()).getStaircaseRules()) {
                        LoginServer loginServer2 = this.server;
                        loginServer2.requestCache.put(checkInRules.getPointType(), !((CheckInRulesBean) baseObjectBean2.getData()).getEnable() ? new CheckInRules(checkInRules.getPointType(), new ArrayList<>()) : checkInRules);
                    }
                    return Observable.just((CheckInRulesBean) baseObjectBean2.getData());
                }
                // Any other error code becomes an APIException error observable built from the
                // response's code and message.
                return Observable.error(new APIException(baseObjectBean2.getErrorCode(), baseObjectBean2.getMessage()));
            case 4:
                // The incoming bean is ignored, and the cached rule for point type 2 is returned,
                // with an empty rule list as the fallback. Real rules come back only after type 3
                // has filled requestCache.
                CheckInRulesBean checkInRulesBean = (CheckInRulesBean) obj;
                CheckInRules checkInRules2 = (CheckInRules) this.server.requestCache.get(Integer.valueOf(2));
                if (checkInRules2 == null) {
                    return new CheckInRules(2, new ArrayList<>());
                }
                return checkInRules2;
            case 7:
                baseObjectBean = (BaseObjectBean) obj;
                // On success, the bean is kept in pendingRequests under the un_login_point_setting
                // key before it is emitted. Failures become APIException errors.
                if ("0".equals(baseObjectBean.getErrorCode())) {
                    CheckInRulesBean checkInRulesBean2 = (CheckInRulesBean) baseObjectBean.getData();
                    this.server.pendingRequests.put("un_login_point_setting", checkInRulesBean2);
                    return Observable.just(checkInRulesBean2);
                }
                return Observable.error(new APIException(baseObjectBean.getErrorCode(), baseObjectBean.getMessage()));
            case 8:
                // When true, it requests company device data with a type 1 DeviceEnableCallback,
                // flatMaps the result through a type 9 instance and handles errors with
                // onErrorReturn using LoginCallbackDispatcher 23. When false, it emits false
                // without any request.
                if (((Boolean) obj).booleanValue()) {
                    LoginServer loginServer3 = this.server;
                    return CapabilitiesManager.INSTANCE.getCompanyDevice().requestData(new DeviceEnableCallback(loginServer3, 1), true).flatMap(new LoginServerCallback(loginServer3, 9)).onErrorReturn(new LoginCallbackDispatcher(23));
                }
                return Observable.just(Boolean.FALSE);
            default:
                // Applies the device-enable response to companyPackageEntity, as type 1 of
                // DeviceEnableCallback does, and then emits true.
                CompanyEnableDeviceBean companyEnableDeviceBean = (CompanyEnableDeviceBean) obj;
                LoginServer.updateEnableDeviceState(this.server.companyPackageEntity, companyEnableDeviceBean);
                return Observable.just(Boolean.TRUE);
        }
    }
}
