/*
 * Kinds of person search result: person, visitor, face, vehicle owner.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.personSearchResult

internal enum class ChatPersonSearchResultKind {
    Person,
    Visitor,
    Face,
    VehicleOwner,
}
