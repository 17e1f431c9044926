package app.ui.api;

/**
 * 标记接口，不含成员。
 */
public interface Listener {
}
