/*
 * Separates IPC devices from all other, Default, devices.
 */
package hik.common.os.arinfodisplay.switchboard

enum class DeviceType { Default, IPC }
