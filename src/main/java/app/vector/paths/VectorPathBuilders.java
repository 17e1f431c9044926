/*
 * Static helpers that run fixed sequences of Compose PathBuilder commands, plus a few string and
 * provider-registration helpers. The create methods start a new builder with moveTo and return it
 * for further commands; the path append methods extend a caller's builder in place and return
 * nothing; the build methods finish with close and return the builder's node list. Absolute
 * commands set a coordinate outright while relative ones offset it from the current point, so the
 * result of an append or build call depends on where the caller's builder already stands.
 */
package app.vector.paths;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.internal.InlineClassHelperKt;

import java.util.List;

import kotlin.KotlinNothingValueException;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

/**
 * Shared helpers that run common PathBuilder command sequences
 * (moveTo, lineTo, horizontalLineTo, close, etc.) and register
 * provider algorithms.
 */
public abstract class VectorPathBuilders {

    // ------------------------------------------------------------------
    // Simple line combiners on a new builder
    // ------------------------------------------------------------------

    /** moveTo → lineToRelative → verticalLineTo */
    public static PathBuilder createLineRelVertical(float startX, float startY, float dx, float dy, float y) {
        // Example: (0, 0, 4, 2, 10) moves to (0,0), steps by (4,2) to (4,2), then goes straight to
        // (4,10), keeping the x reached by the relative step.
        PathBuilder pb = new PathBuilder();
        pb.moveTo(startX, startY);
        pb.lineToRelative(dx, dy);
        pb.verticalLineTo(y);
        return pb;
    }

