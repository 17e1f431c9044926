package hik.business.os.convergence.feature.site.detail.model

import ezpm.theme.ThemeAccessor

/**
 * ThemeAccessor.isDeviceSupported(model): whether one of the alarm hosts that
 * DeviceTypeUtils.isAlarmHostDevice names (AX Eco / low-power hosts) keeps the health row's tap
 * on the device detail screen (its one caller). Placeholder: which of those hosts are supported
 * is in no file, so none is (the caller's fallback: the row is not tappable).
 */
@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
fun ThemeAccessor.isDeviceSupported(model: SiteDeviceModel): Boolean = false
