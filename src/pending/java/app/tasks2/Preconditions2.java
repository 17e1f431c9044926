/*
 * Checks a condition lazily: the message supplier runs only on failure, and its text goes to
 * d.a.d.
 */
package app.tasks2;

import app.process.d;

import kotlin.jvm.functions.Function0;

public final class Preconditions2 {

    public static void require(Function0<Boolean> condition, Function0<String> message) {
        if (!condition.invoke()) {
            String returnedMessage = (String) message.invoke();
            d.a.d(returnedMessage);
        }
    }

}

/* 封装检查工具 */
