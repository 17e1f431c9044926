/*
 * Handles one of two cloud responses for a region, chosen by the mode given to the constructor. In
 * mode 0 the value is a dictionary list: one dictionary set maps area ids to country codes, and
 * another maps country-prefixed keys to base URLs. Every valid URL of a known country is saved to
 * preferences, and the MAIN, HC and SUPPORT URLs of this area's country are collected. The client
 * then applies either the default domain config or the current one. Any other mode stores an
 * account gray list as JSON. The dictionary path does nothing further once the shared server
 * reports isLoggedIn.
 */
package app.login.server;

import android.text.TextUtils;

import app.login2.CountryLookup;
import app.functional.Consumer1;
import app.log.Logger2;
import app.strings.MiscUtilsKt;
import app.callback6.AccountPrefs;
import app.format.CodeUtils;
import ezpm.util3.MiscUtils;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.app.retrofit.login.RegionalDataManager;
import hik.business.os.convergence.feature.account.login.model.Country;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.model.bean.account.AccountGrayListModel;
import hik.business.os.convergence.model.bean.account.DicData;
import hik.business.os.convergence.model.bean.account.DicSet;
import hik.business.os.convergence.model.bean.account.DicSetListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;

public final class LoginResponseConsumer implements Consumer1 {

    public final LoginServer server;

    /**
     * The area the request was made for. It selects the country code, and it must equal the area
     * stored in preferences before any config is applied.
     */
    public final int areaId;

    /**
     * 0 sends accept down the DicSetListModel branch; any other value takes the
     * AccountGrayListModel branch.
     */
    public final int mode;

