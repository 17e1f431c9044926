/*
 * Empty marker interface; Content3Wrapper implements it to tag a stored content lambda.
 */
package ezpm.richtext;

public interface Content3Slot {
}
