/*
 * Gathers what an inline Markdown parser needs from a ShareFileHelper: block parser factories,
 * extension and reference lists, and the source-span option. It also builds maps from trigger
 * characters to delimiter processors and to special inline parsers. From their keys it fills a
 * BitSet of characters that can start inline syntax.
 */
package ezpm.parser2;

import app.markdown.AttachTarget;
import app.markdown.ParserContext;

import app.timepicker.ShareFileHelper;

import ezpm.comparison.ItemComparator;
import ezpm.hub.ActionHelper;
import ezpm.inline.AutolinkInlineParser;
import ezpm.inline.BackslashInlineParser;
import ezpm.inline.BacktickInlineParser;
import ezpm.inline.DelimiterProcessor;
import ezpm.inline.EntityInlineParser;
import ezpm.inline.HtmlInlineParser;
import ezpm.inline.InlineParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.commonmark.parser.IncludeSourceSpans;

public final class InlineParserContext {

    public final ArrayList parserList;
    public final ActionHelper textFactory;
    public final ArrayList extensionList;
    public final ArrayList referenceList;
    public final IncludeSourceSpans sourceSpanOption;

    public InlineParserContext(ShareFileHelper shareFileHelper) {
        // Explicit option factories go first. One factory per registered type follows, looked up
        // in ParserContext.factoriesByType in the set's insertion order.
        ArrayList optionList = (ArrayList) shareFileHelper.options;
        Set itemSet = (LinkedHashSet) shareFileHelper.items;
        LinkedHashSet blockParsers = ParserContext.defaultTypes;
        ArrayList list = new ArrayList();
        list.addAll(optionList);
        for (Class type : (Set<Class>) itemSet) {
            list.add(ParserContext.factoriesByType.get(type));
        }
        this.parserList = list;
        this.textFactory = new ActionHelper(7);
        this.extensionList = (ArrayList) shareFileHelper.shareManager;
        this.referenceList = (ArrayList) shareFileHelper.activity;
        this.sourceSpanOption = (IncludeSourceSpans) shareFileHelper.picker;

        new LinkedHashMap();
        HashMap delimiterMap = new HashMap();
        // The asterisk and underscore processors are added to the map before the entries from
        // referenceList.
        AttachTarget.addDelimiterProcessors(Arrays.asList(new ItemComparator[]{new DelimiterProcessor('*'), new DelimiterProcessor('_')}) , delimiterMap);
        AttachTarget.addDelimiterProcessors(this.referenceList, delimiterMap);
        HashMap specialParsers = new HashMap();
        specialParsers.put('\\', Collections.singletonList(new BackslashInlineParser()));
        specialParsers.put('`', Collections.singletonList(new BacktickInlineParser()));
        specialParsers.put('&', Collections.singletonList(new EntityInlineParser()));
        // The less-than sign has two candidate parsers, autolink then HTML, kept in that list
        // order.
        specialParsers.put('<', Arrays.asList(new InlineParser[]{new AutolinkInlineParser(), new HtmlInlineParser()}));
        Set delimiterKeys = delimiterMap.keySet();
        Set parserKeys = specialParsers.keySet();
        BitSet specialChars = new BitSet();

        // Every delimiter key and special-parser key is marked in the BitSet, so a scan can test
        // whether a character may start inline syntax with one bit lookup.
        for (Character character : (Set<Character>) delimiterKeys) {
            specialChars.set(character.charValue());
        }

        for (Character character : (Set<Character>) parserKeys) {
            specialChars.set(character.charValue());
        }

        // Four further characters, given as code points, are marked regardless of which processors
        // or parsers are registered.
        specialChars.set(91);
        specialChars.set(93);
        specialChars.set(33);
        specialChars.set(10);
    }
}
