package com.example.menu;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int black = 2131034145;
        public static int purple_200 = 2131034304;
        public static int purple_500 = 2131034305;
        public static int purple_700 = 2131034306;
        public static int teal_200 = 2131034320;
        public static int teal_700 = 2131034321;
        public static int white = 2131034328;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_agregar = 2131165336;
        public static int ic_aprobado = 2131165337;
        public static int ic_descargar = 2131165342;
        public static int ic_launcher_background = 2131165293;
        public static int ic_launcher_foreground = 2131165294;
        public static int ic_lista = 2131165338;
        public static int ic_menu = 2131165339;
        public static int ic_no_aprobado = 2131165340;
        public static int ic_pdf = 2131165341;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131492864;
        public static int ic_launcher_round = 2131492865;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131623964;
    }

    public static final class style {
        private style() {}

        public static int Theme_Menu = 2131689942;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131820544;
        public static int data_extraction_rules = 2131820545;
        public static int file_paths = 2131820551;
    }
}
