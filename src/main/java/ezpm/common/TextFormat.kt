package ezpm.common

/**
 * A message formatted with no arguments (String.format(text)), as the play windows show it in a
 * floating toast: "%%" becomes "%"; a conversion that needs an argument throws, as String.format
 * does.
 */
fun formatText(text: String): String = String.format(text)
