/*
 * Maps the two template invite waiting states to integer codes.
 */
package hik.business.os.convergence.model.bean

enum class TemplateInviteStatus(val value:Int){
    WAIT_REGISTER(0),
    WAIT_VERIFY(1),
    ;
}
