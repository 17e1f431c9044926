/*
 * Abstract base for intercom parameters; the channel number defaults to null.
 */
package hik.common.os.playersdk.param.abs

abstract class IntercomParam constructor(val channelNo: Int? = null)
