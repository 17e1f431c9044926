package hik.common.os.timebar;

/**
 * Zoom state of the clip time bar, whose base width is the width of one sub scale: the main
 * scale starts as wide as its sub scales together.
 */
class ClipScaleHandler extends ScaleHandler {

    public ClipScaleHandler(int subScaleWidth, int scaleLevel, int maxScaleLevel) {
        super(subScaleWidth, scaleLevel, maxScaleLevel);
    }

    @Override
    protected float initialMainScaleWidth(ScaleLevelInfo level, int baseWidth) {
        return (float) baseWidth * level.getSubScaleCount();
    }
}
