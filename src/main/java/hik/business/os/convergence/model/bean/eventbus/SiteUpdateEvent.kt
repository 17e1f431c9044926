/*
 * Holds one site id string and implements Serializable, so Java serialization can write it out.
 */
package hik.business.os.convergence.model.bean.eventbus

import java.io.Serializable

class SiteUpdateEvent(val siteId: String) : Serializable
