/*
 * Groups a panel's row and column counts with its replaceable list of port entries.
 */
package hik.pm.business.switches.model.entity

data class PanelInfoModel(val rowCount: Int, val columnCount: Int, var elementList: List<PanelInfoElementModel>)
