/*
 * Maps each ViewType constant's ordinal to a case number from 1 to 4 for switch lookups; any
 * ordinal not set stays 0. Each entry sits in its own try, so a constant missing at run time
 * (NoSuchFieldError) only leaves its slot at 0.
 */
package hik.business.os.convergence.feature.me.company.viewmodel;

public abstract class ViewTypeSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CompleteCompanyInfoViewModel.ViewType.values().length];
        try {
            mapping[CompleteCompanyInfoViewModel.ViewType.All.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CompleteCompanyInfoViewModel.ViewType.AddressOnly.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CompleteCompanyInfoViewModel.ViewType.CompanyNameAndAddress.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CompleteCompanyInfoViewModel.ViewType.CompanyNameOnly.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
