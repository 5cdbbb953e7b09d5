/*
 * Carries no state; each subclass supplies the step that complete() runs.
 */
package androidx.fragment.app;

/**
 * A fragment operation of a transition; complete() completes it.
 */
public abstract class Operation {
    public abstract void complete();
}
