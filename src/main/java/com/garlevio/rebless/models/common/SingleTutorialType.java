/*
 * Picks the image, body text and title resource ids shown for each of five single-page tutorials.
 * Three Companion methods each switch on the type and return an Android resource id, and the
 * static methods on the enum only forward to them. The tutorialNo codes are not read by any of
 * these lookups, so reordering or renumbering them changes no resource choice.
 */
package com.garlevio.rebless.models.common;

import com.garlevio.rebless.R;

import kotlin.NoWhenBranchMatchedException;

public enum SingleTutorialType {

    REBLESS_HOME_RESET_TUTORIAL(0),
    REBLESS_HOME_LABEL_TUTORIAL(1),
    PERMISSION_TUTORIAL(2),
    PERMISSION_Q_TUTORIAL(3),
    PERMISSION_Q_TUTORIAL2(4);

    public static final Companion Companion = new Companion();
    /**
     * Codes 0 to 4 follow declaration order; no method here reads this field.
     */
    public int tutorialNo;

    SingleTutorialType(int tutorialNo){
        this.tutorialNo = tutorialNo;
    }

    public static final int getSingleTutorialImageResource(SingleTutorialType type) {
        return SingleTutorialType.Companion.getSingleTutorialImageResource(type);
    }

    public static final int getSingleTutorialImageTitleString(SingleTutorialType type) {
        return SingleTutorialType.Companion.getSingleTutorialImageTitleString(type);
    }

    public static final int getSingleTutorialString(SingleTutorialType type) {
        return SingleTutorialType.Companion.getSingleTutorialString(type);
    }

    public static final class Companion {

        public final int getSingleTutorialImageResource(SingleTutorialType type) {
            int imgResource = 0;
            // A null type makes the switch throw NullPointerException before any case is tried.
            // The default branch is reached only if a constant is added without a case, and it
            // then throws NoWhenBranchMatchedException.
            switch (type) {
                case REBLESS_HOME_RESET_TUTORIAL:
                    imgResource = R.drawable.tutorial_quick_rebless_home_reset;
                    break;
                case REBLESS_HOME_LABEL_TUTORIAL:
                    imgResource = R.drawable.tutorial_quick_rebless_home_label;
                    break;
                case PERMISSION_TUTORIAL:
                    imgResource = R.drawable.tutorial_quick_permission;
                    break;
                // The two Q tutorials cross over here: PERMISSION_Q_TUTORIAL takes the q2 image
                // and PERMISSION_Q_TUTORIAL2 takes the plain q image.
                case PERMISSION_Q_TUTORIAL:
                    imgResource = R.drawable.tutorial_quick_permission_q2;
                    break;
                case PERMISSION_Q_TUTORIAL2:
                    imgResource = R.drawable.tutorial_quick_permission_q;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return imgResource;
        }

        public final int getSingleTutorialString(SingleTutorialType type) {
            int stringRes = 0;
            switch(type) {
                case REBLESS_HOME_RESET_TUTORIAL:
                    stringRes = R.string.tutorial_quick_rebless_home_reset;
                    break;
                case REBLESS_HOME_LABEL_TUTORIAL:
                    stringRes = R.string.tutorial_quick_rebless_home_label;
                    break;
                case PERMISSION_TUTORIAL:
                    stringRes = R.string.tutorial_quick_permission;
                    break;
                case PERMISSION_Q_TUTORIAL:
                    // PERMISSION_Q_TUTORIAL shows the Wi-Fi selection text rather than a
                    // permission text. PERMISSION_Q_TUTORIAL2 shows the same string that also
                    // serves as its title.
                    stringRes = R.string.tutorial_quick_wifi_select;
                    break;
                case PERMISSION_Q_TUTORIAL2:
                    stringRes = R.string.tutorial_quick_permission_q;
                    break;
                default:
                    // A constant added without its own case lands here and throws instead of
                    // returning 0.
                    throw new NoWhenBranchMatchedException();
            }
            return stringRes;
        }

        public final int getSingleTutorialImageTitleString(SingleTutorialType type) {
            int imgTitleResourceString = 0;
            switch(type) {
                // The first four types share the device registration title, and only
                // PERMISSION_Q_TUTORIAL2 gets a title of its own.
                case REBLESS_HOME_RESET_TUTORIAL:
                case REBLESS_HOME_LABEL_TUTORIAL:
                case PERMISSION_TUTORIAL:
                case PERMISSION_Q_TUTORIAL:
                    imgTitleResourceString = R.string.regist_device;
                    break;
                case PERMISSION_Q_TUTORIAL2:
                    imgTitleResourceString = R.string.tutorial_quick_permission_q;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return imgTitleResourceString;
        }
    }

}
