package unnamed;

/**
 * A holder of audience flags.
 */
public interface AudienceFlagProvider {
}
