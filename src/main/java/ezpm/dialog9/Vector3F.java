package ezpm.dialog9;

/**
 * Mutable holder for three float components, each 0.0 until set.
 */
public final class Vector3F {
    public float xAxis;
    public float yAxis;
    public float zAxis;
}
