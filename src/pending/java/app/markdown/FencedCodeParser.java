/*
 * Builds a fenced code block from the lines of one fence. The constructor records the opening
 * fence's character, length and indent in the block. handleStart treats its first line as the info
 * string and collects each later line with a newline. reset stores the trimmed, unescaped info and
 * the collected text in the block, and createProcessor decides for each line whether it closes the
 * fence or is content.
 */
package app.markdown;

import ezpm.handler.BaseStreamHandler;
import org.commonmark.internal.util.Escaping;
import org.commonmark.node.Block;
import org.commonmark.node.FencedCodeBlock;
import ezpm.parser2.TextSlice;

import app.util3.AppUtils2;

public final class FencedCodeParser extends BaseStreamHandler {

    public FencedCodeParser(int fenceLength, int indent, char fenceChar) {
        this.block.fenceChar = fenceChar;
        this.block.fenceLength = fenceLength;
        this.block.indent = indent;
    }

    @Override
    public final void handleStart(TextSlice textSlice) {
        CharSequence charSeq = textSlice.content;
        if (info == null) {
            // Only the first line is taken as info; later lines, including empty ones, become
            // content.
            info = charSeq.toString();
        } else {
            content.append(charSeq).append('\n');
        }
    }

    @Override
    public final void reset() {
        String s = Escaping.unescapeString(info.trim());
        FencedCodeBlock fencedCodeBlock = block;
        fencedCodeBlock.info = s;
        fencedCodeBlock.content = content.toString();
    }

    @Override
    public final Block getDelegate() {
        return block;
    }

    @Override
    public final BlockStart createProcessor(ParserContext parserContext) {
        int nonSpaceIndex = parserContext.index;
        int i = parserContext.column;
        CharSequence charSeq = parserContext.line.content;
        if (parserContext.indent < 4 && nonSpaceIndex < charSeq.length()) {
            char charAt = charSeq.charAt(nonSpaceIndex);
            FencedCodeBlock fencedCodeBlock = block;
            if (charAt == fencedCodeBlock.fenceChar) {
                int fenceLength = fencedCodeBlock.fenceLength;
                int length = charSeq.length();
                int i2 = nonSpaceIndex;
                while (true) {
                    if (i2 < length) {
                        if (charSeq.charAt(i2) != charAt) {
                            length = i2;
                            break;
                        }
                        i2++;
                    } else {
                        break;
                    }
                }
                // Length of the run of fence characters: with fence '`' of length 3, '````  '
                // gives a run of 4 with only spaces after it and closes the fence; '```x' has
                // trailing text and does not.
                int i3 = length - nonSpaceIndex;
                // a closing fence may only be followed by whitespace
                if (i3 >= fenceLength) {
                    if (AppUtils2.skipLeadingWhitespace(charSeq, nonSpaceIndex + i3, charSeq.length()) == charSeq.length()) {
                        return new BlockStart(-1, -1, true);
                    }
                }
            }
        }
        // Not a closing fence: up to the opening fence's indent in spaces are skipped from the
        // current column, e.g. indent 2 on '   code' resumes at 2 and keeps one space.
        int i5 = this.block.indent;
        int length2 = charSeq.length();
        int i6 = i5;
        int i7 = i;
        while (i6 > 0 && i7 < length2 && charSeq.charAt(i7) == ' ') {
            i7++;
            i6--;
        }
        return BlockStart.ofIndex(i7);
    }

    public final FencedCodeBlock block = new FencedCodeBlock();
    public final StringBuilder content = new StringBuilder();
    public String info;
}
