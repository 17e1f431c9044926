package com.halilibo.richtext.ui;

public final class R {
    private R() {
    }

    /**
     * Vector tint color IDs. They must stay equal to the markdown and material3 values.
     */
    public static final class color extends aapt_all.R.color {
        public static final int vector_tint_color = 2131102037;

        public static final int vector_tint_theme_color = 2131102038;

        private color() {
        }
    }

    /**
     * View resource IDs that match the markdown and material3 copies field for field, apart from two
     * IDs declared only in the markdown copy.
     */
    public static final class id extends aapt_all.R.id {
        /**
         * Custom action IDs are consecutive in name-sorted order, so _10 directly follows _1.
         */
        public static final int accessibility_custom_action_0 = 2131296370;

        public static final int accessibility_custom_action_1 = 2131296371;

        public static final int accessibility_custom_action_10 = 2131296372;

        public static final int accessibility_custom_action_11 = 2131296373;

        public static final int accessibility_custom_action_12 = 2131296374;

        public static final int accessibility_custom_action_13 = 2131296375;

        public static final int accessibility_custom_action_14 = 2131296376;

        public static final int accessibility_custom_action_15 = 2131296377;

        public static final int accessibility_custom_action_16 = 2131296378;

        public static final int accessibility_custom_action_17 = 2131296379;

        public static final int accessibility_custom_action_18 = 2131296380;

        public static final int accessibility_custom_action_19 = 2131296381;

        public static final int accessibility_custom_action_2 = 2131296382;

        public static final int accessibility_custom_action_20 = 2131296383;

        public static final int accessibility_custom_action_21 = 2131296384;

        public static final int accessibility_custom_action_22 = 2131296385;

        public static final int accessibility_custom_action_23 = 2131296386;

        public static final int accessibility_custom_action_24 = 2131296387;

        public static final int accessibility_custom_action_25 = 2131296388;

        public static final int accessibility_custom_action_26 = 2131296389;

        public static final int accessibility_custom_action_27 = 2131296390;

        public static final int accessibility_custom_action_28 = 2131296391;

        public static final int accessibility_custom_action_29 = 2131296392;

        public static final int accessibility_custom_action_3 = 2131296393;

        public static final int accessibility_custom_action_30 = 2131296394;

        public static final int accessibility_custom_action_31 = 2131296395;

        public static final int accessibility_custom_action_4 = 2131296396;

        public static final int accessibility_custom_action_5 = 2131296397;

        public static final int accessibility_custom_action_6 = 2131296398;

        public static final int accessibility_custom_action_7 = 2131296399;

        public static final int accessibility_custom_action_8 = 2131296400;

        public static final int accessibility_custom_action_9 = 2131296401;

        public static final int androidx_compose_ui_view_composition_context = 2131296637;

        public static final int compose_view_saveable_id_tag = 2131297465;

        public static final int consume_window_insets_tag = 2131297495;

        public static final int hide_in_inspector_tag = 2131298757;

        public static final int inspection_slot_table_set = 2131298932;

        public static final int wrapped_composition_tag = 2131303378;

        private id() {
        }
    }

    /**
     * String resource IDs for accessibility labels and default titles. Values must match the markdown
     * and material3 copies.
     */
    public static final class string extends aapt_all.R.string {
        public static final int close_drawer = 2131889093;

        public static final int close_sheet = 2131889096;

        public static final int default_error_message = 2131889189;

        public static final int default_popup_window_title = 2131889191;

        public static final int dropdown_menu = 2131889656;

        public static final int in_progress = 2131897837;

        public static final int indeterminate = 2131897838;

        public static final int navigation_menu = 2131903067;

        public static final int not_selected = 2131903082;

        public static final int off = 2131903129;

        public static final int range_end = 2131905157;

        public static final int range_start = 2131905158;

        public static final int selected = 2131905258;

        public static final int switch_role = 2131905350;

        public static final int tab = 2131905356;

        public static final int template_percent = 2131905364;

        private string() {
        }
    }

    /**
     * Dialog theme style IDs, identical across all three packages.
     */
    public static final class style extends aapt_all.R.style {
        public static final int DialogWindowTheme = 2131951941;

        public static final int FloatingDialogWindowTheme = 2131951954;

        private style() {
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

    public static final class styleable extends aapt_all.R.styleable {
        private styleable() {
        }
    }

    public static final class xml extends aapt_all.R.xml {
        private xml() {
        }
    }
}
