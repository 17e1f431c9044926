package coil.base;

public final class R {
    private R() {
    }

    public static final class id extends aapt_all.R.id {
        public static final int coil_request_manager = 2131297373;

        private id() {
        }
    }

    public static final class anim extends aapt_all.R.anim {
        private anim() {
        }
    }

    public static final class animator extends aapt_all.R.animator {
        private animator() {
        }
    }

    public static final class array extends aapt_all.R.array {
        private array() {
        }
    }

    public static final class attr extends aapt_all.R.attr {
        private attr() {
        }
    }

    public static final class bool extends aapt_all.R.bool {
        private bool() {
        }
    }

    public static final class color extends aapt_all.R.color {
        private color() {
        }
    }

    public static final class dimen extends aapt_all.R.dimen {
        private dimen() {
        }
    }

    public static final class drawable extends aapt_all.R.drawable {
        private drawable() {
        }
    }

    public static final class integer extends aapt_all.R.integer {
        private integer() {
        }
    }

    public static final class interpolator extends aapt_all.R.interpolator {
        private interpolator() {
        }
    }

    public static final class layout extends aapt_all.R.layout {
        private layout() {
        }
    }

    public static final class menu extends aapt_all.R.menu {
        private menu() {
        }
    }

    public static final class mipmap extends aapt_all.R.mipmap {
        private mipmap() {
        }
    }

    public static final class plurals extends aapt_all.R.plurals {
        private plurals() {
        }
    }

    public static final class raw extends aapt_all.R.raw {
        private raw() {
        }
    }

    public static final class string extends aapt_all.R.string {
        private string() {
        }
    }

    public static final class style extends aapt_all.R.style {
        private style() {
        }
    }

    public static final class styleable extends aapt_all.R.styleable {
        private styleable() {
        }
    }

    public static final class xml extends aapt_all.R.xml {
        private xml() {
        }
    }
}
