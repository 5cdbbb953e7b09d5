package androidx.fragment.app;

/**
 * An animation of a fragment transition; a() tells the controller it is complete.
 */
public abstract class e {
    public abstract void a();
}
