/*
 * Jackson-bound record of a company's device quota (total and usedCount) plus three boolean flags.
 * It has only getters and setters.
 */
package hik.common.b_os_hpcaccountcapability.model.business;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys with no matching property are skipped rather than failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyEnableDeviceBean {

    @JsonProperty("total")
    private int total;

    @JsonProperty("usedCount")
    private int usedCount;

    private boolean hasBuyHealthPool;

    private boolean hasDevicePackage;

    private boolean isPromotion;

    public int getTotal() {
        return total;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public boolean isHasBuyHealthPool() {
        return hasBuyHealthPool;
    }

    public boolean isHasDevicePackage() {
        return hasDevicePackage;
    }

    public void setHasBuyHealthPool(boolean hasBuyHealthPool) {
        this.hasBuyHealthPool = hasBuyHealthPool;
    }

    public void setHasDevicePackage(boolean hasDevicePackage) {
        this.hasDevicePackage = hasDevicePackage;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isPromotion() {
        return isPromotion;
    }

    public void setPromotion(boolean promotion) {
        isPromotion = promotion;
    }
}
