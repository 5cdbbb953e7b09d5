/*
 * Maps an annotation element to the source element it came from.
 */
package unnamed;

/**
 * Makes the source element of a Java element.
 */
public interface SourceFactory {
    SourceElement sourceOf(AnnotationElement element);
}
