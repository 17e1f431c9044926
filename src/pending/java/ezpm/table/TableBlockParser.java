/*
 * Collects the lines of a pipe table and, on attach, builds the node tree: a header section of
 * cells from the first line, then a lazily created TableBlock of data rows. Lines reach rows
 * through the constructor and handleStart. createProcessor decides whether the next line continues
 * the table and can clear valid, which isInternalBlock reports. onAttach splits each stored line
 * with parseCells and turns every cell into a BlockNode through buildCell and the attach target,
 * so it must run after all lines are in.
 */
package ezpm.table;

import ezpm.block.BlockNode;
import ezpm.handler.BaseStreamHandler;
import app.markdown.AttachTarget;
import app.markdown.BlockStart;
import app.markdown.ParserContext;
import ezpm.node.Block;
import ezpm.node.ChildNode;
import ezpm.node.Message2;
import ezpm.markdown.table.ChildrenVisitingNode;
import ezpm.markdown.table.TableBlock;
import ezpm.markdown.table.TableBodyNode;
import ezpm.markdown.table.TableCellNode;
import ezpm.markdown.table.TableRowNode;
import ezpm.parser2.TextSlice;
import app.util3.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import org.commonmark.ext.gfm.tables.TableCell;

/**
 * Потоковый парсер таблиц в стиле GFM.
 */
public final class TableBlockParser extends BaseStreamHandler {
    public final ChildrenVisitingNode body;
    /**
     * Raw line slices in arrival order: index 0 is the header, 1 the alignment delimiter, and 2
     * onward are data rows.
     */
    public final ArrayList rows;
    /**
     * Starts true; createProcessor clears it on a line that is a lone pipe.
     */
    public boolean valid;
    /**
     * Per-column alignments indexed by column; columns past its end keep the cell's default
     * alignment.
     */
    public final ArrayList alignments;

    public TableBlockParser(ArrayList arrayList, TextSlice textSlice) {
        this.alignments = arrayList;
        ArrayList rowList = new ArrayList();
        this.rows = rowList;
        this.body = new ChildrenVisitingNode();
        this.valid = true;
        rowList.add(textSlice);
    }

    /**
     * Разбивает строку таблицы на ячейки по символу '|', учитывая экранирование "\|".
     */
    public static ArrayList parseCells(TextSlice textSlice) {
        CharSequence charSequence = textSlice.content;
        int index = AppUtils2.skipLeadingWhitespace(charSequence, 0, charSequence.length());
        int length = charSequence.length();
        // Only a leading pipe turns on trimming of trailing whitespace; without one the loop runs
        // to the raw end of the content.
        if (charSequence.charAt(index) == '|') {
            index++;
            length = AppUtils2.lastNonBlankIndex(charSequence, charSequence.length() - 1, index) + 1;
        }
        ArrayList arrayList = new ArrayList();
        StringBuilder sb = new StringBuilder();
        int cellStart = index;
        while (index < length) {
            char charAt = charSequence.charAt(index);
            // A backslash escapes only a following pipe, so a\|b becomes the single cell text a|b;
            // any other backslash is kept literally.
            if (charAt != '\\') {
                if (charAt != '|') {
                    sb.append(charAt);
                } else {
                    String cellText = sb.toString();
                    // The span covers the raw source range, so escaped pipes make it longer than
                    // the cell text.
                    Message2 span = textSlice.slice(cellStart, index).sourceSpan;
                    arrayList.add(new TextSlice(cellText, span));
                    sb.setLength(0);
                    cellStart = index + 1;
                }
            } else {
                int next = index + 1;
                if (next >= length || charSequence.charAt(next) != '|') {
                    sb.append('\\');
                } else {
                    sb.append('|');
                    index = next;
                }
            }
            index++;
        }
        // Text after the last pipe becomes a cell only if it is non-empty, so | a | b | yields two
        // cells with their surrounding spaces, not a third empty one.
        if (sb.length() > 0) {
            String cellText = sb.toString();
            Message2 span = textSlice.slice(cellStart, textSlice.content.length()).sourceSpan;
            arrayList.add(new TextSlice(cellText, span));
        }
        return arrayList;
    }

