/*
 * Shapes the JSON body for deleting several cloud users at once: the outer object holds a single
 * PatchDelete, which carries the mode string and two lists whose entries are UserNameInfo or
 * UserTypeInfo. Each class only stores what the caller sets through plain getters and setters,
 * with no checks, so any field left unset stays null.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The body of the batch cloud-user delete: a PatchDelete whose mode tells which list selects the
 * users, "username" (userNameList) or "userType" (userTypeList, each entry optionally restoring
 * that type's default permission).
 */
@Keep
public class DeleteCloudUserReq {
    /**
     * Null until setPatchDelete is called.
     */
    private PatchDelete patchDelete;

    public PatchDelete getPatchDelete() {
        return patchDelete;
    }

    public void setPatchDelete(PatchDelete patchDelete) {
        this.patchDelete = patchDelete;
    }

    @Keep
    public static class PatchDelete {
        /**
         * Nothing here ties mode to a list; the caller fills the list that mode names and may
         * leave the other one null.
         */
        private String mode;
        private List<UserNameInfo> userNameList;
        private List<UserTypeInfo> userTypeList;

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public List<UserNameInfo> getUserNameList() {
            return userNameList;
        }

        public void setUserNameList(List<UserNameInfo> userNameList) {
            this.userNameList = userNameList;
        }

        public List<UserTypeInfo> getUserTypeList() {
            return userTypeList;
        }

        public void setUserTypeList(List<UserTypeInfo> userTypeList) {
            this.userTypeList = userTypeList;
        }
    }

    @Keep
    public static class UserNameInfo {
        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    @Keep
    public static class UserTypeInfo {
        private String userType;
        /**
         * A Boolean object, so null (left unset) stays distinct from an explicit false.
         */
        private Boolean restoreDefaultPermission;

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public Boolean getRestoreDefaultPermission() {
            return restoreDefaultPermission;
        }

        public void setRestoreDefaultPermission(Boolean restoreDefaultPermission) {
            this.restoreDefaultPermission = restoreDefaultPermission;
        }
    }
}
