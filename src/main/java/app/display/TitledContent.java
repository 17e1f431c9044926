package app.display;

/**
 * Pairs a title string with its content string for display.
 */
public interface TitledContent {
    /**
     * 获取标题
     *
     * @return 标题
     */
    String getTitle();

    /**
     * 获取内容
     *
     * @return 内容
     */
    String getContent();
}
