/*
 * Empty marker type for the picker's callback, cast to LinkageTemplateDetailActivity when it is
 * used.
 */
package app.action;

public interface TriggerSourceSelectContract {
}
