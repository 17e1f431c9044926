/*
 * Empty marker interface: implementing it adds no members or behavior.
 */
package hik.common.os.deviceaccess.entry.device.devicemodel

interface IDeviceModel
