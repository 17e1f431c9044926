/*
 * Turns marching-squares segments into an outline Path. fromSegments links segments that share
 * rounded end points into closed contours and drops open or short traces. It then simplifies each
 * contour of three or more points with Douglas-Peucker, using a tolerance scaled by its perimeter,
 * runs the Chaikin pass, and adds the result as a closed sub-path. The used flag on each Edge is
 * the shared state that keeps a segment out of more than one contour.
 */
package hik.common.os.videoplayer.view.picturesearch.contour;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ApproxPolyDpChaikin {
    /**
     * Zero passes, so chaikinClosed only strips a repeated closing point and the simplified
     * polygon is drawn as it is.
     */
    private static final int CHAIKIN_ITERATIONS = 0;
    private static final int KEY_SCALE = 1000;
    private static final float SIMPLIFY_MIN_EPSILON = 0.35f;
    /**
     * The tolerance is the larger of 0.35 and perimeter times 0.0008. A 100-unit contour gets
     * max(0.35, 0.08) = 0.35, and a 1000-unit one gets 0.8.
     */
    private static final float SIMPLIFY_PERIMETER_RATIO = 8.0E-4f;

    private ApproxPolyDpChaikin() {
    }

    public static final class Edge {
        final MarchingSquares.Point end;
        final MarchingSquares.Point start;
        /**
         * Set when a trace takes the edge and never reset, so each edge joins at most one contour.
         */
        boolean used;

        public Edge(MarchingSquares.Point start, MarchingSquares.Point end) {
            this.start = start;
            this.end = end;
        }
    }

    public static Path fromSegments(List<MarchingSquares.Segment> segments) {
        Path path = new Path();
        for (List<MarchingSquares.Point> contour : contours(segments)) {
            if (contour.size() >= 3) {
                float epsilon = Math.max(SIMPLIFY_MIN_EPSILON, perimeter(contour, true) * SIMPLIFY_PERIMETER_RATIO);
                path.addPath(toClosedPath(chaikinClosed(approxPolyDpClosed(contour, epsilon), CHAIKIN_ITERATIONS)));
            }
        }
        return path;
    }

    // Links segments sharing an end point into closed contours.
    private static List<List<MarchingSquares.Point>> contours(List<MarchingSquares.Segment> segments) {
        // Each edge is filed under both end keys, so a trace can continue from either end whatever
        // direction the segment runs.
        Map<String, List<Edge>> edgesByPoint = new HashMap<>();
        List<Edge> edges = new ArrayList<>();
        for (MarchingSquares.Segment segment : segments) {
            Edge edge = new Edge(segment.start, segment.end);
            edges.add(edge);
            edgesByPoint.computeIfAbsent(key(edge.start), k -> new ArrayList<>()).add(edge);
            edgesByPoint.computeIfAbsent(key(edge.end), k -> new ArrayList<>()).add(edge);
        }
        List<List<MarchingSquares.Point>> result = new ArrayList<>();
        Iterator<Edge> it = edges.iterator();
        while (it.hasNext()) {
            Edge edge = it.next();
            if (!edge.used) {
                List<MarchingSquares.Point> trace = trace(edge, edgesByPoint);
                float perimeter = perimeter(trace, false);
                // Keeps only traces that return to their first point, have more than three points
                // and have an open length of at least 16. A loop of four 1-unit segments has
                // length 4 and is dropped.
                if (isClosedContour(trace) && perimeter >= 16.0f) {
                    result.add(removeDuplicateTail(trace));
                }
            }
        }
        return result;
    }

    private static List<MarchingSquares.Point> trace(Edge edge, Map<String, List<Edge>> map) {
        List<MarchingSquares.Point> points = new ArrayList<>();
        MarchingSquares.Point start = edge.start;
        MarchingSquares.Point end = edge.end;
        Edge current = edge;
        points.add(start);
        // Each step marks the current edge used and appends its far end. It then continues with
        // the first unused edge filed under that end's key.
        while (!current.used) {
            boolean backAtStart = true;
            current.used = true;
            points.add(end);
            if (!samePoint(end, points.get(0))) {
                backAtStart = false;
            }
            // Closing needs more than three points, so a far end that matches the start after one
            // or two edges does not stop the walk.
            if (backAtStart && points.size() > 3) {
                return points;
            }
            List<Edge> candidates = map.get(key(end));
            if (candidates == null) {
                return points;
            }
            Iterator<Edge> it = candidates.iterator();
            Edge next = null;
            while (true) {
                if (it.hasNext()) {
                    Edge candidate = it.next();
                    if (!candidate.used) {
                        next = candidate;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (next == null) {
                return points;
            }
            // Segments have no fixed direction. If the next edge's start matches the current end,
            // the walk moves to that edge's end; otherwise it moves to its start.
            end = samePoint(next.start, end) ? next.end : next.start;
            current = next;
        }
        return points;
    }

    private static boolean isClosedContour(List<MarchingSquares.Point> list) {
        return list.size() > 3 && samePoint(list.get(0), list.get(list.size() - 1));
    }

    private static List<MarchingSquares.Point> approxPolyDpClosed(List<MarchingSquares.Point> list, float epsilon) {
        List<MarchingSquares.Point> points = new ArrayList<>(removeDuplicateTail(list));
        if (points.size() < 4) {
            return points;
        }
        // Repeats the first point at the end so that Douglas-Peucker keeps it as a fixed end and
        // also simplifies the closing edge. The repeat is stripped again afterwards.
        points.add(points.get(0));
        return removeDuplicateTail(douglasPeucker(points, epsilon));
    }

    /**
     * Finds the interior point farthest from the chord between the two ends. If that point is
     * within epsilon, only the ends remain; otherwise each half, split at that point, is
     * simplified and the halves are joined. With ends (0,0) and (10,0) and one interior point
     * (5,3), distance 3 exceeds epsilon 0.35, so the result is (0,0), (5,3), (10,0); with (5,0.2)
     * instead, only the two ends would remain.
     */
    private static List<MarchingSquares.Point> douglasPeucker(List<MarchingSquares.Point> list, float epsilon) {
        if (list.size() < 3) {
            return new ArrayList<>(list);
        }
        MarchingSquares.Point first = list.get(0);
        MarchingSquares.Point last = list.get(list.size() - 1);
        float maxDistance = 0.0f;
        int distance = -1;
        for (int i = 1; i < list.size() - 1; i++) {
            float perpendicularDistance = perpendicularDistance(list.get(i), first, last);
            if (perpendicularDistance > maxDistance) {
                maxDistance = perpendicularDistance;
                distance = i;
            }
        }
        // distance stays -1 only when every interior point lies on the chord, so that case also
        // collapses to the two ends.
        if (maxDistance <= epsilon || distance == -1) {
            List<MarchingSquares.Point> endPoints = new ArrayList<>();
            endPoints.add(first);
            endPoints.add(last);
            return endPoints;
        }
        List<MarchingSquares.Point> head = douglasPeucker(list.subList(0, distance + 1), epsilon);
        List<MarchingSquares.Point> tail = douglasPeucker(list.subList(distance, list.size()), epsilon);
        List<MarchingSquares.Point> merged = new ArrayList<>(head);
        // The split point is the last of head and the first of tail.
        merged.remove(merged.size() - 1);
        merged.addAll(tail);
        return merged;
    }

    /**
     * Returns the distance to the infinite line through both ends, as the cross-product magnitude
     * over the line length. Ends closer than 0.0001 give no line, so the straight distance to
     * lineStart is used instead.
     */
    private static float perpendicularDistance(MarchingSquares.Point point, MarchingSquares.Point lineStart, MarchingSquares.Point lineEnd) {
        float dx = lineEnd.x - lineStart.x;
        float dy = lineEnd.y - lineStart.y;
        float length = (float) Math.sqrt((dy * dy) + (dx * dx));
        if (length < 1.0E-4f) {
            return distance(point, lineStart);
        }
        float cross = (dy * point.x) - (dx * point.y);
        return Math.abs((lineEnd.x * lineStart.y) + cross - (lineEnd.y * lineStart.x)) / length;
    }

    /**
     * Each pass replaces every edge of the closed ring with its quarter and three-quarter points,
     * doubling the count. For example, edge (0,0)-(4,0) gives (1,0) and (3,0).
     */
    private static List<MarchingSquares.Point> chaikinClosed(List<MarchingSquares.Point> list, int iterations) {
        List<MarchingSquares.Point> current = new ArrayList<>(removeDuplicateTail(list));
        for (int iteration = 0; iteration < iterations && current.size() > 2; iteration++) {
            List<MarchingSquares.Point> smoothed = new ArrayList<>(current.size() * 2);
            for (int i = 0; i < current.size(); i++) {
                MarchingSquares.Point point = current.get(i);
                MarchingSquares.Point next = current.get((i + 1) % current.size());
                smoothed.add(new MarchingSquares.Point((point.x * 0.75f) + (next.x * 0.25f), (point.y * 0.75f) + (next.y * 0.25f)));
                smoothed.add(new MarchingSquares.Point((point.x * 0.25f) + (next.x * 0.75f), (point.y * 0.25f) + (next.y * 0.75f)));
            }
            current = smoothed;
        }
        return current;
    }

    private static List<MarchingSquares.Point> removeDuplicateTail(List<MarchingSquares.Point> list) {
        List<MarchingSquares.Point> arrayList = new ArrayList<>(list);
        if (arrayList.size() > 1 && samePoint(arrayList.get(0), arrayList.get(arrayList.size() - 1))) {
            arrayList.remove(arrayList.size() - 1);
        }
        return arrayList;
    }

    private static boolean samePoint(MarchingSquares.Point point, MarchingSquares.Point other) {
        return key(point).equals(key(other));
    }

    // Rounds to thousandths so that nearly equal points share a key.
    private static String key(MarchingSquares.Point point) {
        // The point (0.5, 3.25) gives "500:3250", and points that round to the same thousandths
        // share a key.
        return Math.round(point.x * 1000.0f) + ":" + Math.round(point.y * 1000.0f);
    }

    private static float perimeter(List<MarchingSquares.Point> list, boolean closed) {
        if (list.size() < 2) {
            return 0.0f;
        }
        // When closed is true, the modulo also measures the edge from the last point back to the
        // first.
        int size = closed ? list.size() : list.size() - 1;
        float total = 0.0f;
        for (int i = 0; i < size; i++) {
            MarchingSquares.Point point = list.get(i);
            total += distance(point, list.get((i + 1) % list.size()));
        }
        return total;
    }

    private static float distance(MarchingSquares.Point point, MarchingSquares.Point other) {
        float dx = point.x - other.x;
        float dy = point.y - other.y;
        return (float) Math.sqrt((dy * dy) + (dx * dx));
    }

    private static Path toClosedPath(List<MarchingSquares.Point> list) {
        Path path = new Path();
        if (list.isEmpty()) {
            return path;
        }
        path.moveTo(list.get(0).x, list.get(0).y);
        for (int i = 1; i < list.size(); i++) {
            MarchingSquares.Point point = list.get(i);
            path.lineTo(point.x, point.y);
        }
        // close() adds the final edge back to the first point.
        path.close();
        return path;
    }
}
