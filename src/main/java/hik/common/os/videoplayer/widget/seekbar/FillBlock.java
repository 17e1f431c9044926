/*
 * Holds one filled span on a bar: its start and end x values and the IDrawSegment that paints it,
 * with no check that start comes before end.
 */
package hik.common.os.videoplayer.widget.seekbar;

/**
 * 填充块类
 */
public class FillBlock {

    public FillBlock() {
    }

    /**
     * The float coordinates are widened to double; the segment stays null until setSegment is
     * called.
     */
    public FillBlock(float startXValue, float endXValue, int resourceId) {
        this.startXValue = startXValue;
        this.endXValue = endXValue;
    }

    /**
     * 开始位置的 X 轴坐标
     */
    double startXValue;

    /**
     * 结束位置的 X 轴坐标
     */
    double endXValue;
    /**
     * 需要绘制的时间条的绘制实现类
     */
    private IDrawSegment timeBarSegment;

    public double getEndXValue() {
        return endXValue;
    }

    public IDrawSegment getSegment() {
        return timeBarSegment;
    }

    public double getStartXValue() {
        return startXValue;
    }

    public void setEndXValue(double endXValue) {
        this.endXValue = endXValue;
    }

    public void setSegment(IDrawSegment timeBarSegment) {
        this.timeBarSegment = timeBarSegment;
    }

    public void setStartXValue(double startXValue) {
        this.startXValue = startXValue;
    }
}
