package app.xml2;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/**
 * Predefined XML entity replacements.
 */
public final class XmlEscapes {

    static {
        // Set of predefined entity names; the result is not kept.
        SetsKt.hashSetOf(new String[]{"gt", "lt", "amp", "apos", "quot"});
    }

    /**
     * Same order as the entity names above: gt pairs with ">", quot with the double quote.
     */
    public static final List replacements = CollectionsKt.listOf(new String[]{">", "<", "&", "'", "\""});

    public final HashMap cache = new HashMap(8);

}
