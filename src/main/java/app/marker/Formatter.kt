package app.marker

/**
 * The common type of this package's formatter holders (MinDigitsFormatter, PaddedFormatter):
 * they use it only as their supertype and as the element type of a formatter list.
 */
interface Formatter
