package charge.battery.ir;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int icon = 2130837504;
        public static final int imgbg = 2130837505;
    }

    public static final class id {
        public static final int image = 2131034113;
        public static final int imagebg = 2131034117;
        public static final int layout = 2131034112;
        public static final int progress = 2131034116;
        public static final int text = 2131034115;
        public static final int title = 2131034114;
    }

    public static final class layout {
        public static final int cm = 2130903040;
        public static final int onetextplusimageplusprogress = 2130903041;
        public static final int twotext = 2130903042;
        public static final int twotextplusimage = 2130903043;
    }

    public static final class style {
        public static final int NotificationText = 2130968576;
        public static final int NotificationTitle = 2130968577;
        public static final int backgroundColor = 2130968578;
    }
}
