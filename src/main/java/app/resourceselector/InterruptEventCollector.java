/*
 * Turns values collected from a flow into callback calls, and kind decides how each value is read:
 * kind 0 takes resource-selector interaction events, kind 1 takes playback requests, kind 2 passes
 * chat events straight through, and any other kind takes approval decisions. Each branch reads the
 * function from the shared State at emit time, so a callback stored there later takes effect on
 * the next value. Kinds 0, 1 and the default wrap their data in a KmpPayloadEnvelope and turn it
 * into an intent with LoggerFactory.intentFromPayload and a fixed event name before invoking the
 * callback.
 */
package app.resourceselector;

import androidx.compose.runtime.State;

import ezpm.aichat.KmpPayloadEnvelope;
import app.approve.SubmitDecision;
import app.chat.providers.AbstractEntityAdapter;
import kotlinx.coroutines.flow.FlowCollector;
import ezpm.reflect2.LoggerFactory;
import ezpm.selector.InteractionEvent;
import ezpm.selector.OpenSelector;
import ezpm.selector.RetrySubmit;
import app.vqa.result.VqaPlaybackRequest;
import app.vqa.result.OpenPlayback;

import hik.business.os.aichatviewmodel.viewmodel.custom.approveInterrupt.ApproveInterruptAction;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class InterruptEventCollector implements FlowCollector {
	/**
	 * Set once at construction. It picks the emit branch and therefore the type each collected
	 * value is cast to, so a value of another type fails with ClassCastException.
	 */
	public final int kind;
	/**
	 * Read anew on every emit and never cached. It holds the Function1 that receives each built
	 * intent or event.
	 */
	public final State callbackState;

	public InterruptEventCollector(State state, int kind) {
		this.kind = kind;
		this.callbackState = state;
	}

	@Override  // ezpm.flow.FlowCollector
	public final Object emit(Object o, Continuation continuation) {
		try {
			int selected = kind;
			State callbackState = this.callbackState;
			switch (selected) {
				case 0:
					{
						InteractionEvent event = (InteractionEvent) o;
						Triple triple;
						if (event instanceof OpenSelector) {
							// Both subtypes send an empty interaction id and selector type, so
							// only the event name tells them apart.
							triple = new Triple<>("resource_selector_interrupt_open", "", "");
						} else {
							if (!(event instanceof RetrySubmit)) {
								// Any other InteractionEvent subtype ends the emit with this
								// exception.
								throw new NoWhenBranchMatchedException();
							}
							triple = new Triple<>("resource_selector_interrupt_retry", "", "");
						}
						String eventName = (String) triple.component1();
						String interactionId = (String) triple.component2();
						String selectorType = (String) triple.component3();
						Function1 callback = (Function1) callbackState.getValue();
						// The payload always has these three keys and always carries the type
						// "resource_selector_interrupt", with both ids empty.
						String payload = new JSONObject().put("type", "resource_selector_interrupt").put("interactionId", interactionId)
								.put("selectorType", selectorType).toString();
						callback.invoke(LoggerFactory.intentFromPayload(new KmpPayloadEnvelope(payload, MapsKt.emptyMap()), eventName));
						return Unit.INSTANCE;
					}
				case 1:
					{
						OpenPlayback request = (OpenPlayback) o;
						if (request == null) {
							throw new NoWhenBranchMatchedException();
						}
						VqaPlaybackRequest event = request.getRequest();
						Function1 callback = (Function1) callbackState.getValue();
						Map map = MapsKt.createMapBuilder();
						map.put("eventId", event.getEventId());
						map.put("cameraId", event.getCameraId());
						map.put("deviceSerial", event.getDeviceSerial());
						map.put("alarmTime", event.getAlarmTime());
						// Always sent as an empty string, whatever the request holds.
						map.put("cameraName", "");
						map.put("imageEncrypt", String.valueOf(event.getImageEncrypt()));
						map.put("source", request.getSource().name());
						Number channelNo = event.getChannelNo();
						if (channelNo != null) {
							// Added only when present, truncated to an int: 4 becomes "4" and 2.7
							// becomes "2".
							map.put("channelNo", String.valueOf(channelNo.intValue()));
						}
						String imageUrl = event.getImageUrl();
						if (imageUrl != null) {
							// A blank URL such as "  " counts as absent, so the imageUrl key is
							// left out.
							if (StringsKt.isBlank(imageUrl)) {
								imageUrl = null;
							}
							if (imageUrl != null) {
								map.put("imageUrl", imageUrl);
							}
						}
						Map params = MapsKt.build(map);
						// Unlike the other branches, the payload string is null here and all the
						// data travels in the params map.
						callback.invoke(LoggerFactory.intentFromPayload(new KmpPayloadEnvelope(null, params), "chat_vqa_play_event"));
						return Unit.INSTANCE;
					}
				case 2:
					{
						AbstractEntityAdapter chatEvent = (AbstractEntityAdapter) o;
						Function1 callback = (Function1) callbackState.getValue();
						// This is the only branch that checks for a null callback. With no
						// callback the event is dropped.
						if (callback != null) {
							callback.invoke(chatEvent);
						}
						return Unit.INSTANCE;
					}
				default:
					{
						SubmitDecision decision = (SubmitDecision) o;
						// A null decision invokes nothing but still completes with Unit.
						if (decision != null) {
							ApproveInterruptAction action = decision.getAction();
							Function1 callback = (Function1) callbackState.getValue();
							String eventName;
							switch (action) {
								case Approved:
									eventName = "hct_approve_interrupt_approved";
									break;
								case Rejected:
									eventName = "hct_approve_interrupt_rejected";
									break;
								default:
									// Any action other than Approved or Rejected ends the emit
									// with this exception.
									throw new NoWhenBranchMatchedException();
							}
							String payload = new JSONObject().put("type", "approve").put("action", action.getRawValue())
									.put("id", "").toString();
							callback.invoke(LoggerFactory.intentFromPayload(new KmpPayloadEnvelope(payload, MapsKt.emptyMap()), eventName));
						}
						return Unit.INSTANCE;
					}
			}
		} catch (Throwable thrown) {
			// Rethrows the same throwable unchanged, so the flow sees the original exception,
			// including ClassCastException and NoWhenBranchMatchedException.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions (such as JSONException) without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased and checks nothing, so the throwable leaves as is. The
		// RuntimeException return type lets callers write "throw sneakyThrow(...)", although the
		// method never returns.
		throw (T) thrown;
	}
}
