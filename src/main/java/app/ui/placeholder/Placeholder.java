package app.ui.placeholder;

/**
 * 空占位类。
 */
public final class Placeholder {
}
