package com.google.android.play.core.listener;

/**
 * An R8 static that the program calls (SwitchUiServiceImpl.saveSwitchInfo, before the operation
 * log); written from that call, the only member it uses.
 */
public final class b_2 {

    private b_2() {
    }

    // Its effect is in no file (no argument, no result used, no sibling shows it).
    public static void h() {
    }
}
