/*
 * Keeps phone number metadata in two maps, each keyed by its own function over the metadata.
 */
package unnamed;

/**
 * Phone number metadata of regions, by region code, and of non-geographical entities, by country
 * calling code.
 */
public final class CompositeMetadataSource implements MetadataSource {
    /**
     * Regions are keyed by their id and non-geographical entities by their country calling code,
     * so the two kinds never share a key space.
     */
    public final MetadataMap regionMetadata = new MetadataMap(metadata -> metadata.getId());
    public final MetadataMap nonGeographicalMetadata = new MetadataMap(metadata -> metadata.getCountryCode());
}
