package hik.common.os.commonwidget.sidebar.adapter

/**
 * Implemented by a RecyclerView adapter whose list LetterSideBar scrolls: the adapter position of
 * the first item under [letter], or -1 when no item has it.
 */
interface LetterSideBarAdapter {
    fun getPositionForLetter(letter: String): Int
}
