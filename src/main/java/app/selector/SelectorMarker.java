package app.selector;

/**
 * 选择器标记接口。
 */
public interface SelectorMarker {
}
