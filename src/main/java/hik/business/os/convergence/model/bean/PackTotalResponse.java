package hik.business.os.convergence.model.bean;

/**
 * The answer of the maintenance-package stock query (getOpsStockInfo): the callers keep it whole
 * (DeviceManager.packTotal, DeviceServer.packTotalResponse) and read none of its fields.
 */
public class PackTotalResponse {
}
