/*
 * Gson fills the status fields from the base class and the page from the "CloudUserManageList"
 * object. That object's "List" key holds the users as CloudUserManageResp entries.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the cloud user search (ISAPI/Security/CloudUserManage/users/byCond, JSON): the
 * search id the request carried (see CloudUserManageCondReq) and the users on the page.
 */
@Keep
public class CloudUserManageListCondResp extends BaseResponseStatusResp {

    @SerializedName("CloudUserManageList")
    private CloudUserManageList cloudUserManageList;

    public CloudUserManageList getCloudUserManageList() {
        return cloudUserManageList;
    }

    public void setCloudUserManageList(CloudUserManageList cloudUserManageList) {
        this.cloudUserManageList = cloudUserManageList;
    }

    @Keep
    public static class CloudUserManageList {
        /**
         * Null when the panel omits it. The user list likewise stays null, not empty, for a page
         * that has no "List" key.
         */
        private String searchID;

        /**
         * Each entry also extends the status class, so its statusCode stays at the default 1 when
         * the entry carries no status of its own.
         */
        @SerializedName("List")
        private List<CloudUserManageResp> list;

        public String getSearchID() {
            return searchID;
        }

        public void setSearchID(String searchID) {
            this.searchID = searchID;
        }

        public List<CloudUserManageResp> getList() {
            return list;
        }

        public void setList(List<CloudUserManageResp> list) {
            this.list = list;
        }
    }
}
