/*
 * Holds one user's account, company and login-state values as plain fields with getters and
 * setters, and turns several raw codes into yes/no answers or an AuthenticateStatus value. The
 * derived checks read authFlag, forceBlank, the permissions list, the grayscaleFunctions list,
 * originType, userType and promotionFlag at call time, so they always reflect the latest setter
 * call. Some setters also copy their value into the transient raw map. setCompanyAbilityList also
 * rebuilds a generic map view of the abilities. Both side copies are filled only through those
 * setters, so they stay empty if fields are written any other way.
 */
package hik.business.os.convergence.feature.account.login.model;

import android.text.TextUtils;

import ezpm.util6.GsonUtils;

import hik.business.os.convergence.feature.account.otherlogin.model.AccountBindEntity;
import hik.business.os.convergence.model.bean.ForcePopoverResultVoBean;
import hik.business.os.convergence.model.bean.OemConnectBean;
import hik.business.os.convergence.model.bean.OriginAccountInfoBean;
import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeDetectBean;
import hik.common.b_os_hpcaccountcapability.model.business.CompanyAbility2Bean;
import hik.common.b_os_hpcaccountcapability.model.business.UserUpgradeStrategyBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstallerEntity {
    private static final String USER_TYPE_INSTALLER = "0";
    /**
     * Compared against userType by isAdmin; equals is called on the constant, so a null userType
     * simply yields false.
     */
    private static final String USER_TYPE_ADMIN = "1";
    private String userType;
    private String sessionId;
    private UserUpgradeDetectBean loginUserInfo;
    private String phone;
    private String email;
    private String installerId;
    private List<Integer> agreeStatement;
    private String companyName;
    private String oemName;
    private String syscomCompanyId;
    /**
     * Only the value 1 makes isSyscomAccount true; 0, the default, and every other value make it
     * false.
     */
    private int originType;
    private List<OemConnectBean> oemConnectList;
    private boolean oemConnected;
    private boolean userPrivacyAgreement;
    private String companyId;
    private int loginResult;
    private boolean isSubscribed = false;
    /**
     * May be null until set; getPermissions and the support checks below each guard against null
     * instead of failing.
     */
    private List<String> permissions;//"5"-员工管理，"8"-付款管理
    private String jobTitle;
    private String token;
    private Long lastLoginTime;
    private int loginType;
    private int userLoginMode;
    private Integer firstPage;
    private ForcePopoverResultVoBean forcePopoverResultVo;
    /**
     * Boxed and null until setAutoLogin is called, so unboxing the result of getAutoLogin before
     * then throws NullPointerException.
     */
    private Boolean isAutoLogin;
    private List<Integer> enableBindList;
    private int userMergeStrategy;
    private List<AccountBindEntity> accountBindList;
    private boolean userMergeFlag;
    private int registerType;
    private boolean showUserMergeTips;
    private boolean firstLogin;
    private String roleId;

    private String epProCompanyId;
    private String epUserId;
    private String epUserSapId;
    private String oneHikId;
    private String hikId;
    private String lastName;
    private String firstName;
    private String imageUrl;
    private int epCompanyType;
    List<Integer> EpartnerInfoTypeList;
    private String epSapId;
    private boolean investigateFlag;
    private boolean juridicalPersonFlag;
    private boolean endorsementRights;
    /**
     * Raw code decoded by getAuthenticateStatus, isAuthenticated and isAuthenting; setAuthFlag
     * also copies it into raw.
     */
    private int authFlag;
    private int emphasisStatus;
    private boolean forceState;
    private boolean forceCity;
    private boolean forceType;
    private boolean upgradeFlag;
    @Deprecated
    private int companyInfoImproved;
    private String country;
    private String promotionFlag;
    private boolean arcStatus;
    private boolean installerStatus;
    private String regionCode;// 地域编码
    private String enInstallerId;
    /**
     * Numeric codes tested by isGrayscaleRelease (1), isSupportCloudFunction (2) and isFreeVersion
     * (4); a null list counts as containing none of them.
     */
    private List<Integer> grayscaleFunctions;
    @Deprecated
    private boolean deviceDevpos;
    private boolean directUserMerge;

    private PayMethod payMethod;
    private boolean trustDeviceFulled;
    private boolean australiaCountry;

    private boolean autoUpgrade;
    /**
     * Starts as the shared immutable empty list, so adding to the default value throws
     * UnsupportedOperationException; setCompanyAbilityList replaces it together with the map view.
     */
    private List<hik.common.b_os_hpcaccountcapability.model.business.CompanyAbility2Bean> companyAbilityList = Collections.emptyList();
    /**
     * Transient, so Gson neither writes nor reads it; it only gets content through
     * setCompanyAbilityList.
     */
    private transient List<Map<String, Object>> companyAbilityMapList = Collections.emptyList();
    /**
     * Zero makes isCompanyInfoImproved return true, and since the default is 0 a fresh entity
     * reports true until a non-zero value is set.
     */
    private int forceBlank;
    /**
     * Defaults to -1 rather than 0, so a caller can tell "never set" from an explicit 0.
     */
    private int remindType = -1;
    private UserUpgradeStrategyBean userUpgradeStrategy;
    private OriginAccountInfoBean originAccountInfo;
    /**
     * Same -1 default as remindType, kept distinct from any value a setter passes in.
     */
    private int needEpartnerAuthorization = -1;

    /**
     * Transient side map that the setters for agreeStatement, authFlag, companyName, email,
     * epProCompanyId, firstName, grayscaleFunctions, imageUrl, lastName, loginResult and
     * loginUserInfo also write into under the field's name; setRaw can merge in further entries.
     */
    private transient Map<String, Object> raw = new HashMap<>();

    /**
     * Gson runs this no-arg constructor, so the field initialisers apply, but it then sets fields
     * directly without calling setters; after such parsing raw and companyAbilityMapList stay
     * empty.
     */
    public InstallerEntity() {

    }

    public List<AccountBindEntity> getAccountBindList() {
        return accountBindList;
    }

    public List<Integer> getAgreeStatement() {
        return agreeStatement;
    }

    public int getAuthFlag() {
        return authFlag;
    }

    /**
     * 获取设备认证状态
     */
    public AuthenticateStatus getAuthenticateStatus() {
        AuthenticateStatus authenticateStatus = AuthenticateStatus.NotAuthenticated;
        switch (authFlag) {
            case 0: //未认证
                authenticateStatus = AuthenticateStatus.NotAuthenticated;
                break;
            case 1:
            case 2: //已认证
                authenticateStatus = AuthenticateStatus.Authenticated;
                break;
            case 3: //认证中
                authenticateStatus = AuthenticateStatus.Authenticating;
                break;
            case 4: //认证不通过
                authenticateStatus = AuthenticateStatus.AuthenticationFailed;
                break;
            case 5: //待添加设备
                authenticateStatus = AuthenticateStatus.WaitingAddDevice;
                break;
            // Any other code keeps the initial NotAuthenticated value; for example authFlag 7 or
            // -1 returns NotAuthenticated.
            default:
        }

        return authenticateStatus;
    }

    public void setAuthenticateStatus(int mAuthenticateStatus) {
    }

    public Boolean getAutoLogin() {
        return isAutoLogin;
    }

    public List<hik.common.b_os_hpcaccountcapability.model.business.CompanyAbility2Bean> getCompanyAbilityList() {
        return companyAbilityList;
    }

    public List<Map<String, Object>> getCompanyAbilityMapList() {
        return companyAbilityMapList;
    }

    public String getCompanyId() {
        return companyId;
    }

    public int getCompanyInfoImproved() {
        return companyInfoImproved;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCountry() {
        return country;
    }

    public boolean getDirectUserMerge() {
        return directUserMerge;
    }

    public String getEmail() {
        return email;
    }

    public int getEmphasisStatus() {
        return emphasisStatus;
    }

    public String getEnInstallerId() {
        return enInstallerId;
    }

    public List<Integer> getEnableBindList() {
        return enableBindList;
    }

    public int getEpCompanyType() {
        return epCompanyType;
    }

    public String getEpProCompanyId() {
        return epProCompanyId;
    }

    public String getEpSapId() {
        return epSapId;
    }

    public String getEpUserId() {
        return epUserId;
    }

    public String getEpUserSapId() {
        return epUserSapId;
    }

    public List<Integer> getEpartnerInfoTypeList() {
        return EpartnerInfoTypeList;
    }

    public String getFirstName() {
        return firstName;
    }

    public Integer getFirstPage() {
        return firstPage;
    }

    public int getForceBlank() {
        return forceBlank;
    }

    public ForcePopoverResultVoBean getForcePopoverResultVo() {
        return forcePopoverResultVo;
    }

    public List<Integer> getGrayscaleFunctions() {
        return grayscaleFunctions;
    }

    public String getHikId() {
        return hikId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInstallerId() {
        return installerId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public Long getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLastName() {
        return lastName;
    }

    public int getLoginResult() {
        return loginResult;
    }

    public int getLoginType() {
        return loginType;
    }

    public UserUpgradeDetectBean getLoginUserInfo() {
        return loginUserInfo;
    }

    public int getNeedEpartnerAuthorization() {
        return needEpartnerAuthorization;
    }

    public List<OemConnectBean> getOemConnectList() {
        // A null list is replaced by a new ArrayList on every call, so items added to that result
        // are not stored in this entity.
        return oemConnectList == null ? new ArrayList<>() : oemConnectList;
    }

    public String getOemName() {
        return oemName;
    }

    public String getOneHikId() {
        return oneHikId;
    }

    public OriginAccountInfoBean getOriginAccountInfo() {
        return originAccountInfo;
    }

    public int getOriginType() {
        return originType;
    }

    public PayMethod getPayMethod() {
        return payMethod;
    }

    public List<String> getPermissions() {
        // The substitute is an immutable empty list, so callers that add to the result while
        // permissions is null get UnsupportedOperationException.
        return permissions == null ? Collections.emptyList() : permissions;
    }

    public String getPhone() {
        return phone;
    }

    public String getPromotionFlag() {
        return promotionFlag;
    }

    public Map<String, Object> getRaw() {
        // Returns the live map, not a copy, so changes a caller makes show up here and in later
        // getRaw calls.
        return raw;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public int getRegisterType() {
        return registerType;
    }

    public int getRemindType() {
        return remindType;
    }

    public String getRoleId() {
        return roleId;
    }

    /**
     * 会话ID
     */
    public String getSessionId() {
        return sessionId;
    }

    public boolean getShowUserMergeTips() {
        return showUserMergeTips;
    }

    public String getSyscomCompanyId() {
        return syscomCompanyId;
    }

    public String getToken() {
        // Both null and "" come back as "", so callers never receive null from this getter.
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        return token;
    }

    public int getUserLoginMode() {
        return userLoginMode;
    }

    public int getUserMergeStrategy() {
        return userMergeStrategy;
    }

    public String getUserType() {
        return userType;
    }

    public UserUpgradeStrategyBean getUserUpgradeStrategy() {
        return userUpgradeStrategy;
    }

    public boolean isAdmin() {
        // Only the exact string "1" counts; for example userType "01" or null returns false.
        return USER_TYPE_ADMIN.equals(userType);
    }

    public boolean isArcStatus() {
        return arcStatus;
    }

    public boolean isAustraliaCountry() {
        return australiaCountry;
    }

    public boolean isAuthenticated() {
        // Agrees with getAuthenticateStatus, where codes 1 and 2 both map to Authenticated.
        return authFlag == 1 || authFlag == 2;
    }

    public boolean isAuthenting() {
        return authFlag == 3;
    }

    public boolean isAutoUpgrade() {
        return autoUpgrade;
    }

    public boolean isCompanyInfoImproved() {
        // Derived from forceBlank, not from the companyInfoImproved field; for example forceBlank
        // 2 returns false even after setCompanyInfoImproved(1).
        return forceBlank == 0;
    }

    @Deprecated
    public boolean isDeviceDevpos() {
        return deviceDevpos;
    }

    public boolean isEmployeeManagerSupported() {
        // Null permissions return false here rather than going through getPermissions.
        return permissions != null && permissions.contains("5");
    }

    public boolean isEndorsementRights() {
        return endorsementRights;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public boolean isForceCity() {
        return forceCity;
    }

    public boolean isForceState() {
        return forceState;
    }

    public boolean isForceType() {
        return forceType;
    }

    public boolean isFreeVersion() {
        // Inverse test: true unless the list exists and holds 4; for example null or [1, 2] return
        // true, while [4] returns false.
        return grayscaleFunctions == null || !grayscaleFunctions.contains(4);
    }

    public boolean isGrayscaleRelease() {
        return grayscaleFunctions != null && grayscaleFunctions.contains(1);
    }

    public boolean isInPromotionTime() {
        // Null counts as no promotion, and so does the exact string "-1"; any other value, such as
        // "0", returns true.
        if (promotionFlag == null) {
            return false;
        }
        return !"-1".equals(promotionFlag);
    }

    public boolean isInstallerStatus() {
        return installerStatus;
    }

    public boolean isInvestigateFlag() {
        return investigateFlag;
    }

    public boolean isJuridicalPersonFlag() {
        return juridicalPersonFlag;
    }

    public boolean isOemConnected() {
        return oemConnected;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public boolean isSupportCloudFunction() {//不存在为不开
        return grayscaleFunctions != null && grayscaleFunctions.contains(2);
    }

    public boolean isSupportPayment() {
        // Like isEmployeeManagerSupported, a null list returns false.
        return permissions != null && permissions.contains("8");
    }

    public boolean isSyscomAccount() {
        return originType == 1;
    }

    public boolean isTrustDeviceFulled() {
        return trustDeviceFulled;
    }

    public boolean isUpgradeFlag() {
        return upgradeFlag;
    }

    public boolean isUserMergeFlag() {
        return userMergeFlag;
    }

    public boolean isUserPrivacyAgreement() {
        return userPrivacyAgreement;
    }

    public void setAccountBindList(List<AccountBindEntity> accountBindList) {
        this.accountBindList = accountBindList;
    }

    public void setAgreeStatement(List<Integer> agreeStatement) {
        // The list is stored in raw by reference, so later changes to the caller's list show up in
        // both places.
        raw.put("agreeStatement", agreeStatement);
        this.agreeStatement = agreeStatement;
    }

    public void setArcStatus(boolean arcStatus) {
        this.arcStatus = arcStatus;
    }

    public void setAustraliaCountry(boolean australiaCountry) {
        this.australiaCountry = australiaCountry;
    }

    public void setAuthFlag(int authFlag) {
        raw.put("authFlag", authFlag);
        this.authFlag = authFlag;
    }

    public void setAutoLogin(Boolean mIsAutoLogin) {
        isAutoLogin = mIsAutoLogin;
    }

    public void setAutoUpgrade(boolean autoUpgrade) {
        this.autoUpgrade = autoUpgrade;
    }

    public void setCompanyAbilityList(List<hik.common.b_os_hpcaccountcapability.model.business.CompanyAbility2Bean> companyAbilityList) {
        // Serialises the beans to JSON and parses them back as an untyped List, so the map view is
        // a separate structure made of Gson's generic maps (numbers become Double); changing the
        // bean list afterwards does not update it.
        companyAbilityMapList = GsonUtils.GSON.fromJson(GsonUtils.GSON.toJson(companyAbilityList), List.class);
        this.companyAbilityList = companyAbilityList;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyInfoImproved(int companyInfoImproved) {
        this.companyInfoImproved = companyInfoImproved;
    }

    public void setCompanyInfoImproved(boolean companyInfoImproved) {
        // true sets forceBlank to 0 so isCompanyInfoImproved turns true; false leaves forceBlank
        // alone, so with forceBlank 0 isCompanyInfoImproved stays true even after passing false.
        if (companyInfoImproved) {
            this.companyInfoImproved = 1;
            this.forceBlank = 0;
        } else {
            this.companyInfoImproved = 0;
        }
    }

    public void setCompanyName(String companyName) {
        raw.put("companyName", companyName);
        this.companyName = companyName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceDevpos(boolean deviceDevpos) {
        this.deviceDevpos = deviceDevpos;
    }

    public void setDirectUserMerge(boolean directUserMerge) {
        this.directUserMerge = directUserMerge;
    }

    public void setEmail(String email) {
        raw.put("email", email);
        this.email = email;
    }

    public void setEmphasisStatus(int emphasisStatus) {
        this.emphasisStatus = emphasisStatus;
    }

    public void setEnInstallerId(String enInstallerId) {
        this.enInstallerId = enInstallerId;
    }

    public void setEnableBindList(List<Integer> enableBindList) {
        this.enableBindList = enableBindList;
    }

    public void setEndorsementRights(boolean endorsementRights) {
        this.endorsementRights = endorsementRights;
    }

    public void setEpCompanyType(int epCompanyType) {
        this.epCompanyType = epCompanyType;
    }

    public void setEpProCompanyId(String epProCompanyId) {
        raw.put("epProCompanyId", epProCompanyId);
        this.epProCompanyId = epProCompanyId;
    }

    public void setEpSapId(String epSapId) {
        this.epSapId = epSapId;
    }

    public void setEpUserId(String epUserId) {
        this.epUserId = epUserId;
    }

    public void setEpUserSapId(String epUserSapId) {
        this.epUserSapId = epUserSapId;
    }

    public void setEpartnerInfoTypeList(List<Integer> epartnerInfoTypeList) {
        EpartnerInfoTypeList = epartnerInfoTypeList;
    }

    public void setFirstLogin(boolean mFirstLogin) {
        firstLogin = mFirstLogin;
    }

    public void setFirstName(String firstName) {
        raw.put("firstName", firstName);
        this.firstName = firstName;
    }

    public void setFirstPage(Integer firstPage) {
        this.firstPage = firstPage;
    }

    public void setForceBlank(int forceBlank) {
        this.forceBlank = forceBlank;
    }

    public void setForceCity(boolean forceCity) {
        this.forceCity = forceCity;
    }

    public void setForcePopoverResultVo(ForcePopoverResultVoBean forcePopoverResultVo) {
        this.forcePopoverResultVo = forcePopoverResultVo;
    }

    public void setForceState(boolean forceState) {
        this.forceState = forceState;
    }

    public void setForceType(boolean forceType) {
        this.forceType = forceType;
    }

    public void setGrayscaleFunctions(List<Integer> grayscaleFunctions) {
        raw.put("grayscaleFunctions", grayscaleFunctions);
        this.grayscaleFunctions = grayscaleFunctions;
    }

    public void setHikId(String hikId) {
        this.hikId = hikId;
    }

    public void setImageUrl(String imageUrl) {
        raw.put("imageUrl", imageUrl);
        this.imageUrl = imageUrl;
    }

    public void setInstallerId(String installerId) {
        this.installerId = installerId;
    }

    public void setInstallerStatus(boolean installerStatus) {
        this.installerStatus = installerStatus;
    }

    public void setInvestigateFlag(boolean investigateFlag) {
        this.investigateFlag = investigateFlag;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setJuridicalPersonFlag(boolean juridicalPersonFlag) {
        this.juridicalPersonFlag = juridicalPersonFlag;
    }

    public void setLastLoginTime(Long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLastName(String lastName) {
        raw.put("lastName", lastName);
        this.lastName = lastName;
    }

    public void setLoginResult(int loginResult) {
        this.loginResult = loginResult;
        raw.put("loginResult", loginResult);
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setLoginUserInfo(UserUpgradeDetectBean loginUserInfo) {
        this.loginUserInfo = loginUserInfo;
        // A null argument clears the field but leaves any earlier loginUserInfo entry in raw
        // untouched, unlike the other mirroring setters, which store null.
        if (null != loginUserInfo) {
            raw.put("loginUserInfo", loginUserInfo);
        }
    }

    public void setNeedEpartnerAuthorization(int needEpartnerAuthorization) {
        this.needEpartnerAuthorization = needEpartnerAuthorization;
    }

    public void setOemConnectList(List<OemConnectBean> oemConnectList) {
        this.oemConnectList = oemConnectList;
    }

    public void setOemConnected(boolean oemConnected) {
        this.oemConnected = oemConnected;
    }

    public void setOemName(String oemName) {
        this.oemName = oemName;
    }

    public void setOneHikId(String oneHikId) {
        this.oneHikId = oneHikId;
    }

    public void setOriginAccountInfo(OriginAccountInfoBean originAccountInfo) {
        this.originAccountInfo = originAccountInfo;
    }

    public void setOriginType(int originType) {
        this.originType = originType;
    }

    public void setPayMethod(PayMethod payMethod) {
        this.payMethod = payMethod;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPromotionFlag(String promotionFlag) {
        this.promotionFlag = promotionFlag;
    }

    public void setRaw(Map<String, Object> map) {
        // Merges into the existing map with putAll, so keys already present but absent from the
        // argument remain, and equal keys are overwritten.
        raw.putAll(map);
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShowUserMergeTips(boolean showUserMergeTips) {
        this.showUserMergeTips = showUserMergeTips;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public void setSyscomCompanyId(String syscomCompanyId) {
        this.syscomCompanyId = syscomCompanyId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrustDeviceFulled(boolean trustDeviceFulled) {
        this.trustDeviceFulled = trustDeviceFulled;
    }

    public void setUpgradeFlag(boolean upgradeFlag) {
        this.upgradeFlag = upgradeFlag;
    }

    public void setUserLoginMode(int userLoginMode) {
        this.userLoginMode = userLoginMode;
    }

    public void setUserMergeFlag(boolean userMergeFlag) {
        this.userMergeFlag = userMergeFlag;
    }

    public void setUserMergeStrategy(int userMergeStrategy) {
        this.userMergeStrategy = userMergeStrategy;
    }

    public void setUserPrivacyAgreement(boolean userPrivacyAgreement) {
        this.userPrivacyAgreement = userPrivacyAgreement;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserUpgradeStrategy(UserUpgradeStrategyBean userUpgradeStrategy) {
        this.userUpgradeStrategy = userUpgradeStrategy;
    }

}
