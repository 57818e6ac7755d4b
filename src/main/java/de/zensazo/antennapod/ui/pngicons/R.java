package de.zensazo.antennapod.ui.pngicons;

/** Resource ids for the PNG notification and widget icons. */
public final class R {
    private R() {}

    public static final class drawable {
        public static final int ic_notification_fast_forward = 0x7f0802b9;
        public static final int ic_notification_fast_rewind = 0x7f0802ba;
        public static final int ic_notification_pause = 0x7f0802bb;
        public static final int ic_notification_play = 0x7f0802bc;
        public static final int ic_notification_playback_speed = 0x7f0802bd;
        public static final int ic_notification_skip = 0x7f0802be;
        public static final int ic_notification_stream = 0x7f0802bf;
        public static final int ic_notification_sync = 0x7f0802c0;
        public static final int ic_notification_sync_error = 0x7f0802c1;
        public static final int ic_widget_fast_forward = 0x7f08030e;
        public static final int ic_widget_fast_rewind = 0x7f08030f;
        public static final int ic_widget_pause = 0x7f080310;
        public static final int ic_widget_play = 0x7f080311;
        public static final int ic_widget_playback_speed = 0x7f080312;
        public static final int ic_widget_skip = 0x7f080314;

        private drawable() {}
    }

    public static final class string {
        public static final int app_name = 0x7f1400b3;

        private string() {}
    }
}
