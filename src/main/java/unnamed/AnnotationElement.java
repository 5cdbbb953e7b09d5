/*
 * A Java annotation, exposed through the collection of its arguments.
 */
package unnamed;

import java.util.Collection;

/**
 * A Java annotation as read from source or class files.
 */
public interface AnnotationElement {
    Collection<AnnotationArgument> getArguments();
}
