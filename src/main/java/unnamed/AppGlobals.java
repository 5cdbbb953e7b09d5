package unnamed;

/**
 * The app's globals and Kotlin's null checks under the name some files call them by; the members are NullChecks'.
 */
public final class AppGlobals extends NullChecks {
}
