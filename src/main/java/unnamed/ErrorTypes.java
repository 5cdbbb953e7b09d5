/*
 * Fills the kind's message template with the arguments, in order, and wraps the result in a
 * KotlinType with empty attributes and an empty list. The Object[] cast passes the strings as
 * separate format arguments; a template with more placeholders than arguments makes String.format
 * throw.
 */
package unnamed;

import java.util.Collections;

import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

/**
 * Error types, for what could not be resolved.
 */
public abstract class ErrorTypes {
    public static KotlinType create(ErrorTypeKind kind, String... arguments) {
        return new KotlinType(TypeAttrs.empty, null, Collections.emptyList(), false, String.format(kind.getDebugMessage(), (Object[]) arguments));
    }
}
