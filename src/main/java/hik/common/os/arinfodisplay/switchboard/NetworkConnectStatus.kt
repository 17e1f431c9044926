/*
 * Three network load levels: Smooth, Busy and Congested.
 */
package hik.common.os.arinfodisplay.switchboard

enum class NetworkConnectStatus { Smooth, Busy, Congested }
