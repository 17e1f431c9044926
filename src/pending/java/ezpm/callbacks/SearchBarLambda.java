/*
 * Stores the arguments of one of two calls in a shared set of fields and replays them when invoked
 * with a Composer and an int. The first constructor takes search-bar arguments and an explicit
 * mode; modes 0 and 1 forward them to SearchBarKt.n or SearchBarKt.r. The second constructor
 * stores wide-navigation-rail arguments and fixes mode 2, whose branch forwards to
 * WideNavigationRailKt.e. Because the same fields hold different types depending on the
 * constructor, each branch casts them back, and a mismatch appears only at invoke time as a
 * ClassCastException.
 */
package ezpm.callbacks;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.RailPredictiveBackState;
import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.WideNavigationRailColors;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchBarLambda implements Function2 {
    /**
     * The Object-typed fields take different values depending on the constructor, so their names
     * fit only one use. For example, onSearch holds a Shape when the instance is built for the
     * rail.
     */
    public final Object interactionSource;
    public final boolean active;
    public final Object barColors;
    public final Function2 content;
    public final boolean expanded;
    public final int mode;
    public final Object onExpandedChange;
    public final Object onQueryChange;
    public final Object onSearch;
    public final Object paddingValues;
    public final Object query;
    public final Function2 trailingIcon;

    /**
     * Only modes 0 and 1 fit these arguments. With mode 2, the rail branch would cast the
     * SearchBarColors to Animatable and fail.
     */
    public SearchBarLambda(SearchBarColors searchBarColors, String query, Function1 onQueryChange, Function1 onSearch, boolean expanded, Function1 onExpandedChange, boolean active, Function2 trailingIcon, Function2 content, Function2 extraContent, MutableInteractionSource mutableInteractionSource, int mode) {
        this.mode = mode;
        this.barColors = searchBarColors;
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.onSearch = onSearch;
        this.expanded = expanded;
        this.onExpandedChange = onExpandedChange;
        this.active = active;
        this.trailingIcon = trailingIcon;
        this.content = content;
        // extraContent is stored in interactionSource and the MutableInteractionSource in
        // paddingValues. The search-bar branches read them back from those same fields, so the
        // pairing must be changed on both sides together.
        this.interactionSource = extraContent;
        this.paddingValues = mutableInteractionSource;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Modes 0 and 1 pass identical arguments and differ only in which SearchBarKt function
        // they call.
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return SearchBarKt.n((SearchBarColors) this.barColors, (String) this.query, (Function1) this.onQueryChange, (Function1) this.onSearch, this.expanded, (Function1) this.onExpandedChange, this.active, this.trailingIcon, this.content, (Function2) this.interactionSource, (MutableInteractionSource) this.paddingValues, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return SearchBarKt.r((SearchBarColors) this.barColors, (String) this.query, (Function1) this.onQueryChange, (Function1) this.onSearch, this.expanded, (Function1) this.onExpandedChange, this.active, this.trailingIcon, this.content, (Function2) this.interactionSource, (MutableInteractionSource) this.paddingValues, composer, intValue);
            }
            // The rail arguments come back from the fields in the slots the second constructor
            // filled. expanded and active are the third and fourth arguments, and content is the
            // last one before the Composer.
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return WideNavigationRailKt.e((Animatable) this.barColors, (RailPredictiveBackState) this.query, this.expanded, this.active, (WideNavigationRailColors) this.onQueryChange, (Shape) this.onSearch, this.trailingIcon, (WindowInsets) this.onExpandedChange, (Arrangement.Vertical) this.interactionSource, (PaddingValues) this.paddingValues, this.content, composer, intValue);
            }
        }
    }

    /**
     * Sets mode 2 and fills the fields in the slots the default branch of invoke reads. For
     * example, windowInsets goes into onExpandedChange and the vertical arrangement into
     * interactionSource.
     */
    public SearchBarLambda(Animatable animatable, RailPredictiveBackState railPredictiveBackState, boolean expanded, boolean active, WideNavigationRailColors wideNavigationRailColors, Shape shape, Function2 trailingIcon, WindowInsets windowInsets, Arrangement.Vertical vertical, PaddingValues paddingValues, Function2 content) {
        this.mode = 2;
        this.barColors = animatable;
        this.query = railPredictiveBackState;
        this.expanded = expanded;
        this.active = active;
        this.onQueryChange = wideNavigationRailColors;
        this.onSearch = shape;
        this.trailingIcon = trailingIcon;
        this.onExpandedChange = windowInsets;
        this.interactionSource = vertical;
        this.paddingValues = paddingValues;
        this.content = content;
    }
}
