package unnamed;

/**
 * String.format under the name the alert list calls it by; the members are StringFormatter's.
 */
public final class TextFormat extends StringFormatter {
}
