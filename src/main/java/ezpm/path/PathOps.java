package ezpm.path;

import android.widget.EditText;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

/**
 * Shortcuts for command sequences that recur when building vector paths.
 */
abstract public class PathOps {
    /**
     * Creates a path that moves to a point, then draws absolute horizontal and vertical lines and a relative
     * horizontal line.
     */
    public static PathBuilder createStepPath(final float x, final float y, final float toX, float toY, float dx) {
        // The final relative line starts from x = toX. For example, (0, 0, 10, 5, 3) ends at (13,
        // 5).
        PathBuilder path = new PathBuilder();
        path.moveTo(x, y);
        path.horizontalLineTo(toX);
        path.verticalLineTo(toY);
        path.horizontalLineToRelative(dx);
        return path;
    }

    /**
     * Each create* method returns a new builder whose first node is the move, so callers can keep
     * appending to it.
     */
    public static PathBuilder createHorizontalPath(float x, float y, float dx) {
        PathBuilder path = new PathBuilder();
        path.moveTo(x, y);
        path.horizontalLineToRelative(dx);
        return path;
    }

    public static PathBuilder createRelativeLine(float x, float y, float dx, float dy) {
        PathBuilder path = new PathBuilder();
        path.moveTo(x, y);
        path.lineToRelative(dx, dy);
        return path;
    }

    public static PathBuilder createMoveHorizontal(float x, float y, float toX) {
        PathBuilder path = new PathBuilder();
        path.moveTo(x, y);
        path.horizontalLineTo(toX);
        return path;
    }

    public static PathBuilder createLinePath(float x, float y, float toX, float toY) {
        PathBuilder path = new PathBuilder();
        path.moveTo(x, y);
        path.lineTo(toX, toY);
        return path;
    }

    /**
     * The vertical offset is measured from y. For example, (4, 2, 6) ends at (4, 8).
     */
    public static PathBuilder createMoveVertical(float x, float y, float dy) {
        PathBuilder path = new PathBuilder();
        path.moveTo(x, y);
        path.verticalLineToRelative(dy);
        return path;
    }

    /**
     * Mutates the given builder. Relative steps are measured from wherever the previous command
     * left the pen, so call order matters.
     */
    public static void verticalRelativeSteps(PathBuilder path, float dy, float dx, float toY, float nextDx) {
        path.verticalLineToRelative(dy);
        path.horizontalLineToRelative(dx);
        path.verticalLineTo(toY);
        path.horizontalLineToRelative(nextDx);
    }

    public static void verticalHorizontalSteps(PathBuilder path, float dy, float toX, float nextDy, float nextToX) {
        path.verticalLineToRelative(dy);
        path.horizontalLineTo(toX);
        path.verticalLineToRelative(nextDy);
        path.horizontalLineTo(nextToX);
    }

    public static void closeVerticalHorizontalVertical(PathBuilder path, float toY, float toX, float nextToY) {
        path.verticalLineTo(toY);
        path.horizontalLineTo(toX);
        path.verticalLineTo(nextToY);
        path.close();
    }

    public static void closeVerticalHorizontal(PathBuilder path, float dy, float dx, float toY) {
        path.verticalLineToRelative(dy);
        path.horizontalLineToRelative(dx);
        path.verticalLineTo(toY);
        path.close();
    }

    /**
     * Closing first ends the current subpath, so the move starts a separate one rather than
     * drawing a line to (x, y).
     */
    public static void closeMoveHorizontalVertical(PathBuilder path, float x, float y, float dx, float toY) {
        path.close();
        path.moveTo(x, y);
        path.horizontalLineToRelative(dx);
        path.verticalLineTo(toY);
    }

    public static void closeMoveRelativeLine(PathBuilder path, float x, float y, float dx, float dy) {
        path.close();
        path.moveTo(x, y);
        path.lineToRelative(dx, dy);
    }

    public static void closeMoveHorizontal(PathBuilder path, float x, float y, float dx) {
        path.close();
        path.moveTo(x, y);
        path.horizontalLineToRelative(dx);
    }

