/*
 * Groups numeric failure codes by operation in constant holders. The numbers repeat across groups,
 * so a code only has meaning together with the group it comes from.
 */
package com.garlevio.rebless.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ErrorCode {
    public static final class SaveMyDailyObjects {
        /**
         * InsertMyDailyObjects reuses 2001 and 2002 under different names, so compare codes within
         * one group only.
         */
        public static final int failedInvalidParam = 2001;
        public static final int failedInsert = 2002;

        /**
         * The Companion has only constructors and holds no state.
         */
        public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    public static final class InsertMyDailyObjects {
        public static final int failedInsert = 2001;
        public static final int failedUpdate = 2002;

        public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    public static final class RegisterDevice {
        /**
         * RegisterDevice uses the small codes 1 and 2 rather than the 2000 range.
         */
        public static final int existDevice = 1;
        public static final int failed = 2;

        public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

        public static final class Companion {

            public Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
}