    /**
     * x is applied as a vertical offset: (1, 1, 5, 2, 3) goes (1,1) to (1,6), then by (2,3) to
     * (3,9).
     */
    public static PathBuilder createMoveVerticalLineRel(float startX, float startY, float x,
                                                        float _mx, float _my) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(startX, startY);
        pb.verticalLineToRelative(x);
        pb.lineToRelative(_mx, _my);
        return pb;
    }

    /**
     * The last step changes only y: (0, 0, 3, 4, 9) passes (3,4) and ends at (3,9).
     */
    public static PathBuilder createMoveLineVertical(float startX, float startY,
                                                      float x0, float y0, float y2) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(startX, startY);
        pb.lineTo(x0, y0);
        pb.verticalLineTo(y2);
        return pb;
    }

    // ------------------------------------------------------------------
    // Move + horizontal/vertical chains
    // ------------------------------------------------------------------

    public static PathBuilder createMoveHorizontalVertical(float startX, float startY,
                                                           float x0, float y1) {
        // x0 is an absolute x and y1 a vertical offset: (2, 2, 10, 5) reaches (10,2), then (10,7).
        PathBuilder pb = new PathBuilder();
        pb.moveTo(startX, startY);
        pb.horizontalLineTo(x0);
        pb.verticalLineToRelative(y1);
        return pb;
    }

    /**
     * x0 is a vertical offset, x1 a horizontal offset and y2 an absolute y; (0, 0, 3, 4, 1) visits
     * (0,3), (4,3), then (4,1).
     */
    public static PathBuilder createMoveVerticalHorizontal(float startX, float startY,
                                                            float x0, float x1, float y2) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(startX, startY);
        pb.verticalLineToRelative(x0);
        pb.horizontalLineToRelative(x1);
        pb.verticalLineTo(y2);
        return pb;
    }

    // ------------------------------------------------------------------
    // Horizontal line sequences
    // ------------------------------------------------------------------

    public static void appendHorizontalLineHorizontal(PathBuilder pb, float dx, float x0, float y0,
                                                       float x1) {
        // One relative step, then two absolute ones; the final horizontalLineTo keeps y0 as the
        // resting y.
        pb.horizontalLineToRelative(dx);
        pb.lineTo(x0, y0);
        pb.horizontalLineTo(x1);
    }

    /**
     * startX is a horizontal offset; close returns the pen to the subpath start, and the new
     * subpath begins at (startY, x0), so startY acts as an x and x0 as a y.
     */
    public static void appendRelHorizontalCloseMove(PathBuilder pb, float startX, float startY, float x0) {
        pb.horizontalLineToRelative(startX);
        pb.close();
        pb.moveTo(startY, x0);
    }

    /**
     * Same close-then-move pattern, with y0 used as the absolute x of the new subpath's first
     * line.
     */
    public static void appendHorizontalCloseMove(PathBuilder pb, float startX, float startY, float x0, float y0) {
        pb.horizontalLineTo(startX);
        pb.close();
        pb.moveTo(startY, x0);
        pb.horizontalLineTo(y0);
    }

    /**
     * Here the new subpath's first line is offset by dx from moveX rather than set to an absolute
     * x.
     */
    public static void appendHorizontalCloseMoveRel(PathBuilder pb, float x, float moveX, float moveY, float dx) {
        pb.horizontalLineTo(x);
        pb.close();
        pb.moveTo(moveX, moveY);
        pb.horizontalLineToRelative(dx);
    }

    // ------------------------------------------------------------------
    // Vertical line sequences
    // ------------------------------------------------------------------

    public static void appendVerticalRelHorizontal(PathBuilder pb, float startX, float startY, float x0) {
        // startX and startY are vertical then horizontal offsets and x0 an absolute y; from (1,1),
        // (2, 3, 0) reaches (1,3), (4,3), then (4,0).
        pb.verticalLineToRelative(startX);
        pb.horizontalLineToRelative(startY);
        pb.verticalLineTo(x0);
    }

    /**
     * Absolute y first, then two offsets, so the final y is y plus dy.
     */
    public static void appendVerticalHorizontalRelVerticalRel(PathBuilder pb, float y, float dx, float dy) {
        pb.verticalLineTo(y);
        pb.horizontalLineToRelative(dx);
        pb.verticalLineToRelative(dy);
    }

    /**
     * Closes after an absolute vertical to startX, then opens a subpath at (startY, x0) and
     * offsets it vertically by y0.
     */
    public static void appendVerticalCloseMoveRel(PathBuilder pb, float startX, float startY, float x0, float y0) {
        pb.verticalLineTo(startX);
        pb.close();
        pb.moveTo(startY, x0);
        pb.verticalLineToRelative(y0);
    }

    /**
     * Leaves the pen at (startY, x0) in a new subpath that has no segments yet, for the caller to
     * continue.
     */
    public static void appendVerticalCloseMove(PathBuilder pb, float startX, float startY, float x0) {
        pb.verticalLineTo(startX);
        pb.close();
        pb.moveTo(startY, x0);
    }

    // ------------------------------------------------------------------
    // Common "zigzag"/polygon patterns
    // ------------------------------------------------------------------

    public static void appendZigzagClosed(PathBuilder pb, float startX, float x0, float y0, float x1) {
        // Draws a stepped outline and closes it back to the subpath start; startX and y0 are
        // horizontal offsets, x0 and x1 absolute y values.
        pb.horizontalLineToRelative(startX);
        pb.verticalLineTo(x0);
        pb.horizontalLineToRelative(y0);
        pb.verticalLineTo(x1);
        pb.close();
    }

    /**
     * Alternates absolute and relative axes; y1 is used as an absolute x.
     */
    public static void appendVerticalPolygon(PathBuilder pb, float startX, float x0, float y0, float y1) {
        pb.verticalLineTo(startX);
        pb.horizontalLineToRelative(x0);
        pb.verticalLineToRelative(y0);
        pb.horizontalLineTo(y1);
        pb.close();
    }

    /**
     * close draws the last edge back to the subpath start, so the shape needs no explicit return
     * line.
     */
    public static void appendLineHorizontalClosed(PathBuilder pb, float startX, float x0, float y0) {
        pb.lineTo(startX, x0);
        pb.horizontalLineTo(y0);
        pb.close();
    }

    public static void appendRelHorizontalClosed(PathBuilder pb, float startX, float startY, float x0) {
        pb.horizontalLineToRelative(startX);
        pb.verticalLineTo(startY);
        pb.horizontalLineTo(x0);
        pb.close();
    }

    public static void appendLineRelHorizontalVertical(PathBuilder pb, float startX, float startY,
                                                        float x0, float y0) {
        // From (1,1), the arguments (2, 2, 0, 9) reach (3,3), then (0,3), then (0,9).
        pb.lineToRelative(startX, startY);
        pb.horizontalLineTo(x0);
        pb.verticalLineTo(y0);
    }

    public static void appendLineRelClosed(PathBuilder pb, float startX, float startY, float x0) {
        pb.lineToRelative(startX, startY);
        pb.horizontalLineTo(x0);
        pb.close();
    }

    // ------------------------------------------------------------------
    // Sequences that close the path and return its nodes
    // ------------------------------------------------------------------

    public static List buildHorizontalLineNodes(PathBuilder pb, float startX, float x0, float y0) {
        // getNodes returns the builder's accumulated node list, including nodes added before this
        // call, not only these three.
        pb.horizontalLineTo(startX);
        pb.lineTo(x0, y0);
        pb.close();
        return pb.getNodes();
    }

    public static List buildVerticalLineNodes(PathBuilder pb, float startX, float x0, float y0) {
        pb.verticalLineTo(startX);
        pb.lineTo(x0, y0);
        pb.close();
        return pb.getNodes();
    }

    public static List buildVerticalPolygonNodes(PathBuilder pb, float startX, float x0, float y0) {
        pb.verticalLineTo(startX);
        pb.horizontalLineToRelative(x0);
        pb.verticalLineTo(y0);
        pb.close();
        return pb.getNodes();
    }

    /**
     * Same steps as appendZigzagClosed except that the first horizontal is absolute, and the node
     * list is returned.
     */
    public static List buildZigzagNodes(PathBuilder pb, float startX, float x0, float y0, float y1) {
        pb.horizontalLineTo(startX);
        pb.verticalLineTo(x0);
        pb.horizontalLineToRelative(y0);
        pb.verticalLineTo(y1);
        pb.close();
        return pb.getNodes();
    }

    /**
     * Same as appendRelHorizontalClosed plus a final absolute vertical before closing.
     */
    public static List buildRelHorizontalNodes(PathBuilder pb, float startX, float x0, float y0, float y1) {
        pb.horizontalLineToRelative(startX);
        pb.verticalLineTo(x0);
        pb.horizontalLineTo(y0);
        pb.verticalLineTo(y1);
        pb.close();
        return pb.getNodes();
    }

    /**
     * startX and x0 form an absolute point; y0 and y1 are vertical and horizontal offsets from it.
     */
    public static List buildLineVerticalNodes(PathBuilder pb, float startX, float x0, float y0, float y1) {
        pb.lineTo(startX, x0);
        pb.verticalLineToRelative(y0);
        pb.horizontalLineToRelative(y1);
        pb.close();
        return pb.getNodes();
    }

    // ------------------------------------------------------------------
    // Algorithm / provider registration helpers
    // ------------------------------------------------------------------

    public static StringBuilder appendIdentifierAndRegister(String algName, String nextPrefix, StringBuilder sb,
                                                            ASN1ObjectIdentifier oid, ConfigurableProvider provider) {
        // The identifier's string form goes after whatever prefix the caller left in sb to make
        // the key; the returned builder is seeded with nextPrefix for the next key, while sb keeps
        // the full registered key.
        sb.append(oid);
        provider.addAlgorithm(sb.toString(), algName);
        return new StringBuilder(nextPrefix);
    }

    /**
     * Same registration, but nothing is returned and sb is left holding the full key.
     */
    public static void addAlgorithmWithIdentifier(StringBuilder sb, ASN1ObjectIdentifier oid,
                                                  ConfigurableProvider provider, String algName) {
        sb.append(oid);
        provider.addAlgorithm(sb.toString(), algName);
    }

    public static String concatWithFloat(String prefix, float value) {
        // StringBuilder.append formats the float, so ("w=", 2f) gives "w=2.0" and ("w=", 1.5f)
        // gives "w=1.5".
        return new StringBuilder(prefix).append(value).toString();
    }

    public static StringBuilder registerAlgorithm(ConfigurableProvider provider, String name, String alias,
                                                  String extra) {
        // Registers name with alias directly, then hands back a new builder seeded with extra for
        // the caller's next key.
        provider.addAlgorithm(name, alias);
        return new StringBuilder(extra);
    }

    // ------------------------------------------------------------------
    // Null-check failure helper
    // ------------------------------------------------------------------

    public static KotlinNothingValueException nullCheckFailure(String parameterName) {
        // Returning an exception lets call sites write throw nullCheckFailure(name) and end the
        // branch; the new exception is reached only if the preceding call returns normally.
        InlineClassHelperKt.throwIllegalStateExceptionForNullCheck(parameterName);
        return new KotlinNothingValueException();
    }
}
