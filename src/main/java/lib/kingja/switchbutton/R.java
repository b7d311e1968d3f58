package lib.kingja.switchbutton;

/**
 * Resource constants for the switchbutton library.
 */
public final class R {
    private R() {
    }

    public static final class attr {
        public static final int disableColor = 0x7f0401a6;

        public static final int selectedColor = 0x7f040470;

        public static final int selectedTab = 0x7f040471;

        public static final int strokeRadius = 0x7f0404b0;

        public static final int strokeWidth = 0x7f0404b1;

        public static final int switchTabs = 0x7f0404c0;

        public static final int textSize = 0x7f040501;

        public static final int typeface = 0x7f04053f;

        private attr() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f110021;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] SwitchMultiButton = {
                0x7f0401a6, 0x7f040470, 0x7f040471, 0x7f0404b0,
                0x7f0404b1, 0x7f0404c0, 0x7f040501, 0x7f04053f
        };

        public static final int SwitchMultiButton_disableColor = 0;

        public static final int SwitchMultiButton_selectedColor = 1;

        public static final int SwitchMultiButton_selectedTab = 2;

        public static final int SwitchMultiButton_strokeRadius = 3;

        public static final int SwitchMultiButton_strokeWidth = 4;

        public static final int SwitchMultiButton_switchTabs = 5;

        public static final int SwitchMultiButton_textSize = 6;

        public static final int SwitchMultiButton_typeface = 7;

        private styleable() {
        }
    }
}
