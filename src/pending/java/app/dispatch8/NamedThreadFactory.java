/*
 * Thread factory that hands its stored name and each runnable to a media3 Util helper. Kind 0 uses
 * e; every other kind uses d.
 */
package app.dispatch8;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;

/**
 * Every thread made by one instance gets the same name argument.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final String name;
    public final int kind;

    public NamedThreadFactory(String str, int i) {
        this.kind = i;
        this.name = str;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return Util.e(this.name, runnable);
            default:
                return Util.d(this.name, runnable);
        }
    }
}
