/*
 * Mutable holder for the signed-in account's attributes, filled through its setters or by a parser
 * writing its fields, and read back through getters. No method does more than store or return one
 * field, so the bean keeps no rule between fields: setting loginType, for example, changes nothing
 * else. Primitive fields read 0 or false when never set, while the Integer and Long fields and
 * every object field read null. Only for the boxed ones can a caller tell a missing value from
 * zero. Lists and nested beans are stored and returned by reference, not copied.
 */
package hik.business.os.convergence.model.bean;

import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeDetectBean;
import java.util.List;

/**
 * The signed-in installer's account as the server's installer-info answer gives it; LoginServer
 * copies it into the InstallerEntity.
 */
public class InstallerBean {

    /**
     * Contact details and names are plain strings with no format check; any of them can be null.
     */
    private String phone;
    private String installerId;
    private String email;
    private String firstName;
    private String lastName;
    private String userType;
    /**
     * sessionId and token are held as given; nothing here checks or refreshes them, and both read
     * null until set.
     */
    private String sessionId;
    /**
     * Null when never set, which differs from an empty list; a caller looping over it has to test
     * for null first.
     */
    private List<String> permissions;
    private String regionCode;
    /**
     * An int, so an absent value reads 0 and cannot be told apart from a 0 that was sent.
     */
    private int companyInfoImproved;
    private boolean juridicalPersonFlag;
    private String roleId;
    private String companyId;
    private boolean trustDeviceFulled;
    private String country;
    private boolean firstLogin;
    /**
     * Integer codes, null when absent; contains(5) autoboxes 5 to an Integer, so it matches an
     * element equal to 5.
     */
    private List<Integer> grayscaleFunctions;
    private int authFlag;
    private boolean arcStatus;
    private String payMethod;
    private String promotionFlag;
    /**
     * originType, loginType and registerType are int codes that the bean gives no names to; each
     * reads 0 when unset.
     */
    private int originType;
    private boolean userPrivacyAgreement;
    private boolean deviceDevpos;
    private String jobTitle;
    /**
     * forceBlank is an int while forceType, forceState and forceCity are booleans; they are
     * separate fields and none is derived from another.
     */
    private int forceBlank;
    private boolean forceType;
    private boolean forceState;
    private boolean forceCity;
    private String companyName;
    private boolean oemConnected;
    private String oemName;
    /**
     * Same element type as LoginAfterBean's oemConnectList, so that list can be passed straight to
     * setOemConnectList.
     */
    private List<OemConnectBean> oemConnectList;
    private String oneHikId;
    private String hikId;
    private int emphasisStatus;
    private int loginResult;
    /**
     * A separate flag; nothing here derives it from the country string.
     */
    private boolean australiaCountry;
    private String epUserSapId;
    private String epProCompanyId;
    private String enInstallerId;
    private boolean investigateFlag;
    private boolean installerStatus;
    /**
     * Boxed Integer, so it is null when absent; assigning it to an int unboxes it and throws
     * NullPointerException on null.
     */
    private Integer userLoginMode;
    /**
     * agreeStatement and enableBindList hold Integer codes and, like every list here, are null
     * rather than empty when unset.
     */
    private List<Integer> agreeStatement;
    private List<AccountBindBean> accountBindList;
    /**
     * directUserMerge, userMergeFlag, showUserMergeTips and userMergeStrategy are independent
     * fields; the bean does not make them agree.
     */
    private boolean directUserMerge;
    private List<Integer> enableBindList;
    private int epCompanyType;
    private String epSapId;
    private String epUserId;
    /**
     * Nested Kotlin data class; the reference is null when absent, and once present its
     * forcePopoverType is a non-null Int while forcePopoverList may be null.
     */
    private ForcePopoverResultVoBean forcePopoverResultVo;
    /**
     * Boxed like userLoginMode: null when absent, and unboxing a null throws.
     */
    private Integer firstPage;
    private String imageUrl;
    private boolean autoUpgrade;
    private boolean endorsementRights;
    private boolean upgradeFlag;
    private boolean userMergeFlag;
    /**
     * Long rather than long, so an absent time is null rather than 0.
     */
    private Long lastLoginTime;
    private int loginType;
    /**
     * Nested beans held by reference; a change made through the returned object shows in this
     * bean.
     */
    private UserUpgradeDetectBean loginUserInfo;
    private OriginAccountInfoBean originAccountInfo;
    private int registerType;
    private boolean showUserMergeTips;
    private String syscomCompanyId;
    private String token;
    private int userMergeStrategy;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInstallerId() {
        return installerId;
    }