    /**
     * Returns the length of the edit text's current text.
     *
     * @param editText latest input buffer
     */
    public static int textLength(EditText editText) {
        // Counts UTF-16 chars, so a character outside the BMP counts as two.
        String text = editText.getText().toString();
        return text.length();
    }

    /**
     * Builds a string of the message followed by the exception.
     */
    public static String appendException(Exception e, String message) {
        // A null message throws NullPointerException in this constructor. The exception is
        // appended through its toString().
        StringBuilder msg = new StringBuilder(message);
        msg.append(e);
        return msg.toString();
    }

    /**
     * Appends a value and then the text to the buffer and returns the
     * resulting string.
     */
    public static String appendPair(String text, Object code, StringBuilder buffer) {
        // Writes into the caller's buffer and returns everything in it, earlier content included.
        // For example, "x" + code 5 + text "a" gives "x5a".
        buffer.append(code);
        buffer.append(text);
        return buffer.toString();
    }

    /**
     * Closes before reading the nodes, so the returned list already holds the close command. It is
     * the builder's own node list, returned untyped.
     */
    public static List closeLinesNodes(PathBuilder pathBuilder, float x1, float y1, float x2, float y2) {
        pathBuilder.lineTo(x1, y1);
        pathBuilder.lineTo(x2, y2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List closeHorizontalNodes(PathBuilder pathBuilder, float dx) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List closeHorizontalVerticalNodes(PathBuilder pathBuilder, float dx, float toY) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(toY);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List closeAbsoluteNodes(PathBuilder pathBuilder, float toX, float toY) {
        pathBuilder.horizontalLineTo(toX);
        pathBuilder.verticalLineTo(toY);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Ends dx + nextDx to the right of and dy + nextDy below the starting point.
     */
    public static void relativeStaircase(PathBuilder pathBuilder, float dx, float dy, float nextDx, float nextDy) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(nextDx);
        pathBuilder.verticalLineToRelative(nextDy);
    }

    /**
     * Extracts the text from the start index up to the sum of length and offset.
     */
    public static String substringRange(int length, int offset, int index, String time) {
        // The end index is length + offset and is exclusive. For example, (2, 3, 1, "abcdef")
        // gives subSequence(1, 5) = "bcde". This throws IndexOutOfBoundsException if index is
        // negative, index exceeds the end, or the end exceeds the string's length.
        CharSequence charSequence = time.subSequence(index, length + offset);
        return charSequence.toString();
    }

    /**
     * Moves to a point, then draws an absolute horizontal line and a relative vertical line.
     */
    public static void moveHorizontalThenVertical(PathBuilder pathBuilder, float x, float y, float toX, float dy) {
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineTo(toX);
        pathBuilder.verticalLineToRelative(dy);
    }

    /**
     * Moves to a point, then draws a relative horizontal line and a relative vertical line.
     */
    public static void moveRelativeHorizontalThenVertical(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
    }

    /**
     * Draws a vertical line, closes the current path and begins a new one at an absolute point, then
     * draws an absolute horizontal line.
     */
    public static void closeThenMoveHorizontal(PathBuilder pathBuilder, float toY, float x, float y, float toX) {
        // Unlike closeMoveRelativeHorizontal, the final line ends at an absolute x.
        pathBuilder.verticalLineTo(toY);
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineTo(toX);
    }

    /**
     * Draws a vertical line, closes the current path and begins a new one at an absolute point, then
     * draws a relative horizontal line.
     */
    public static void closeMoveRelativeHorizontal(PathBuilder pathBuilder, float toY, float x, float y, float dx) {
        pathBuilder.verticalLineTo(toY);
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
    }

    public static void lineVerticalHorizontal(PathBuilder pathBuilder, float x, float y, float dy, float dx) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
    }

    public static PathBuilder createStairPath(float x, float y, float dx, float dy, float nextDx) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(nextDx);
        return pathBuilder;
    }

    /**
     * Draws nothing. The pen ends at (x + dx, y + dy).
     */
    public static PathBuilder createMovePath(float x, float y, float dx, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.moveToRelative(dx, dy);
        return pathBuilder;
    }

    public static void horizontalVerticalRelative(PathBuilder pathBuilder, float toX, float dy, float dx) {
        pathBuilder.horizontalLineTo(toX);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
    }
}
