/*
 * Pairs a siren id with the intercom siren name shown in lists.
 */
package ezpm.dialog9

class IntercomSirenInfo(@JvmField val sirenId: Int, @JvmField val intercomSirenName: String)
