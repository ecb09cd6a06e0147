/*
 * Marker interface with no methods; TutorialImageAdapter requires a non-null instance.
 */
package tutorial.ui;

public interface TutorialDelegate {
}
