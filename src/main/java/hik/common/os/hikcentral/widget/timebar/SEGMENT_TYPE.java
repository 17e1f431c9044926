package hik.common.os.hikcentral.widget.timebar;

/**
 * Kind of a recorded segment drawn on the time bar.
 */
enum SEGMENT_TYPE {
    NORMAL
}
