/*
 * Data class holding one record id; it adds no members to AbstractSubscriber.
 */
package app.lambdas

data class ToSearchRecordPlay(
    val recordId: String
): AbstractSubscriber() {

}
