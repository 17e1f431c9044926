/*
 * One enum of three event ID strings; the entry names carry only a sequence number.
 */
package hik.business.os.convergence.component.flurry

class MeAnalysis {


    enum class EventId(val eventId: String) {
        ME_EVENT_1("me_online_service_function"),
        ME_EVENT_2("authenticating_dialog_show"),
        ME_EVENT_3("authenticating_dialog_contact_click")
    }

}
