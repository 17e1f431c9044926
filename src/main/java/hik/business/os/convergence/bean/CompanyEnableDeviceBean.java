/*
 * Holds a total and a used count read from JSON, plus two flags for promotion and device-package
 * state.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyEnableDeviceBean {
    @JsonProperty("total")
    private int total;
    @JsonProperty("usedCount")
    private int usedCount;

    private boolean isPromotion;
    private boolean hasDevicePackage;

    public boolean isPromotion() {
        return isPromotion;
    }

    public void setPromotion(boolean promotion) {
        isPromotion = promotion;
    }

    public boolean isHasDevicePackage() {
        return hasDevicePackage;
    }

    public void setHasDevicePackage(boolean hasDevicePackage) {
        this.hasDevicePackage = hasDevicePackage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }
}
