package switchapi

/**
 * The switch module's network config that SwitchNetworkService.getNetworkConfig() hands out.
 * Written from its callers: no file reads a member of it, so it holds none.
 */
class BarcodeDecoder
