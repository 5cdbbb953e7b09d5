/*
 * Callback invoked with each class id as its metadata is handed out.
 */
package unnamed;

/**
 * Told each class id whose metadata is handed out.
 */
public interface ClassIdConsumer {
    void invoke(ClassId classId);
}