    public LoginResponseConsumer(LoginServer loginServer, int areaId, int mode) {
        this.mode = mode;
        this.server = loginServer;
        this.areaId = areaId;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0: {
                DicSetListModel model = (DicSetListModel) obj;
                // A response that arrives after login is dropped before any preference is written.
                if (this.server.isLoggedIn) {
                    Logger2.debug("LoginServer", "area_domain_scene=skip_response_when_logged_in");
                    return;
                }
                // A null model or a null list is treated as empty. No country is found, no domain
                // is saved, and control ends in the default-config branch.
                if (model == null) {
                    model = new DicSetListModel(new ArrayList());
                }

                String domainType;
                List<DicSet> dicSetList = model.getDicSetList();
                if (dicSetList == null) {
                    dicSetList = new ArrayList<DicSet>();
                }
                // area id -> country code
                Map<Integer, String> map = new HashMap<Integer, String>();
                if (!dicSetList.isEmpty()) {
                    for (DicSet dicSet : dicSetList) {
                        if (dicSet != null && TextUtils.equals(dicSet.getDicSetName(), "HPC.dicSet.countryArea.BASE_LINE")) {
                            List<DicData> dicDataList = dicSet.getDicDataList();
                            if (dicDataList != null && !dicDataList.isEmpty()) {
                                for (DicData dicData : dicDataList) {
                                    if (dicData != null && !TextUtils.isEmpty(dicData.getDicDataKey()) && !TextUtils.isEmpty(dicData.getDicDataValue())) {
                                        try {
                                            // Keys must parse as ints. Values are upper-cased with
                                            // Locale.ROOT so they match the upper-cased domain
                                            // prefixes below. A repeated key keeps its last value.
                                            map.put(Integer.parseInt(dicData.getDicDataKey()), dicData.getDicDataValue().toUpperCase(Locale.ROOT));
                                        } catch (NumberFormatException e) {
                                            Logger2.debug("LoginServer", "area_domain_scene=country_area_invalid, areaId=" + dicData.getDicDataKey());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Null when the area id has no entry, which later forces the default-config
                // branch.
                String countryCode = map.get(Integer.valueOf(this.areaId));
                // domain type (MAIN / HC / SUPPORT) -> base url for the requested country
                Map<String, String> map2 = new HashMap<String, String>();
                for (DicSet dicSet2 : dicSetList) {
                    if (dicSet2 != null && TextUtils.equals(dicSet2.getDicSetName(), "HPC.dicSet.areaDomain.BASE_LINE") && dicSet2.getDicDataList() != null) {
                        for (DicData dicData2 : dicSet2.getDicDataList()) {
                            // isLoggedIn is checked again for each entry, so no more domains are
                            // saved once it turns true.
                            if (!this.server.isLoggedIn && dicData2 != null && !TextUtils.isEmpty(dicData2.getDicDataKey()) && !TextUtils.isEmpty(dicData2.getDicDataValue())) {
                                String upperCase = dicData2.getDicDataKey().toUpperCase(Locale.ROOT);
                                if (!TextUtils.isEmpty(upperCase)) {
                                    // The suffix picks the domain type, e.g. "US_MAIN" gives MAIN.
                                    // A key with no known suffix leaves domainType empty and is
                                    // skipped.
                                    if (upperCase.endsWith("_MAIN")) {
                                        domainType = "MAIN";
                                    } else if (upperCase.endsWith("_HC")) {
                                        domainType = "HC";
                                    } else if (upperCase.endsWith("_SUPPORT")) {
                                        domainType = "SUPPORT";
                                    } else {
                                        domainType = "";
                                    }
                                } else {
                                    domainType = "";
                                }
                                if (!TextUtils.isEmpty(domainType)) {
                                    String substring = "";

                                    // The text before the first underscore is the country, e.g.
                                    // "US_MAIN" gives "US". A key such as "_MAIN" has the
                                    // underscore at index 0, gets no prefix and is skipped.
                                    if (!TextUtils.isEmpty(upperCase) && upperCase.indexOf("_") > 0) {
                                        substring = upperCase.substring(0, upperCase.indexOf("_"));
                                    }
                                    // Domains are saved for every country in the area table, not
                                    // only this area's country.
                                    if (!TextUtils.isEmpty(substring) && map.containsValue(substring)) {
                                        String normalizeBaseUrl = CloudRetrofitClient.normalizeBaseUrl(dicData2.getDicDataValue());
                                        // A URL that OkHttp cannot parse is logged and is neither
                                        // saved nor collected.
                                        if (HttpUrl.parse(normalizeBaseUrl) == null) {
                                            Logger2.debug("LoginServer", CodeUtils.buildStringBuilder3("startup_domain_scene=area_domain_invalid, key=", upperCase, ", domain=").append(dicData2.getDicDataValue()).toString());
                                        } else {
                                            AccountPrefs accountPrefs = AccountPrefs.getInstance();
                                            if (!TextUtils.isEmpty(upperCase) && !TextUtils.isEmpty(normalizeBaseUrl)) {
                                                // Stored under the full upper-cased key, e.g.
                                                // "PREFERENCE_AREA_DOMAIN_US_MAIN".
                                                accountPrefs.getPreferences().edit().putString("PREFERENCE_AREA_DOMAIN_" + upperCase, normalizeBaseUrl).apply();
                                            }
                                            MiscUtilsKt.logFourParts("startup_domain_scene=area_domain_saved, key=", upperCase, ", domain=", normalizeBaseUrl, "LoginServer");
                                            // Only this area's country feeds map2. A later entry
                                            // of the same type overwrites an earlier one.
                                            if (!TextUtils.isEmpty(countryCode) && TextUtils.equals(substring, countryCode)) {
                                                map2.put(domainType, normalizeBaseUrl);
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
                if (this.server.isLoggedIn) {
                    Logger2.debug("LoginServer", "area_domain_scene=skip_apply_when_logged_in");
                } else {
                    Logger2.debug("LoginServer", CodeUtils.buildStringBuilder3("area_domain_scene=request_success, countryCode=", countryCode, ", configSize=").append(map2.size()).toString());
                    // If the stored area differs from the one this request was made for, the
                    // result is not applied.
                    if (AccountPrefs.getInstance().getAreaId2() != this.areaId) {
                        Logger2.debug("LoginServer", MiscUtils.newBuilderInt(this.areaId, "area_domain_scene=skip_apply, area_changed, requestAreaId=", ", currentAreaId=").append(AccountPrefs.getInstance().getAreaId2()).toString());
                    } else if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(map2.get("MAIN")) || TextUtils.isEmpty(map2.get("HC")) || TextUtils.isEmpty(map2.get("SUPPORT"))) {
                        // When the country or any of the three types is missing, the area's
                        // built-in country entry supplies belongServer. If the lookup returns
                        // null, nothing is applied.
                        Country findCountry = CountryLookup.findCountry(this.areaId, true);
                        if (findCountry != null) {
                            CloudRetrofitClient.getInstance().applyCurrentAreaDomainConfigOrDefault(findCountry.getBelongServer());
                            Logger2.debug("LoginServer", "area_domain_scene=applied_default, countryCode=" + countryCode + ", belongServer=" + findCountry.getBelongServer());
                        }
                    } else {
                        // All three URLs are present for this area's country, so the client
                        // restores the current area domain config instead of applying a default.
                        CloudRetrofitClient.getInstance().restoreCurrentAreaDomainConfigIfNeeded();
                        Logger2.debug("LoginServer", "area_domain_scene=restored_config, countryCode=" + countryCode);
                    }
                }
                return;
            }
            default: {
                AccountGrayListModel accountGrayListModel = (AccountGrayListModel) obj;
                // A null gray list becomes an empty model, so a JSON string is still saved for
                // this area id.
                if (accountGrayListModel == null) {
                    accountGrayListModel = new AccountGrayListModel("", "", new ArrayList());
                }
                String json = GsonUtils.GSON.toJson(accountGrayListModel);
                // The area id is keyed by its decimal string, e.g. 12 becomes "12".
                RegionalDataManager.INSTANCE.saveAccountGrayList(Integer.toString(this.areaId), json);
                return;
            }
        }
    }
}
