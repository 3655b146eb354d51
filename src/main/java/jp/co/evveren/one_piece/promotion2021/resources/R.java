package jp.co.evveren.one_piece.promotion2021.resources;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public  static final int app_name = 2131492891;
    }

    public static final class drawable {
        private drawable() {}

        public static final int notify_small_icon = 2131099775;
    }


}
