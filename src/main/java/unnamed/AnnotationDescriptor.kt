/*
 * Read-only view of a resolved annotation. Its fqName may be null, and its arguments map each name
 * to a constant.
 */
package unnamed

/**
 * An annotation as resolved: its class name, where it comes from, its type and its arguments.
 */
interface AnnotationDescriptor {
    val fqName: FqName?
    val source: SourceElement
    val type: KotlinType
    val allValueArguments: Map<Name, ConstantValueBase<*>>
}
