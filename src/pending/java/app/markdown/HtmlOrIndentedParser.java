package app.markdown;

import app.block.BlockNode;
import ezpm.handler.BaseStreamHandler;
import org.commonmark.node.Block;
import org.commonmark.node.HtmlBlock;
import org.commonmark.node.IndentedCodeBlock;
import ezpm.parser2.TextSlice;

import java.util.ArrayList;

public final class HtmlOrIndentedParser extends BaseStreamHandler {

    public HtmlOrIndentedParser(int i, BlockNode node) {
        super();
        this.type = 0;
        this.block = new HtmlBlock();
        ((HtmlBlock) this.block).blockType = i;
        this.data = node;
    }

    @Override
    public void handleStart(TextSlice textSlice) {
        switch (this.type) {
            case 1:
                ((ArrayList)this.data).add(textSlice.content);
                break;
            default:
                break;
        }
    }

    @Override
    public void reset() {
        switch (this.type) {
            case 1:
                ArrayList arrayList = (ArrayList)this.data;
                int i = 0;
                int size = arrayList.size() - 1;
                // skip trailing lines that contain only whitespace
                lines:
                while (size >= 0) {
                    CharSequence charSequence = (CharSequence)arrayList.get(size);
                    int length = charSequence.length();
                    for (int pos = 0; pos < length; pos++) {
                        switch (charSequence.charAt(pos)) {
                            case ' ':
                            case '\t':
                            case '\n':
                            case '\u000b':
                            case '\f':
                            case '\r':
                                continue;
                            default:
                                break lines;
                        }
                    }
                    --size;
                }

                StringBuilder stringBuilder = new StringBuilder();
                while(i < size + 1) {
                    stringBuilder.append((CharSequence)arrayList.get(i));
                    stringBuilder.append('\n');
                    ++i;
                }

                String s = stringBuilder.toString();
                ((IndentedCodeBlock)this.block).literal = s;
            default:
                break;
        }
    }

    @Override
    public final Block getDelegate() {
        switch (this.type) {
            case 0:
                return (HtmlBlock) block;
            default:
                return (IndentedCodeBlock)block;
        }
    }

    @Override
    public void onAttach(AttachTarget target) {
        switch (this.type) {
            case 0:
                target.attach((BlockNode)this.data, (HtmlBlock)block);
                break;
            default:
                break;
        }
    }

    @Override
    public final BlockStart createProcessor(ParserContext parserContext) {
        switch (this.type) {
            case 0:
                return null;
            default:
                BlockStart start;
                if (parserContext.indent >= 4) {
                    int newIndex = parserContext.lineStart + 4;
                    start = new BlockStart(-1, newIndex, false);
                    return start;
                }
                else if(parserContext.paragraphActive) {
                    return BlockStart.ofIndex(parserContext.index);
                }
                start = null;
                return start;

        }
    }

    public HtmlOrIndentedParser() {
        super();
        this.type = 1;
        this.block = new IndentedCodeBlock();
        this.data = new ArrayList();
    }

    public final Block block;
    public final Object data;
    public final int type;
}
