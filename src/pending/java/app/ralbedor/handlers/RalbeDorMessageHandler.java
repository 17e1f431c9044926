/*
 * Flutter BasicMessageChannel handler that routes each incoming message and its reply to one of
 * five static RalbeDorApi methods, passing the stored api along. The selector fixed at
 * construction decides the target: 0 to 3 go to a, c, e and d in that order, and any other value
 * goes to b. The handler never uses reply itself; it only hands it on.
 */
package app.ralbedor.handlers;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.urllauncher.Messages;

public final class RalbeDorMessageHandler implements BasicMessageChannel.MessageHandler {
    public final Messages.RalbeDorApi api;
    public final int selector;

    public RalbeDorMessageHandler(Messages.RalbeDorApi api, int selector) {
        this.selector = selector;
        this.api = api;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        switch (selector) {
            case 0:
                Messages.RalbeDorApi.a(api, message, reply);
                return;
            case 1:
                Messages.RalbeDorApi.c(api, message, reply);
                return;
            case 2:
                Messages.RalbeDorApi.e(api, message, reply);
                return;
            case 3:
                Messages.RalbeDorApi.d(api, message, reply);
                return;
            default:
                Messages.RalbeDorApi.b(api, message, reply);
                return;
        }
    }
}
