/*
 * Value object for one link found in text. It carries the autolink LinkType and the begin and end
 * indices that IndexRange exposes, and toString prints it as Link{type=..., beginIndex=...,
 * endIndex=...}.
 */
package ezpm.link;

import ezpm.inlineparse.IndexRange;

import org.nibor.autolink.LinkType;

/** Text link. */
public final class LinkSpan implements IndexRange
{
        public final LinkType linkType;
        public final int beginIndex;
        public final int endIndex;

        /**
         * The constructor does not check that endIndex is at least beginIndex or that either index
         * lies inside the text.
         */
        public LinkSpan(LinkType linkType, int beginIndex, int endIndex)
        {
                this.linkType = linkType;
                this.beginIndex = beginIndex;
                this.endIndex = endIndex;
        }

        @Override
        public int getBeginIndex()
        {
                return beginIndex;
        }

        @Override
        public int getEndIndex()
        {
                return endIndex;
        }

        @Override
        public String toString()
        {
                StringBuilder sb = new StringBuilder();
                sb.append("Link{type=").append(linkType);
                sb.append(", beginIndex=").append(beginIndex);
                sb.append(", endIndex=").append(endIndex);
                sb.append("}");
                return sb.toString();
        }
}
