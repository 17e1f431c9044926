/*
 * Collects the values for a registration request: account and token fields, personal and company
 * details, verification codes and a few numeric and boolean flags. It has no JSON annotations and
 * no checks, and every setter stores its argument exactly as given. Most numeric fields are
 * primitives that start at 0 or false. companyType and doVerify are boxed so they can stay unset,
 * but they read back differently: getCompanyType turns unset into 0, while getDoVerify returns
 * null.
 */
package hik.business.os.convergence.model.bean;

import java.util.List;

public class RegisterRequestParam {

  private String accountId;
  private String authCode;
  private String bindToken;
  private String companyAddress;
  private String companyCity;
  private String companyEmail;
  private String companyName;
  private String companyPosition;
  private String companyState;
  private String companyStreet;
  /**
   * Boxed so the field can stay unset; the getter below reports 0 while it is unset.
   */
  private Integer companyType;
  private String country;
  /**
   * Boxed and returned as is, so unlike companyType it can come back as null; unboxing
   * getDoVerify() into an int when it was never set throws a NullPointerException.
   */
  private Integer doVerify;
  private String email;
  private String firstName;
  private String formType;
  private String inviteCode;
  private String jobTitle;
  private String lastName;
  /**
   * loginClient, syncFlag and tokenType are primitives, so an object that was never given them
   * reports 0, which cannot be told apart from an explicit 0.
   */
  private int loginClient;
  private String ownerId;
  private String password;
  private String phone;
  /**
   * Stored by reference with no copy, so later changes the caller makes to the list show up here.
   */
  private List<Integer> productions;
  private String registerToken;
  private String serverHost;
  /**
   * A primitive that starts as false; it is read through isSubscribeStatus instead of a
   * get-prefixed method.
   */
  private boolean subscribeStatus;
  private int syncFlag;
  private String ticket;
  private int tokenType;
  private String validateCode;
  private String vatNumber;
  private String webSite;
  private String zipCode;


  public String getAccountId() {
    return this.accountId;
  }

  public String getAuthCode() {
    return this.authCode;
  }

  public String getBindToken() {
    return this.bindToken;
  }

  public String getCompanyAddress() {
    return this.companyAddress;
  }

  public String getCompanyCity() {
    return this.companyCity;
  }

  public String getCompanyEmail() {
    return this.companyEmail;
  }

  public String getCompanyName() {
    return this.companyName;
  }

  public String getCompanyPosition() {
    return this.companyPosition;
  }

  public String getCompanyState() {
    return this.companyState;
  }

  public String getCompanyStreet() {
    return this.companyStreet;
  }

  /**
   * Unboxes the field, returning 0 if setCompanyType was never called, like the primitive int
   * fields.
   */
  public int getCompanyType() {
    return this.companyType == null ? 0 : this.companyType.intValue();
  }

  public String getCountry() {
    return this.country;
  }

  /**
   * May return null, because this getter does no unboxing, unlike getCompanyType.
   */
  public Integer getDoVerify() { return this.doVerify; }

  public String getEmail() {
    return this.email;
  }

  public String getFirstName() {
    return this.firstName;
  }

  public String getFormType() {
    return this.formType;
  }

  public String getInviteCode() {
    return this.inviteCode;
  }

  public String getJobTitle() {
    return this.jobTitle;
  }

  public String getLastName() {
    return this.lastName;
  }

  public int getLoginClient() {
    return this.loginClient;
  }

  public String getOwnerId() {
    return this.ownerId;
  }

  public String getPassword() {
    return this.password;
  }

  public String getPhone() {
    return this.phone;
  }

  /**
   * Returns the stored list itself, or null if setProductions was never called.
   */
  public List<Integer> getProductions() {
    return this.productions;
  }

  public String getRegisterToken() {
    return this.registerToken;
  }

  public String getServerHost() {
    return this.serverHost;
  }

  public int getSyncFlag() {
    return this.syncFlag;
  }

  public String getTicket() {
    return this.ticket;
  }

  public int getTokenType() {
    return this.tokenType;
  }

  public String getValidateCode() {
    return this.validateCode;
  }

  public String getVatNumber() {
    return this.vatNumber;
  }

  public String getWebSite() {
    return this.webSite;
  }

  public String getZipCode() {
    return this.zipCode;
  }

  public boolean isSubscribeStatus() {
    return this.subscribeStatus;
  }

  public void setAccountId(String accountId) {
    this.accountId = accountId;
  }

  public void setAuthCode(String authCode) {
    this.authCode = authCode;
  }

  public void setBindToken(String bindToken) {
    this.bindToken = bindToken;
  }

  public void setCompanyAddress(String companyAddress) {
    this.companyAddress = companyAddress;
  }

  public void setCompanyCity(String companyCity) {
    this.companyCity = companyCity;
  }

  public void setCompanyEmail(String companyEmail) {
    this.companyEmail = companyEmail;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public void setCompanyPosition(String companyPosition) {
    this.companyPosition = companyPosition;
  }

  public void setCompanyState(String companyState) {
    this.companyState = companyState;
  }

  public void setCompanyStreet(String companyStreet) {
    this.companyStreet = companyStreet;
  }

  /**
   * Always stores a non-null value, which getCompanyType then returns.
   */
  public void setCompanyType(int companyType) {
    this.companyType = Integer.valueOf(companyType);
  }

  public void setCountry(String country) {
    this.country = country;
  }

  /**
   * Accepts null, which puts the field back into its unset state.
   */
  public void setDoVerify(Integer doVerify) {
    this.doVerify = doVerify;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setFormType(String formType) {
    this.formType = formType;
  }

  public void setInviteCode(String inviteCode) {
    this.inviteCode = inviteCode;
  }

  public void setJobTitle(String jobTitle) {
    this.jobTitle = jobTitle;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public void setLoginClient(int loginClient) {
    this.loginClient = loginClient;
  }

  public void setOwnerId(String ownerId) {
    this.ownerId = ownerId;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  /**
   * Keeps the caller's list instance, so the list and this object share state.
   */
  public void setProductions(List<Integer> productions) {
    this.productions = productions;
  }

  public void setRegisterToken(String registerToken) {
    this.registerToken = registerToken;
  }

  public void setServerHost(String serverHost) {
    this.serverHost = serverHost;
  }

  public void setSubscribeStatus(boolean subscribeStatus) {
    this.subscribeStatus = subscribeStatus;
  }

  public void setSyncFlag(int syncFlag) {
    this.syncFlag = syncFlag;
  }

  public void setTicket(String ticket) {
    this.ticket = ticket;
  }

  public void setTokenType(int tokenType) {
    this.tokenType = tokenType;
  }

  public void setValidateCode(String validateCode) {
    this.validateCode = validateCode;
  }

  public void setVatNumber(String vatNumber) {
    this.vatNumber = vatNumber;
  }

  public void setWebSite(String webSite) {
    this.webSite = webSite;
  }

  public void setZipCode(String zipCode) {
    this.zipCode = zipCode;
  }

}
