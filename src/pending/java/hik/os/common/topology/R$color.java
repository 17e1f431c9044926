package hik.os.common.topology;

/**
 * Color resource ids. Each value must equal the id in the packaged resources, or the code points
 * at a different resource.
 */
public final class R$color {
        private R$color() {}

        public static final int black=2131099943;
        public static final int purple_200=2131101861;
        public static final int purple_500=2131101862;
        public static final int purple_700=2131101863;
        public static final int teal_200=2131101949;
        public static final int teal_700=2131101950;
        public static final int white=2131102057;
    }
