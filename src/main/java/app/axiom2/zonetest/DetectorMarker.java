package app.axiom2.zonetest;

/**
 * 标记接口，不含成员。
 */
public interface DetectorMarker {
}
