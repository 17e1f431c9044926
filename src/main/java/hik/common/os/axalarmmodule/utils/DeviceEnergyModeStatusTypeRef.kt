/*
 * Jackson TypeReference that reads cached energy-mode JSON back into a DeviceEnergyModeStatusResp.
 */
package hik.common.os.axalarmmodule.utils

import com.fasterxml.jackson.core.type.TypeReference

import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp

class DeviceEnergyModeStatusTypeRef : TypeReference<DeviceEnergyModeStatusResp>()
