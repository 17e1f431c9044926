/*
 * Carries company and site ids, plus a topology id that may be null.
 */
package hik.pm.business.switches.model.entity.cloud

class TopologyRequest(val companyId: String, val siteId: String, val topologyId: String?)
