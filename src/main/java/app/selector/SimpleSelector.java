/*
 * Wraps one text fragment in the syntax that kind selects: attribute brackets, a class dot, an id
 * hash, contains-style pseudo-classes, or the bare text. The String constructor fixes kind 7; the
 * int constructor leaves text to be assigned later.
 */
package app.selector;

import app.format.CodeUtils;

/**
 * 简单选择器，仅包含字符串片段。
 * <p>
 * 使用 {@link #kind} 指定选择器类型，对应 ID、类名、属性、伪类等不同语法。
 * </p>
 */
public final class SimpleSelector extends Selector {
    /**
     * 0 gives [text], 1 gives [^text], 2 gives .text, 3 gives :containsData(text), 4 gives
     * :containsOwn(text), 5 gives :contains(text) and 6 gives #text; 7 and any other value return
     * the text unchanged.
     */
    public final int kind;
    public String text;


    public SimpleSelector(int kind){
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
                return CodeUtils.concatThreeStrings("[", this.text, "]");
            }
            case 1->{
                return CodeUtils.concatThreeStrings("[^", this.text, "]");
            }

            case 2->{
                return CodeUtils.concatTwo(".", this.text);
            }
            case 3->{
                return CodeUtils.concatThreeStrings(":containsData(", this.text, ")");
            }
            case 4->{
                return CodeUtils.concatThreeStrings(":containsOwn(", this.text, ")");
            }
            case 5->{
                return CodeUtils.concatThreeStrings(":contains(", this.text, ")");
            }

            case 6->{
                return CodeUtils.concatTwo("#", this.text);
            }
            case 7->{
                // Prefixing "" turns a null text into the string "null" rather than returning
                // null.
                return "" + this.text;
            }
            default -> {
                return "" + this.text;
            }
        }

    }



    /**
     * The text is rendered with no # prefix, so new SimpleSelector("p") gives "p".
     */
    public SimpleSelector(String id){
        this.kind=7;
        this.text=id;
    }



}
