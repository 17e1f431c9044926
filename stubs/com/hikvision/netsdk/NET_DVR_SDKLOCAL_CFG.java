// Stand-in for the vendor's network device SDK (NET_DVR_SDKLOCAL_CFG), which no registry serves; written for this
// project from its callers, with only the members they use.
package com.hikvision.netsdk;

/** The SDK's local settings. */
public class NET_DVR_SDKLOCAL_CFG {
    public byte byEnableAbilityParse;
}
