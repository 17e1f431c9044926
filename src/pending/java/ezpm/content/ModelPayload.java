package ezpm.content;

import ezpm.channel.ReadChannel;

public abstract class ModelPayload extends Payload {
    /**
     * Subclasses supply the payload as a ReadChannel.
     */
    public abstract ReadChannel getModel();
}
