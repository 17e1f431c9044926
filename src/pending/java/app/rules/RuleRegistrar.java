/*
 * Parser extension that, on apply, appends one new object to a list held by the context. Type 0
 * adds a SegmentMerger to context.activity; any other type adds an IntBox(0) to context.options.
 */
package app.rules;

import app.timepicker.ShareFileHelper;

import org.commonmark.Extension;
import ezpm.parser2.ParserExtension;
import ezpm.merge.SegmentMerger;
import ezpm.table.IntBox;

import java.util.ArrayList;

/**
 * 规则注册。
 * <p>
 * 按类型向解析上下文追加对应规则。
 * </p>
 */
public final class RuleRegistrar implements ParserExtension, Extension {
    public final int type;
    public RuleRegistrar(int type) {
        this.type=type;
    }

    /**
     * 向上下文注册规则。
     *
     * @param context 解析上下文
     */
    @Override
    public final void apply(ShareFileHelper context) {
        switch (type){
            case 0->{
                // context.activity must hold an ArrayList, or the cast throws ClassCastException.
                // Each apply call adds a fresh merger, so applying twice registers two.
                SegmentMerger merger = new SegmentMerger();
                ((ArrayList) context.activity).add(merger);
            }
            default->{
                IntBox limiter = new IntBox(0);
                ((ArrayList) context.options).add(limiter);
            }
        }
    }
}
