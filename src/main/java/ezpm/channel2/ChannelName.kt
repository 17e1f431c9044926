/*
 * Holds a single immutable channel name string and has no behaviour.
 */
package ezpm.channel2

class ChannelName(val channelName: String)
