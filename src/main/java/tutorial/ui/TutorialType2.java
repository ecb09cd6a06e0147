package tutorial.ui;

/**
 * The two tutorial kinds, ROM active and ROM passive.
 */
public enum TutorialType2 {
        ROM_ACTIVE_TUTORIAL,
        ROM_PASSIVE_TUTORIAL;

    }
