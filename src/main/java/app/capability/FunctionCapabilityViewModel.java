/*
 * Holds sixteen on/off capability flags as one immutable value, with NONE as the all-false
 * instance. Each flag is a public final field set once by the constructor, so a built instance
 * never changes and can be shared. equals and hashCode both read every flag, so two instances with
 * the same sixteen values are equal and hash alike, and toString prints each flag under an
 * "is"-prefixed label. Field order is the contract: the constructor parameters, NONE's argument
 * list, the equals checks, the hashCode chain and the toString labels all follow it, so a new flag
 * must go into all five in the same position.
 */
package app.capability;

public final class FunctionCapabilityViewModel {
    /**
     * Every flag is false, so it equals any other instance built from sixteen false arguments.
     */
    public static final FunctionCapabilityViewModel NONE;

    public final boolean authenticated;
    public final boolean cloudStorageSupported;
    public final boolean healthyMonitorSupported;
    public final boolean employeeManageSupported;
    public final boolean coBrandingSupported;
    public final boolean viewPriceListSupported;
    public final boolean buyOrActivatedPackageSupported;
    public final boolean siteManagerSupported;
    public final boolean temperatureMeasurementSupported;
    public final boolean passengerFlowStatisticsSupported;
    public final boolean cloudAttendanceSupported;
    public final boolean bindDppSupported;
    public final boolean remoteMaintenanceSupported;
    public final boolean activityAuthenticationGetCoBrandingFreeSupported;
    public final boolean personalRecommendedSupported;
    /**
     * The last flag everywhere: compared last in equals, added rather than chained in hashCode,
     * and printed last in toString.
     */
    public final boolean foundEnable;

