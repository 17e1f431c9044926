/*
 * Maps day-cell states to integer codes; STATE_NORMAL and BG_STATE_NORMAL both use 0.
 */
package hik.common.os.commonwidget.calenderpicker.enums

enum class DayStateEnum(val value: Int){

    STATE_NORMAL(0),

    STATE_SELECTED(1),

    BG_STATE_NORMAL(0),

    BG_STATE_FULL(17),

    BG_STATE_LEFT(18),

    BG_STATE_RIGHT(19);

}
