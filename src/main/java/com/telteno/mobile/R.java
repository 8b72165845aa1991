package com.telteno.mobile;

/**
 * Resource identifier class
 * Provides references to application resources like drawable, mipmap, and strings
 */
public final class R {
    private R() {
    }

    /**
     * Drawable resource references
     */
    public static final class drawable {
        private drawable() {
        }
        
        public static int ic_launcher_background = 0x7f040006;
        public static int ic_launcher_foreground = 0x7f040007;
    }

    /**
     * Mipmap resource references
     */
    public static final class mipmap {
        private mipmap() {
        }
        
        public static int ic_launcher = 0x7f080000;
        public static int ic_launcher_round = 0x7f080001;
    }

    /**
     * String resource references
     */
    public static final class string {
        private string() {
        }
        
        public static int app_name = 0x7f090001;
    }
}
