/*
 * Lets callers read the declared Name of one parameter.
 */
package unnamed;

/**
 * A parameter of a function or constructor.
 */
public interface ParameterDescriptor {
    Name getName();
}
