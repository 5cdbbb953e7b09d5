/*
 * Describes an annotation with a fixed fqName. The source comes from the source factory, or
 * NO_SOURCE without an element, and the type is resolved only on first read.
 */
package unnamed

open class LazyAnnotationDescriptor(
    c: ResolverContext,
    annotation: AnnotationElement?,
    final override val fqName: FqName
) : AnnotationDescriptor {

    /**
     * Falls back to SourceElement.NO_SOURCE when there is no annotation element.
     */
    final override val source: SourceElement =
        if (annotation != null) (c.components as ResolverComponents).sourceFactory.sourceOf(annotation) else SourceElement.NO_SOURCE
    /**
     * Deferred through the storage manager, and this descriptor is passed into the computation.
     */
    final override val type: KotlinType by LazyValue(
        (c.components as ResolverComponents).storageManager,
        LazyComputation(6, c, this)
    )
    /**
     * Null both when there is no annotation and when it has no arguments.
     */
    @JvmField
    val firstArgument: AnnotationArgument? = if (annotation != null) annotation.arguments.firstOrNull() else null

    /**
     * Always empty, even when firstArgument is set.
     */
    override val allValueArguments: Map<Name, ConstantValueBase<*>>
        get() = emptyMap()

}
