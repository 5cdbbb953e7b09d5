/*
 * Shared Name constants for the identifiers getFirst and getLast, created once when the class
 * loads.
 */
package unnamed;

public abstract class AccessorNames {
    public static final Name getFirstName = Name.identifier("getFirst");

    public static final Name getLastName = Name.identifier("getLast");
}
