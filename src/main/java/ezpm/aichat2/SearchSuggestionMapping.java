/*
 * Class-load table that maps SearchSuggestionProductLine ordinals to 1 for Categorized and 2 for
 * QuestionList; any other ordinal keeps 0.
 */
package ezpm.aichat2;

import hik.business.os.aichatviewmodel.entity.SearchSuggestionProductLine;

// Ordinal-to-branch table for when expressions over SearchSuggestionProductLine.
public abstract class SearchSuggestionMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[SearchSuggestionProductLine.values().length];
        // A constant absent at run time throws NoSuchFieldError, which is swallowed so the other
        // slot is still set.
        try {
            is[SearchSuggestionProductLine.Categorized.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SearchSuggestionProductLine.QuestionList.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
