/*
 * Parameters naming a required site, with an optional device id and all-site flag.
 */
package hik.business.os.convergence.model.bean.param

class NotifyHCDeleteParam(val siteId: String, val deviceId: String?, val allSite: Boolean?)
