package androidx.fragment.app;

/**
 * A fragment operation of a transition; a() completes it.
 */
public abstract class v {
    public abstract void a();
}
