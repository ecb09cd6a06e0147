/*
 * The two tutorial variants for the rom guide, active and passive.
 */
package tutorial.ui;

public enum RomTutorialGuideType {
        ROM_ACTIVE_TUTORIAL,
        ROM_PASSIVE_TUTORIAL;

    }
