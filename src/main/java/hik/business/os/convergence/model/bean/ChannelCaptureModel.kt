/*
 * Pairs a ChannelCapture with a permission string, and neither property is nullable.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
class ChannelCaptureModel(val channelCapture:ChannelCapture, val permission:String)
