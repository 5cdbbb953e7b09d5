/*
 * Looks up a ClassAdapter for a class, or tests whether one exists.
 */
package unnamed;

public interface ClassRegistry {

    public ClassAdapter getAdapter(Class<?> clazz);

    public boolean hasAdapter(Class<?> clazz);

}
