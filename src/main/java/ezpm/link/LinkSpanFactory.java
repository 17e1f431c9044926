package ezpm.link;

/** Creates {@link LinkSpan} objects for extracted links. */
public interface LinkSpanFactory
{
        /**
         * Create an object representing a link.
         *
         * @param text the text
         * @param beginIndex index where the link starts
         * @param endIndex index where the link ends
         * @return an object representing the link
         */
        LinkSpan createLink(CharSequence text, int beginIndex, int endIndex);
}
