/*
 * Turns a stored data id into the result for one of five item actions and hands it to the onResult
 * callback when invoked. Depending on kind, the id goes through as plain text, as a tagged text
 * intent, as a payload envelope with a source marker, or inside a JSON payload for adding an alarm
 * device.
 */
package ezpm.aichat2;

import ezpm.aichat.AiChatItemActionIntent;
import ezpm.aichat.KmpPayloadEnvelope;
import ezpm.reflect2.LoggerFactory;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class ChatEventDispatcher implements Function0 {
    public final int kind;
    public final Function1 onResult;
    public final String dataId;

    public ChatEventDispatcher(int kind, String dataId, Function1 onResult) {
        this.kind = kind;
        this.onResult = onResult;
        this.dataId = dataId;
    }

    @Override
    public final Object invoke() {
        // Every throwable from the switch, including one thrown by onResult, is rethrown unchanged
        // through sneakyThrow, so checked exceptions can leave invoke, which declares none.
        try {
            switch (this.kind) {
                case 0:
                    AiChatItemActionIntent promptIntent = LoggerFactory.intentFromText(this.dataId, "recommendation_tag_prompt_click");
                    this.onResult.invoke(promptIntent);
                    return Unit.INSTANCE;
                case 1:
                    // Kinds 1 and 2 pass the raw id through without wrapping.
                    this.onResult.invoke(this.dataId);
                    return Unit.INSTANCE;
                case 2:
                    this.onResult.invoke(this.dataId);
                    return Unit.INSTANCE;
                case 3:
                    Map map = MapsKt.mapOf(TuplesKt.to("source", "custom_card"));
                    AiChatItemActionIntent customCardIntent = LoggerFactory.intentFromPayload(new KmpPayloadEnvelope(this.dataId, map), "demo_custom_card_apply");
                    this.onResult.invoke(customCardIntent);
                    return Unit.INSTANCE;
                default:
                    // For an id of "42" the payload is one JSON object with type, dataId "42" and
                    // action "add_device"; it is sent with an empty map instead of a source
                    // marker.
                    String payload = new JSONObject().put("type", "alarm_device_add_device").put("dataId", this.dataId)
                            .put("action", "add_device").toString();
                    AiChatItemActionIntent addDeviceIntent = LoggerFactory.intentFromPayload(new KmpPayloadEnvelope(payload, kotlin.collections.MapsKt.emptyMap()), "assistant_alarm_device_add_device");
                    this.onResult.invoke(addDeviceIntent);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and does nothing at run time, so the original object is
        // thrown; the RuntimeException return type only lets the caller write the call as a throw
        // statement, and no value is ever returned.
        throw (T) thrown;
    }
}
