package unnamed;

/**
 * Where phone number metadata is read from.
 */
public interface MetadataSource {
}
