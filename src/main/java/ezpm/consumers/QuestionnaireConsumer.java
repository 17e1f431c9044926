package ezpm.consumers;

import io.reactivex.functions.Consumer;

/**
 * Written from its caller, MainViewModel's questionnaire request (kind 18): the zip of the
 * questionnaire answer and the login server's questionnaire list ends in ActivityLauncher (19),
 * which itself queues the QuestionnaireDialogTask and emits "". The call site shows nothing more
 * for the success end, so the value is taken and the chain ends here; failures go to the
 * ActionHelper (18) beside it.
 */
public final class QuestionnaireConsumer implements Consumer<Object> {
    public final int kind;

    public QuestionnaireConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
    }
}
