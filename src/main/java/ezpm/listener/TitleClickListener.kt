package ezpm.listener

/**
 * Click on a CommonTitle: index 0 left image, 1 right image, 2 second right image, 3 left text,
 * 4 right text.
 */
fun interface TitleClickListener {
    fun onPageSelected(index: Int)
}
