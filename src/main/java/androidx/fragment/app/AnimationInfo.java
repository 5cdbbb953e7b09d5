/*
 * Declares only an abstract completion hook; what completing does is left to each subclass.
 */
package androidx.fragment.app;

/**
 * An animation of a fragment transition; completeSpecialEffect() tells the controller it is complete.
 */
public abstract class AnimationInfo {
    public abstract void completeSpecialEffect();
}
