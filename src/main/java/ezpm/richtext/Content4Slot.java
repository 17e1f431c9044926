/*
 * Empty marker interface; Content4Wrapper implements it to tag a stored content lambda.
 */
package ezpm.richtext;

public interface Content4Slot {
}
