/*
 * Declares a singleton object that has no members.
 */
package hik.business.os.convergence.manager.dialogtask.entity

object DialogTaskConstant
