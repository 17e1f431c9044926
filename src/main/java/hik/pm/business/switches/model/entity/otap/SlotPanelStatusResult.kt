/*
 * Models a slot panel as a row-by-column layout whose gridInfo list holds cells, and each cell
 * lists its own elements; all three levels are Jackson-mapped records with hand-written equals,
 * hashCode and toString. Equality and hashing cascade downward: the outer class compares and
 * hashes its gridInfo list, which reaches GridInfo, and GridInfo does the same with its eleInfo
 * list and EleInfo. Because lists compare element by element in order, two panels holding the same
 * cells in a different order are unequal.
 */
package hik.pm.business.switches.model.entity.otap

import com.fasterxml.jackson.annotation.JsonProperty

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@NoArgConstructor
data class SlotPanelStatusResult(
    val ID: Int,
    val row: Int,
    val col: Int,
    val gridInfo: List<GridInfo>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotPanelStatusResult) return false

        if (ID != other.ID) return false
        if (row != other.row) return false
        if (col != other.col) return false
        // List equality checks the size, then each pair of GridInfo by position, and reaches
        // EleInfo.equals through each cell.
        if (gridInfo != other.gridInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ID
        result = 31 * result + row
        result = 31 * result + col
        // List.hashCode combines each GridInfo.hashCode in order, so swapping two cells usually
        // changes this value.
        result = 31 * result + gridInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "SlotPanelStatusResult(ID=${ID}, row=${row}, col=${col}, gridInfo=${gridInfo})"
    }

    @NoArgConstructor
    data class GridInfo(
        val row: Int,
        val col: Int,
        val eleInfo: List<EleInfo>,
        val panelPortSpacing: Int?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GridInfo) return false

            if (row != other.row) return false
            if (col != other.col) return false
            if (eleInfo != other.eleInfo) return false
            if (panelPortSpacing != other.panelPortSpacing) return false

            return true
        }

        override fun hashCode(): Int {
            var result = row
            result = 31 * result + col
            result = 31 * result + eleInfo.hashCode()
            // A null spacing hashes as 0, the same as a spacing of 0; equals still tells the two
            // apart, so only the hash collides.
            result = 31 * result + (panelPortSpacing ?: 0)
            return result
        }

        override fun toString(): String {
            return "GridInfo(row=${row}, col=${col}, eleInfo=${eleInfo}, panelPortSpacing=${panelPortSpacing})"
        }

        /**
         * Three properties read JSON keys with a p prefix (pPhyTyp, pID, pDispID) under shorter
         * Kotlin names; dispID is a nullable string, while id is an Int.
         */
        @NoArgConstructor
        data class EleInfo(
            val eleTyp: Int,
            @field:JsonProperty("pPhyTyp")
            val phyTyp: Int,
            @field:JsonProperty("pID")
            val id: Int,
            @field:JsonProperty("pDispID")
            val dispID: String?,
            val portDirection: String?,
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EleInfo) return false

                if (eleTyp != other.eleTyp) return false
                if (phyTyp != other.phyTyp) return false
                if (id != other.id) return false
                if (dispID != other.dispID) return false
                if (portDirection != other.portDirection) return false

                return true
            }

            override fun hashCode(): Int {
                // Uses the same 31-fold scheme as the outer classes: eleTyp 1 and phyTyp 2 give
                // 31*1+2 = 33 before id is folded in.
                var result = eleTyp
                result = 31 * result + phyTyp
                result = 31 * result + id
                result = 31 * result + (dispID?.hashCode() ?: 0)
                result = 31 * result + (portDirection?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "EleInfo(eleTyp=${eleTyp}, phyTyp=${phyTyp}, id=${id}, dispID=${dispID}, portDirection=${portDirection})"
            }
        }
    }
}