    @Override
    public void handleStart(TextSlice textSlice) {
        this.rows.add(textSlice);
    }

    @Override
    public boolean isInternalBlock() {
        return this.valid;
    }

    @Override
    public final Block getBlock() {
        return this.body;
    }

    @Override
    public void onAttach(AttachTarget attachTarget) {
        List children = this.body.getChildren();
        // Entries of the block's children are cast to Message2 and used as source spans, the entry
        // at a row's index serving that row.
        Message2 headSpan = !children.isEmpty() ? (Message2) children.get(0) : null;
        TableBodyNode tableBodyNode = new TableBodyNode();
        if (headSpan != null) {
            tableBodyNode.setSource(headSpan);
        }
        this.body.appendChild(tableBodyNode);
        TableRowNode tableRowNode = new TableRowNode();
        tableRowNode.setChildren(tableBodyNode.getChildren());
        tableBodyNode.appendChild(tableRowNode);
        ArrayList headerCells = parseCells((TextSlice) this.rows.get(0));
        // The header's cell count fixes the column count: shorter data rows are padded with empty
        // cells that have no source span, and extra cells are dropped.
        int size = headerCells.size();
        for (int i = 0; i < size; i++) {
            TableCellNode cell = buildCell((TextSlice) headerCells.get(i), i, attachTarget);
            cell.header = true;
            tableRowNode.appendChild(cell);
        }
        // Строка с индексом 1 — разделитель выравнивания, данные начинаются со второй.
        ChildNode section = null;
        for (int rowIndex = 2; rowIndex < this.rows.size(); rowIndex++) {
            TextSlice textSlice = (TextSlice) this.rows.get(rowIndex);
            Message2 rowSpan = rowIndex < children.size() ? (Message2) children.get(rowIndex) : null;
            ArrayList rowCells = parseCells(textSlice);
            TableRowNode row = new TableRowNode();
            if (rowSpan != null) {
                row.setSource(rowSpan);
            }
            int column = 0;
            while (column < size) {
                row.appendChild(buildCell(column < rowCells.size() ? (TextSlice) rowCells.get(column) : new TextSlice("", null), column, attachTarget));
                column++;
            }
            // Created on the first data row only, so a table with just a header and delimiter gets
            // no TableBlock.
            if (section == null) {
                section = new TableBlock();
                this.body.appendChild(section);
            }
            section.appendChild(row);
            // Called for every data row with that row's span, which may be null.
            section.setSource(rowSpan);
        }
    }

    @Override
    public BlockStart createProcessor(ParserContext parserContext) {
        CharSequence charSequence = parserContext.textSlice.content;
        int pipeIndex = AppUtils2.indexOfChar(charSequence, parserContext.position, '|');
        if (pipeIndex != -1) {
            // A pipe at the current position followed only by whitespace marks the table invalid
            // and returns null; any other pipe on the line continues the table.
            if (pipeIndex == parserContext.position && AppUtils2.skipLeadingWhitespace(charSequence, pipeIndex + 1, charSequence.length()) == charSequence.length()) {
                this.valid = false;
            } else {
                return BlockStart.ofIndex(parserContext.blockIndex);
            }
        }
        // A line without a pipe ends the table.
        return null;
    }

    public final TableCellNode buildCell(TextSlice textSlice, int column, AttachTarget attachTarget) {
        TableCellNode tableCellNode = new TableCellNode();
        Message2 sourceSpan = textSlice.sourceSpan;
        if (sourceSpan != null) {
            tableCellNode.setSource(sourceSpan);
        }
        if (column < this.alignments.size()) {
            tableCellNode.alignment = (TableCell.Alignment) this.alignments.get(column);
        }
        CharSequence charSequence = textSlice.content;
        int start = AppUtils2.skipLeadingWhitespace(charSequence, 0, charSequence.length());
        // Trims both ends so the cell's inline content excludes the padding around the pipes.
        TextSlice trimmed = textSlice.slice(start, AppUtils2.lastNonBlankIndex(charSequence, charSequence.length() - 1, start) + 1);
        BlockNode blockNode = new BlockNode(2);
        blockNode.lines.add(trimmed);
        attachTarget.attach(blockNode, tableCellNode);
        return tableCellNode;
    }
}
