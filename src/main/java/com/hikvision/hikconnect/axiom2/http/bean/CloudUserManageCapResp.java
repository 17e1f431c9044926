/*
 * Gson reads the "CloudUserManage" JSON object through the annotated field into nested holders.
 * CloudUserManage keeps the three length ranges and the temporary operator part, and
 * TemporaryLocalOperatorCap keeps the longest validity period. Each part the panel leaves out
 * stays null, so a caller walks the chain with a null check at every step.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The cloud user capability of the panel (JSON): the allowed lengths of the user name and of the
 * keypad and duress passwords and, for temporary local operators, the longest validity period.
 */
@Keep
public class CloudUserManageCapResp implements IsapiData {

    /**
     * The annotation binds the capitalised JSON key to this field. The nested classes' fields
     * carry no annotation, so their names must match the JSON keys exactly.
     */
    @SerializedName("CloudUserManage")
    private CloudUserManage cloudUserManage;

    public CloudUserManage getCloudUserManage() {
        return cloudUserManage;
    }

    public void setCloudUserManage(CloudUserManage cloudUserManage) {
        this.cloudUserManage = cloudUserManage;
    }

    @Keep
    public static class CloudUserManage {
        private RangeResp userName;
        private RangeResp keypadPassword;
        private RangeResp duressPassword;
        private TemporaryLocalOperatorCap temporaryLocalOperator;

        public RangeResp getUserName() {
            return userName;
        }

        public void setUserName(RangeResp userName) {
            this.userName = userName;
        }

        public RangeResp getKeypadPassword() {
            return keypadPassword;
        }

        public void setKeypadPassword(RangeResp keypadPassword) {
            this.keypadPassword = keypadPassword;
        }

        public RangeResp getDuressPassword() {
            return duressPassword;
        }

        public void setDuressPassword(RangeResp duressPassword) {
            this.duressPassword = duressPassword;
        }

        public TemporaryLocalOperatorCap getTemporaryLocalOperator() {
            return temporaryLocalOperator;
        }

        public void setTemporaryLocalOperator(TemporaryLocalOperatorCap temporaryLocalOperator) {
            this.temporaryLocalOperator = temporaryLocalOperator;
        }
    }

    @Keep
    public static class TemporaryLocalOperatorCap {
        /**
         * An Integer rather than int, so a panel that omits the limit leaves null here instead of
         * 0.
         */
        private Integer maxValidTimeSpan;

        public Integer getMaxValidTimeSpan() {
            return maxValidTimeSpan;
        }

        public void setMaxValidTimeSpan(Integer maxValidTimeSpan) {
            this.maxValidTimeSpan = maxValidTimeSpan;
        }
    }
}
