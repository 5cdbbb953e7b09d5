package unnamed;

/**
 * Adds entries to a host's menu.
 */
public interface MenuEntryProvider {
}
