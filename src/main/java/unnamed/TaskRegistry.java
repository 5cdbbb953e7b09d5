/*
 * Keeps entries keyed by string id in a HashMap that callers use directly.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Pending requests by id, each with the task that completes it.
 */
public final class TaskRegistry {
    public final Map<String, Object> tasks = new HashMap<>();
}
