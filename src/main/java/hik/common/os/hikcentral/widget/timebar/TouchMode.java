package hik.common.os.hikcentral.widget.timebar;

/**
 * What the current touch on the time bar is doing: nothing yet, a tap, a drag or a pinch zoom.
 */
enum TouchMode {
    NONE,
    CLICK,
    MOVE,
    ZOOM
}
