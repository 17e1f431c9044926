/*
 * Holds the single picture URL captured for a channel.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class ChannelCapture(val picUrl: String)
