package hik.common.os.web.https

/**
 * HTTP basic authentication
 */
const val REALM = "ipsc@host.com"
