/*
 * Names six tutorials with codes 0 to 5 and records whether each one has been shown, through
 * ApiHeaders.getBoolean and ApiHeaders.put. isAlreadyShowed and setAlreadyShowed map a type to the
 * same fixed key string, so a new key must be added to both. Only App, DeviceConnect, RomActive
 * and RomPassive have keys, and the two exercise types are never stored. Lookups from a code
 * return null when none matches.
 */
package com.garlevio.rebless.models.common;

import app.common.ApiHeaders;

public enum TutorialType {
    App(0),
    DeviceConnect(1),
    ExcerciseLower(2),
    ExcerciseUpper(3),
    RomActive(4),
    RomPassive(5);

    public static final Companion Companion = new Companion();
    public int value;

    private TutorialType(int value){
        this.value = value;
    }

    public static final class Companion {
        public final TutorialType from(int value) {
            for (TutorialType it : TutorialType.values()) {
                if (it.value == value) {
                    return it;
                }
            }
            return null;
        }

        public final TutorialType invoke(int value) {
            for (TutorialType it : TutorialType.values()) {
                if (it.value == value) {
                    return it;
                }
            }
            return null;
        }

        /**
         * Each read uses default false, so a tutorial with nothing recorded counts as not shown.
         * ExcerciseLower and ExcerciseUpper match no case and always return false.
         */
        public final boolean isAlreadyShowed(TutorialType type) {
            boolean res = false;
            // A null type throws NullPointerException from the switch.
            switch(type) {
                case App:
                    res = ApiHeaders.getBoolean("isAlreadyShowed_Tutorial_App", false);
                    break;
                case DeviceConnect:
                    res = ApiHeaders.getBoolean("isAlreadyShowed_Tutorial_Connect", false);
                    break;
                case RomActive:
                    res = ApiHeaders.getBoolean("isAlreadyShowed_Rom_Active_Tutorial", false);
                    break;
                case RomPassive:
                    res = ApiHeaders.getBoolean("isAlreadyShowed_Rom_Passive_Tutorial", false);
                    break;
            }
            return res;
        }

        public final void setAlreadyShowed(TutorialType type, boolean isShowed) {
            // Writes go to the keys isAlreadyShowed reads. For the two exercise types nothing is
            // written, so they keep reading false.
            switch(type) {
                case App:
                    ApiHeaders.put("isAlreadyShowed_Tutorial_App", isShowed);
                    break;
                case DeviceConnect:
                    ApiHeaders.put("isAlreadyShowed_Tutorial_Connect", isShowed);
                    break;
                case RomActive:
                    ApiHeaders.put("isAlreadyShowed_Rom_Active_Tutorial", isShowed);
                    break;
                case RomPassive:
                    ApiHeaders.put("isAlreadyShowed_Rom_Passive_Tutorial", isShowed);
                    break;
            }
        }
    }

    public static final TutorialType from(int value) {
        return TutorialType.Companion.from(value);
    }

    public static final TutorialType invoke(int value) {
        return TutorialType.Companion.invoke(value);
    }

    public static final boolean isAlreadyShowed(TutorialType type) {
        return TutorialType.Companion.isAlreadyShowed(type);
    }

    public static final void setAlreadyShowed(TutorialType type, boolean isShowed) {
        TutorialType.Companion.setAlreadyShowed(type, isShowed);
    }

    public final int getIndex() {
        // Codes here start at 0, so App gives -1 and RomPassive gives 4.
        return value - 1;
    }

    /**
     * True only for App; the other five types return false.
     */
    public final boolean isAppTutorial() {
        return this == App;
    }

}
