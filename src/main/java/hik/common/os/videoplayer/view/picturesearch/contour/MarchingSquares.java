/*
 * Extracts iso-lines from a grid of float values with marching squares. trace walks each 2x2 cell
 * and builds a 4-bit mask from the corners that reach the threshold. It places crossing points on
 * the cell edges by linear interpolation and emits one or two segments per cell in grid
 * coordinates. toPath draws those segments without joining them.
 */
package hik.common.os.videoplayer.view.picturesearch.contour;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class MarchingSquares {
    private MarchingSquares() {
    }

    public static final class Point {
        public final float x;
        public final float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    public static final class Segment {
        public final Point end;
        public final Point start;

        public Segment(Point start, Point end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * values is read row-major as values[y * width + row], so it needs at least width * height
     * entries. A width or height under 2 yields no segments.
     */
    public static List<Segment> trace(float[] values, int width, int height, float threshold) {
        List<Segment> segments = new ArrayList<>();
        for (int y = 0; y < height - 1; y++) {
            int row = 0;
            while (row < width - 1) {
                int index = (y * width) + row;
                float intensityA = values[index];
                float intensityB = values[index + 1];
                int lowerIndex = ((y + 1) * width) + row;
                float intensityC = values[lowerIndex + 1];
                float intensityD = values[lowerIndex];
                // Bits: top-left 8, top-right 4, bottom-right 2, bottom-left 1.
                int result = intensityA >= threshold ? 8 : 0;
                if (intensityB >= threshold) {
                    result |= 4;
                }
                if (intensityC >= threshold) {
                    result |= 2;
                }
                if (intensityD >= threshold) {
                    result |= 1;
                }
                // Masks 0 and 15 mean that all corners are on one side, so no line crosses the
                // cell.
                if (result != 0 && result != 15) {
                    float left = row;
                    float top = y;
                    float right = left + 1.0f;
                    float bottom = top + 1.0f;
                    // All four edge points are computed, even though each case uses only two of
                    // them.
                    Point pointTop = interpolate(left, top, right, top, intensityA, intensityB, threshold);
                    Point pointRight = interpolate(right, top, right, bottom, intensityB, intensityC, threshold);
                    Point pointBottom = interpolate(left, bottom, right, bottom, intensityD, intensityC, threshold);
                    Point pointLeft = interpolate(left, top, left, bottom, intensityA, intensityD, threshold);
                    // Complementary masks such as 1 and 14 cut the same corner and produce the
                    // same segment, so segment direction does not show which side is inside. Masks
                    // 5 and 10 are split into two corner cuts without sampling the cell centre.
                    switch (result) {
                        case 1:
                        case 14:
                            segments.add(new Segment(pointLeft, pointBottom));
                            break;
                        case 2:
                        case 13:
                            segments.add(new Segment(pointBottom, pointRight));
                            break;
                        case 3:
                        case 12:
                            segments.add(new Segment(pointLeft, pointRight));
                            break;
                        case 4:
                        case 11:
                            segments.add(new Segment(pointTop, pointRight));
                            break;
                        case 5:
                            segments.add(new Segment(pointTop, pointLeft));
                            segments.add(new Segment(pointBottom, pointRight));
                            break;
                        case 6:
                        case 9:
                            segments.add(new Segment(pointTop, pointBottom));
                            break;
                        case 7:
                        case 8:
                            segments.add(new Segment(pointTop, pointLeft));
                            break;
                        case 10:
                            segments.add(new Segment(pointTop, pointRight));
                            segments.add(new Segment(pointLeft, pointBottom));
                            break;
                        default:
                            break;
                    }
                }
                row++;
            }
        }
        return segments;
    }

    private static Point interpolate(float x1, float y1, float x2, float y2, float value1, float value2, float threshold) {
        float delta = value2 - value1;
        // t is where the threshold falls between the two values, clamped to [0, 1], and nearly
        // equal values take the midpoint. For example, values 0 and 1 with threshold 0.25 put the
        // point a quarter of the way from (x1, y1).
        float t = Math.max(0.0f, Math.min(1.0f, Math.abs(delta) < 1.0E-4f ? 0.5f : (threshold - value1) / delta));
        return new Point(((x2 - x1) * t) + x1, ((y2 - y1) * t) + y1);
    }

    public static Path toPath(List<Segment> list) {
        Path path = new Path();
        for (Segment segment : list) {
            // Each segment is its own sub-path, so no linking of contours happens here.
            path.moveTo(segment.start.x, segment.start.y);
            path.lineTo(segment.end.x, segment.end.y);
        }
        return path;
    }
}
