package hik.common.os.axalarmmodule.main.model

/**
 * A device row of the deprecated [hik.common.os.axalarmmodule.main.AXEcoOldContract] layout
 * (`View.showDevice(list)`). No view implements that contract and no file builds or reads such a
 * row, so the class carries no members.
 */
class DeviceInfo
