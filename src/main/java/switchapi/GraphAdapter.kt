package switchapi

/**
 * The per-site object that SwitchNetworkService.getNetworkRequest(siteId) hands out.
 * Written from its callers: no file reads a member of it, so it holds none.
 */
class GraphAdapter(siteId: String)