    static {
        NONE = new FunctionCapabilityViewModel(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
    }

    /**
     * Parameters map by position onto the fields of the same name without the "is" prefix. Since
     * all are plain booleans, two swapped arguments raise no error, so callers must keep this
     * order.
     */
    public FunctionCapabilityViewModel(boolean isAuthenticated, boolean isCloudStorageSupported, boolean isHealthyMonitorSupported, boolean isEmployeeManageSupported, boolean isCoBrandingSupported, boolean isViewPriceListSupported, boolean isBuyOrActivatedPackageSupported, boolean isSiteManagerSupported, boolean isTemperatureMeasurementSupported, boolean isPassengerFlowStatisticsSupported, boolean isCloudAttendanceSupported, boolean isBindDppSupported, boolean isRemoteMaintenanceSupported, boolean isActivityAuthenticationGetCoBrandingFreeSupported, boolean isPersonalRecommendedSupported, boolean isFoundEnable) {
        this.authenticated = isAuthenticated;
        this.cloudStorageSupported = isCloudStorageSupported;
        this.healthyMonitorSupported = isHealthyMonitorSupported;
        this.employeeManageSupported = isEmployeeManageSupported;
        this.coBrandingSupported = isCoBrandingSupported;
        this.viewPriceListSupported = isViewPriceListSupported;
        this.buyOrActivatedPackageSupported = isBuyOrActivatedPackageSupported;
        this.siteManagerSupported = isSiteManagerSupported;
        this.temperatureMeasurementSupported = isTemperatureMeasurementSupported;
        this.passengerFlowStatisticsSupported = isPassengerFlowStatisticsSupported;
        this.cloudAttendanceSupported = isCloudAttendanceSupported;
        this.bindDppSupported = isBindDppSupported;
        this.remoteMaintenanceSupported = isRemoteMaintenanceSupported;
        this.activityAuthenticationGetCoBrandingFreeSupported = isActivityAuthenticationGetCoBrandingFreeSupported;
        this.personalRecommendedSupported = isPersonalRecommendedSupported;
        this.foundEnable = isFoundEnable;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns at once, before any flag is read.
        if (this == obj) {
            return true;
        }
        // Also rejects null, because instanceof is false for null; the class is final, so no
        // subclass with extra state can pass this check.
        if (!(obj instanceof FunctionCapabilityViewModel)) {
            return false;
        }
        FunctionCapabilityViewModel functionCapabilityViewModel = (FunctionCapabilityViewModel) obj;
        // Flags are compared in field order and the first mismatch returns false. For example, two
        // instances that differ only in bindDppSupported pass eleven checks and fail at the
        // twelfth.
        if (this.authenticated != functionCapabilityViewModel.authenticated) {
            return false;
        }
        if (this.cloudStorageSupported != functionCapabilityViewModel.cloudStorageSupported) {
            return false;
        }
        if (this.healthyMonitorSupported != functionCapabilityViewModel.healthyMonitorSupported) {
            return false;
        }
        if (this.employeeManageSupported != functionCapabilityViewModel.employeeManageSupported) {
            return false;
        }
        if (this.coBrandingSupported != functionCapabilityViewModel.coBrandingSupported) {
            return false;
        }
        if (this.viewPriceListSupported != functionCapabilityViewModel.viewPriceListSupported) {
            return false;
        }
        if (this.buyOrActivatedPackageSupported != functionCapabilityViewModel.buyOrActivatedPackageSupported) {
            return false;
        }
        if (this.siteManagerSupported != functionCapabilityViewModel.siteManagerSupported) {
            return false;
        }
        if (this.temperatureMeasurementSupported != functionCapabilityViewModel.temperatureMeasurementSupported) {
            return false;
        }
        if (this.passengerFlowStatisticsSupported != functionCapabilityViewModel.passengerFlowStatisticsSupported) {
            return false;
        }
        if (this.cloudAttendanceSupported != functionCapabilityViewModel.cloudAttendanceSupported) {
            return false;
        }
        if (this.bindDppSupported != functionCapabilityViewModel.bindDppSupported) {
            return false;
        }
        if (this.remoteMaintenanceSupported != functionCapabilityViewModel.remoteMaintenanceSupported) {
            return false;
        }
        if (this.activityAuthenticationGetCoBrandingFreeSupported != functionCapabilityViewModel.activityAuthenticationGetCoBrandingFreeSupported) {
            return false;
        }
        if (this.personalRecommendedSupported != functionCapabilityViewModel.personalRecommendedSupported) {
            return false;
        }
        return this.foundEnable == functionCapabilityViewModel.foundEnable;
    }

    @Override
    public final int hashCode() {
        // The innermost seed is Boolean.hashCode(authenticated) times 31, which is 1231 * 31 =
        // 38161 when true or 1237 * 31 = 38347 when false. Each enclosing hashBoolCombine call
        // then gets the running value, 31 and the next flag, working outward from
        // cloudStorageSupported to personalRecommendedSupported.
        int hash = unnamed.CommonUtils2.hashBoolCombine(unnamed.CommonUtils2.hashBoolCombine(unnamed.CommonUtils2.hashBoolCombine(unnamed.CommonUtils2.hashBoolCombine(unnamed.CommonUtils2.hashBoolCombine(unnamed.CommonUtils2.hashBoolCombine(unnamed.CommonUtils2.hashBoolCombine(unnamed.CommonUtils2.hashBoolCombine(unnamed.CommonUtils2.hashBoolCombine(unnamed.CommonUtils2.hashBoolCombine(unnamed.CommonUtils2.hashBoolCombine(unnamed.CommonUtils2.hashBoolCombine(unnamed.CommonUtils2.hashBoolCombine(unnamed.CommonUtils2.hashBoolCombine(Boolean.hashCode(this.authenticated) * 31, 31, this.cloudStorageSupported), 31, this.healthyMonitorSupported), 31, this.employeeManageSupported), 31, this.coBrandingSupported), 31, this.viewPriceListSupported), 31, this.buyOrActivatedPackageSupported), 31, this.siteManagerSupported), 31, this.temperatureMeasurementSupported), 31, this.passengerFlowStatisticsSupported), 31, this.cloudAttendanceSupported), 31, this.bindDppSupported), 31, this.remoteMaintenanceSupported), 31, this.activityAuthenticationGetCoBrandingFreeSupported), 31, this.personalRecommendedSupported);
        // The hash of foundEnable (1231 or 1237) is added to the chained value with no further
        // multiply.
        return Boolean.hashCode(this.foundEnable) + hash;
    }

    @Override
    public final String toString() {
        // The builder opens with the class name and first label, the next two labels and the first
        // two flags. Each later call passes a flag, the next label, the following flag and the
        // label after that, which keeps labels and values paired in field order.
        StringBuilder builder = ezpm.strings.TextUtils2.newBuilderWithBooleans("FunctionCapabilityViewModel(isAuthenticated=", ", isCloudStorageSupported=", ", isHealthyMonitorSupported=", this.authenticated, this.cloudStorageSupported);
        app.text2.Helpers.appendBooleans(builder, this.healthyMonitorSupported, ", isEmployeeManageSupported=", this.employeeManageSupported, ", isCoBrandingSupported=");
        app.text2.Helpers.appendBooleans(builder, this.coBrandingSupported, ", isViewPriceListSupported=", this.viewPriceListSupported, ", isBuyOrActivatedPackageSupported=");
        app.text2.Helpers.appendBooleans(builder, this.buyOrActivatedPackageSupported, ", isSiteManagerSupported=", this.siteManagerSupported, ", isTemperatureMeasurementSupported=");
        app.text2.Helpers.appendBooleans(builder, this.temperatureMeasurementSupported, ", isPassengerFlowStatisticsSupported=", this.passengerFlowStatisticsSupported, ", isCloudAttendanceSupported=");
        app.text2.Helpers.appendBooleans(builder, this.cloudAttendanceSupported, ", isBindDppSupported=", this.bindDppSupported, ", isRemoteMaintenanceSupported=");
        app.text2.Helpers.appendBooleans(builder, this.remoteMaintenanceSupported, ", isActivityAuthenticationGetCoBrandingFreeSupported=", this.activityAuthenticationGetCoBrandingFreeSupported, ", isPersonalRecommendedSupported=");
        // The closing call adds personalRecommendedSupported, the foundEnable label and value, and
        // the final ")".
        return app.device.CommonUtils2.buildBoolString(builder, this.personalRecommendedSupported, ", isFoundEnable=", this.foundEnable, ")");
    }
}
