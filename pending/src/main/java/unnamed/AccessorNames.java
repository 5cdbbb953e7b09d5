package unnamed;

/**
 * Identifiers for getFirst and getLast, created once and shared.
 */
public abstract class AccessorNames {
    public static final SymbolName getFirstName = SymbolName.identifier("getFirst");

    public static final SymbolName getLastName = SymbolName.identifier("getLast");
}
