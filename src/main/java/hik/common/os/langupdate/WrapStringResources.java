package hik.common.os.langupdate;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * 包装了原生Resources，并对现有getText(@StringRes int resId)方法进行了增强，
 * 若原方法中的resId对应着多语言string，则用该多语言string；否则不变。
 * <p/>
 * <code>
 * Context context;
 * context.getResources();
 * return new WrapStringResources(super.getResources());
 *
 */

public class WrapStringResources extends Resources {
    /**
     * Replacement lookups go through the shared StringResManager. Only the two getText overloads
     * differ from the original Resources.
     */
    private final StringResManager mStrResManager = StringResManager.getInstance();

    public WrapStringResources(@NonNull Resources original) {
        super(original.getAssets(), original.getDisplayMetrics(), original.getConfiguration());
    }

    /**
     * 替换用于String获取的方式，保证在原本调用获取的地方不用修改代码
     * @param id 字符串resId，通过{@link #getResourceEntryName(int)}方法
     *           取得key，即预设bundle中的字符串名称
     */
    @Override
    @NonNull
    public CharSequence getText(@StringRes int id)
            throws NotFoundException {
        // The lookup is by entry name, not by id. An unknown id throws NotFoundException here,
        // before the original lookup runs.
        String text = mStrResManager.getString(getResourceEntryName(id));
        if(text != null)
            return text;
        return super.getText(id);
    }

    @Override
    public CharSequence getText(@StringRes int id,
                                CharSequence def) {
        // getResourceEntryName throws for an unknown id; that case falls through to the
        // original lookup, which returns def.
        String text;
        try {
            text = mStrResManager.getString(getResourceEntryName(id));
        } catch (NotFoundException e) {
            return super.getText(id, def);
        }
        if(text != null)
            return text;
        return super.getText(id, def);
    }
}
