/*
 * A base sheet controller that keeps the open-animation, behaviour and intro-state fields;
 * subclasses decide how to dismiss to a state.
 */
package unnamed;

/**
 * A side sheet's dialog: its behaviour, the state its intro settles to, and dismissing to a state.
 */
public abstract class SideSheetController {
    public boolean openAnimationFinished;
    public Object sheetBehavior;
    public int delayedIntroSlackState;

    public abstract void dismissTo(int state);
}
