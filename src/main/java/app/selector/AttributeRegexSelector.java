/*
 * Renders an attribute regex selector as [key~=pattern], using the pattern's own text.
 */
package app.selector;

import ezpm.text.format.ReflectionHelpers;

import java.util.regex.Pattern;

/**
 * 正则属性选择器。
 * <p>
 * 使用正则表达式匹配指定属性值。
 * </p>
 */
public final class AttributeRegexSelector extends Selector {
    public String key;
    public Pattern pattern;

    public AttributeRegexSelector() {
    }

    /**
     * 生成选择器表达式。
     *
     * @return 选择器字符串
     */
    @Override
    public final String toString() {
        // Both fields are assigned after construction, and pattern must be non-null here. For
        // example, key "href" with pattern "\.pdf$" gives "[href~=\.pdf$]".
        return ReflectionHelpers.concatFive("[", this.key, "~=", this.pattern.toString(), "]");
    }
}
