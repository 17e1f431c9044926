package switchapi

/**
 * The per-site object that SwitchNetworkService.getNetworkState(siteId) hands out.
 * Written from its callers: no file reads a member of it, so it holds none.
 */
class GraphData(siteId: String)
