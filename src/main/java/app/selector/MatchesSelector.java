/*
 * Renders a regex pseudo-class: :matches for kind 0 and :matchesOwn for any other kind, wrapped
 * around the pattern's text.
 */
package app.selector;

import java.util.regex.Pattern;

/**
 * 正则匹配伪类选择器。
 * <p>
 * 根据正则表达式匹配元素内容或自身文本。
 * </p>
 */
public final class MatchesSelector extends Selector {
    public final int kind;
    /**
     * Assigned after construction; if it is left null, string concatenation prints it, giving
     * ":matches(null)".
     */
    public Pattern pattern;


    public MatchesSelector(int kind) {
        this.kind=kind;
    }

    /**
     * 生成选择器表达式。
     *
     * @return 选择器字符串
     */
    @Override
    public final String toString() {
        switch (kind){
            case 0->{
                return ":matches(" + this.pattern + ")";
            }
            default -> {
                return ":matchesOwn(" + this.pattern + ")";
            }
        }
    }
}
