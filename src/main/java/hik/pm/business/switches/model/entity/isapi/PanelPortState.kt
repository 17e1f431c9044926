/*
 * The three states a panel port can show: connected, disconnected or faulty.
 */
package hik.pm.business.switches.model.entity.isapi

enum class PanelPortState {
    CONNECT, DISCONNECT, FAULT
}
