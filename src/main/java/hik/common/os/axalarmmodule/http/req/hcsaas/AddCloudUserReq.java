/*
 * Request body adding a cloud user. It carries the user's numeric ID and the creator's ID, then
 * the name, nickname, type, scope, duration and contact details. It also holds a session-auth flag
 * with its RemoteSessionAuthInfo, a string userID and the device serial. Every field is nullable
 * and every setter stores its value unchanged. Nothing here validates, hashes or encodes. The
 * nested auth info is held by reference, so changes made to it after setRemoteSessionAuthInfo
 * still reach the serialized body.
 */
package hik.common.os.axalarmmodule.http.req.hcsaas;

import com.google.gson.annotations.SerializedName;

/**
 * 添加云用户
 */
public class AddCloudUserReq {
    /**
     * Gson writes this under key ID.
     */
    @SerializedName("ID")
    private Integer id;
    /**
     * Numeric ID of the creating user, separate from this user's own id.
     */
    private Integer idCreator;
    private String userName;
    private String userNickName;
    private String userType;
    private String userScope;
    private String userDuration;
    private String phoneNum;
    private String emailAddress;
    /**
     * Sent alongside remoteSessionAuthInfo; this class does not tie the flag to whether that
     * object is set.
     */
    private Boolean sessionAuthEnabled;
    private RemoteSessionAuthInfo remoteSessionAuthInfo;
    /**
     * A String, unlike the Integer id above; both can be sent in the same body.
     */
    private String userID;
    private String deviceSerial;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIdCreator() {
        return idCreator;
    }

    public void setIdCreator(Integer idCreator) {
        this.idCreator = idCreator;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserScope() {
        return userScope;
    }

    public void setUserScope(String userScope) {
        this.userScope = userScope;
    }

    public String getUserDuration() {
        return userDuration;
    }

    public void setUserDuration(String userDuration) {
        this.userDuration = userDuration;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public Boolean getSessionAuthEnabled() {
        return sessionAuthEnabled;
    }

    public void setSessionAuthEnabled(Boolean sessionAuthEnabled) {
        this.sessionAuthEnabled = sessionAuthEnabled;
    }

    public RemoteSessionAuthInfo getRemoteSessionAuthInfo() {
        return remoteSessionAuthInfo;
    }

    public void setRemoteSessionAuthInfo(RemoteSessionAuthInfo remoteSessionAuthInfo) {
        this.remoteSessionAuthInfo = remoteSessionAuthInfo;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    /**
     * Holds per-identifier session-auth strings for user name, phone number and email address,
     * plus two salt values. Each is stored exactly as given.
     */
    public static class RemoteSessionAuthInfo {
        private String userNameSessionAuthInfo;
        private String phoneNumSessionAuthInfo;
        private String emailAddressSessionAuthInfo;
        /**
         * salt and salt2 are stored as given; nothing in this class computes them.
         */
        private String salt;
        private String salt2;

        public String getUserNameSessionAuthInfo() {
            return userNameSessionAuthInfo;
        }

        public void setUserNameSessionAuthInfo(String userNameSessionAuthInfo) {
            this.userNameSessionAuthInfo = userNameSessionAuthInfo;
        }

        public String getPhoneNumSessionAuthInfo() {
            return phoneNumSessionAuthInfo;
        }

        public void setPhoneNumSessionAuthInfo(String phoneNumSessionAuthInfo) {
            this.phoneNumSessionAuthInfo = phoneNumSessionAuthInfo;
        }

        public String getEmailAddressSessionAuthInfo() {
            return emailAddressSessionAuthInfo;
        }

        public void setEmailAddressSessionAuthInfo(String emailAddressSessionAuthInfo) {
            this.emailAddressSessionAuthInfo = emailAddressSessionAuthInfo;
        }

        public String getSalt() {
            return salt;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public String getSalt2() {
            return salt2;
        }

        public void setSalt2(String salt2) {
            this.salt2 = salt2;
        }
    }
}
