/*
 * Holds a box's cloud storage summary: name, camera count, online status, expiry given three ways
 * and a list of storage packages. There are no mapping annotations, so a bean mapper binds each
 * field by its getter and setter names. Pack is an inner class, not static, so code that creates
 * one needs an enclosing box, as in box.new Pack(). Java serialization of a Pack also writes that
 * enclosing box.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;
import java.util.List;

public class CloudStorageBoxBean implements Serializable {
    private String boxName;
    private int cameraNo;
    /**
     * expireDate, expireDay and expireTime are set separately; no setter keeps them in step with
     * the others.
     */
    private String expireDate;
    private int expireDay;
    private int expireTime;
    private int onlineStatus;
    /**
     * Stored as passed and null until set; the getter returns the same list, so changes made to it
     * show in this object.
     */
    private List<Pack> packages;

    public String getBoxName() {
        return this.boxName;
    }

    public int getCameraNo() {
        return this.cameraNo;
    }

    public String getExpireDate() {
        return this.expireDate;
    }

    public int getExpireDay() {
        return this.expireDay;
    }

    public int getExpireTime() {
        return this.expireTime;
    }

    public int getOnlineStatus() {
        return this.onlineStatus;
    }

    public List<Pack> getPackages() {
        return this.packages;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public void setCameraNo(int cameraNo) {
        this.cameraNo = cameraNo;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPackages(List<Pack> packages) {
        this.packages = packages;
    }

    public class Pack implements Serializable {
        private int effectTime;
        private int expireTime;
        private int status;
        private int storageTime;
        /**
         * Read together with storageTime; the unit codes are not defined in this class.
         */
        private int storageTimeUnit;

        public int getEffectTime() {
            return this.effectTime;
        }

        public int getExpireTime() {
            return this.expireTime;
        }

        public int getStatus() {
            return this.status;
        }

        public int getStorageTime() {
            return this.storageTime;
        }

        public int getStorageTimeUnit() {
            return this.storageTimeUnit;
        }

        public void setEffectTime(int effectTime) {
            this.effectTime = effectTime;
        }

        public void setExpireTime(int expireTime) {
            this.expireTime = expireTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStorageTime(int storageTime) {
            this.storageTime = storageTime;
        }

        public void setStorageTimeUnit(int storageTimeUnit) {
            this.storageTimeUnit = storageTimeUnit;
        }
    }
}
