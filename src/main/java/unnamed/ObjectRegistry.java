/*
 * Subtype of BaseRegistry that adds no members of its own.
 */
package unnamed;

public interface ObjectRegistry extends BaseRegistry {

}
