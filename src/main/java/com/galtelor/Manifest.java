package com.galtelor;

public final class Manifest {
    /**
     * The lowercase nested name follows the platform's Manifest.permission layout for permission
     * strings.
     */
    public static final class permission {
        /**
         * Permission для получения PUSH-сообщений Google Cloud Message
         */
        public static final String C2D_MESSAGE = "com.galtelor.permission.C2D_MESSAGE";
    }
}
