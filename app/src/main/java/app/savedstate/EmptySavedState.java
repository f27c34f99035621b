/*
 * Concrete subclass whose shared EMPTY_STATE instance stands for an absent parent state.
 */
package app.savedstate;

public final class EmptySavedState extends CustomViewSavedState {
}