    public void setInstallerId(String installerId) {
        this.installerId = installerId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Returns the held list itself, so adding to it changes the bean.
     */
    public List<String> getPermissions() {
        return permissions;
    }

    /**
     * Stores the passed reference; a later change to that list by the caller also shows here.
     */
    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * Returns 0 both when unset and when 0 was sent.
     */
    public int getCompanyInfoImproved() {
        return companyInfoImproved;
    }

    public void setCompanyInfoImproved(int companyInfoImproved) {
        this.companyInfoImproved = companyInfoImproved;
    }

    public boolean isJuridicalPersonFlag() {
        return juridicalPersonFlag;
    }

    public void setJuridicalPersonFlag(boolean juridicalPersonFlag) {
        this.juridicalPersonFlag = juridicalPersonFlag;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public boolean isTrustDeviceFulled() {
        return trustDeviceFulled;
    }

    public void setTrustDeviceFulled(boolean trustDeviceFulled) {
        this.trustDeviceFulled = trustDeviceFulled;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public List<Integer> getGrayscaleFunctions() {
        return grayscaleFunctions;
    }

    public void setGrayscaleFunctions(List<Integer> grayscaleFunctions) {
        this.grayscaleFunctions = grayscaleFunctions;
    }

    public int getAuthFlag() {
        return authFlag;
    }

    public void setAuthFlag(int authFlag) {
        this.authFlag = authFlag;
    }

    public boolean isArcStatus() {
        return arcStatus;
    }

    public void setArcStatus(boolean arcStatus) {
        this.arcStatus = arcStatus;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPromotionFlag() {
        return promotionFlag;
    }

    public void setPromotionFlag(String promotionFlag) {
        this.promotionFlag = promotionFlag;
    }

    public int getOriginType() {
        return originType;
    }

    public void setOriginType(int originType) {
        this.originType = originType;
    }

    public boolean isUserPrivacyAgreement() {
        return userPrivacyAgreement;
    }

    public void setUserPrivacyAgreement(boolean userPrivacyAgreement) {
        this.userPrivacyAgreement = userPrivacyAgreement;
    }

    public boolean isDeviceDevpos() {
        return deviceDevpos;
    }

    public void setDeviceDevpos(boolean deviceDevpos) {
        this.deviceDevpos = deviceDevpos;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public int getForceBlank() {
        return forceBlank;
    }

    public void setForceBlank(int forceBlank) {
        this.forceBlank = forceBlank;
    }

    public boolean isForceType() {
        return forceType;
    }

    public void setForceType(boolean forceType) {
        this.forceType = forceType;
    }

    public boolean isForceState() {
        return forceState;
    }

    public void setForceState(boolean forceState) {
        this.forceState = forceState;
    }

    public boolean isForceCity() {
        return forceCity;
    }

    public void setForceCity(boolean forceCity) {
        this.forceCity = forceCity;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean isOemConnected() {
        return oemConnected;
    }

    public void setOemConnected(boolean oemConnected) {
        this.oemConnected = oemConnected;
    }

    public String getOemName() {
        return oemName;
    }

    public void setOemName(String oemName) {
        this.oemName = oemName;
    }

    public List<OemConnectBean> getOemConnectList() {
        return oemConnectList;
    }

    public void setOemConnectList(List<OemConnectBean> oemConnectList) {
        this.oemConnectList = oemConnectList;
    }

    public String getOneHikId() {
        return oneHikId;
    }

    public void setOneHikId(String oneHikId) {
        this.oneHikId = oneHikId;
    }

    public String getHikId() {
        return hikId;
    }

    public void setHikId(String hikId) {
        this.hikId = hikId;
    }

    public int getEmphasisStatus() {
        return emphasisStatus;
    }

    public void setEmphasisStatus(int emphasisStatus) {
        this.emphasisStatus = emphasisStatus;
    }

    public int getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(int loginResult) {
        this.loginResult = loginResult;
    }

    public boolean isAustraliaCountry() {
        return australiaCountry;
    }

    public void setAustraliaCountry(boolean australiaCountry) {
        this.australiaCountry = australiaCountry;
    }

    public String getEpUserSapId() {
        return epUserSapId;
    }

    public void setEpUserSapId(String epUserSapId) {
        this.epUserSapId = epUserSapId;
    }

    public String getEpProCompanyId() {
        return epProCompanyId;
    }

    public void setEpProCompanyId(String epProCompanyId) {
        this.epProCompanyId = epProCompanyId;
    }

    public String getEnInstallerId() {
        return enInstallerId;
    }

    public void setEnInstallerId(String enInstallerId) {
        this.enInstallerId = enInstallerId;
    }

    public boolean isInvestigateFlag() {
        return investigateFlag;
    }

    public void setInvestigateFlag(boolean investigateFlag) {
        this.investigateFlag = investigateFlag;
    }

    public boolean isInstallerStatus() {
        return installerStatus;
    }

    public void setInstallerStatus(boolean installerStatus) {
        this.installerStatus = installerStatus;
    }

    /**
     * May return null; a test such as getUserLoginMode() == 1 unboxes it and throws
     * NullPointerException when it is unset.
     */
    public Integer getUserLoginMode() {
        return userLoginMode;
    }

    public void setUserLoginMode(Integer userLoginMode) {
        this.userLoginMode = userLoginMode;
    }

    public List<Integer> getAgreeStatement() {
        return agreeStatement;
    }

    public void setAgreeStatement(List<Integer> agreeStatement) {
        this.agreeStatement = agreeStatement;
    }

    public List<AccountBindBean> getAccountBindList() {
        return accountBindList;
    }

    public void setAccountBindList(List<AccountBindBean> accountBindList) {
        this.accountBindList = accountBindList;
    }

    /**
     * Boolean getter named with get rather than is; JavaBeans introspection accepts both for a
     * boolean, so the property name stays directUserMerge.
     */
    public boolean getDirectUserMerge() {
        return directUserMerge;
    }

    public void setDirectUserMerge(boolean directUserMerge) {
        this.directUserMerge = directUserMerge;
    }

    public List<Integer> getEnableBindList() {
        return enableBindList;
    }

    public void setEnableBindList(List<Integer> enableBindList) {
        this.enableBindList = enableBindList;
    }

    public int getEpCompanyType() {
        return epCompanyType;
    }

    public void setEpCompanyType(int epCompanyType) {
        this.epCompanyType = epCompanyType;
    }

    public String getEpSapId() {
        return epSapId;
    }

    public void setEpSapId(String epSapId) {
        this.epSapId = epSapId;
    }

    public String getEpUserId() {
        return epUserId;
    }

    public void setEpUserId(String epUserId) {
        this.epUserId = epUserId;
    }

    /**
     * May return null; a caller reading forcePopoverType has to check the bean first.
     */
    public ForcePopoverResultVoBean getForcePopoverResultVo() {
        return forcePopoverResultVo;
    }

    public void setForcePopoverResultVo(ForcePopoverResultVoBean forcePopoverResultVo) {
        this.forcePopoverResultVo = forcePopoverResultVo;
    }

    /**
     * May return null, like getUserLoginMode.
     */
    public Integer getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(Integer firstPage) {
        this.firstPage = firstPage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isAutoUpgrade() {
        return autoUpgrade;
    }

    public void setAutoUpgrade(boolean autoUpgrade) {
        this.autoUpgrade = autoUpgrade;
    }

    public boolean isEndorsementRights() {
        return endorsementRights;
    }

    public void setEndorsementRights(boolean endorsementRights) {
        this.endorsementRights = endorsementRights;
    }

    public boolean isUpgradeFlag() {
        return upgradeFlag;
    }

    public void setUpgradeFlag(boolean upgradeFlag) {
        this.upgradeFlag = upgradeFlag;
    }

    public boolean isUserMergeFlag() {
        return userMergeFlag;
    }

    public void setUserMergeFlag(boolean userMergeFlag) {
        this.userMergeFlag = userMergeFlag;
    }

    /**
     * May return null; writing long t = getLastLoginTime() throws NullPointerException when unset.
     */
    public Long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public UserUpgradeDetectBean getLoginUserInfo() {
        return loginUserInfo;
    }

    public void setLoginUserInfo(UserUpgradeDetectBean loginUserInfo) {
        this.loginUserInfo = loginUserInfo;
    }

    public OriginAccountInfoBean getOriginAccountInfo() {
        return originAccountInfo;
    }

    public void setOriginAccountInfo(OriginAccountInfoBean originAccountInfo) {
        this.originAccountInfo = originAccountInfo;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    /**
     * Another get-prefixed boolean getter, like getDirectUserMerge.
     */
    public boolean getShowUserMergeTips() {
        return showUserMergeTips;
    }

    public void setShowUserMergeTips(boolean showUserMergeTips) {
        this.showUserMergeTips = showUserMergeTips;
    }

    public String getSyscomCompanyId() {
        return syscomCompanyId;
    }

    public void setSyscomCompanyId(String syscomCompanyId) {
        this.syscomCompanyId = syscomCompanyId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Replaces the token with no check; passing null clears it.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * An int code, 0 when unset; the bean gives its values no names.
     */
    public int getUserMergeStrategy() {
        return userMergeStrategy;
    }

    public void setUserMergeStrategy(int userMergeStrategy) {
        this.userMergeStrategy = userMergeStrategy;
    }

}
