package com.brivono.pay;

public final class R {

    public static final class string {
        public static final int app_name = 2131623970;
        public static final int jdeferred = 2131623990;
    }
}
