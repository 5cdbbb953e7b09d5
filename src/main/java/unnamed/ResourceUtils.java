package unnamed;

/**
 * The screens' text helpers under the name the alert list calls them by; the members are StringUtils'.
 */
public final class ResourceUtils extends StringUtils {
}
