package unnamed

open class LazyAnnotationDescriptor(
    c: ResolverContext,
    annotation: AnnotationElement?,
    final override val fqName: QualifiedName
) : AnnotationInfo {

    /**
     * Falls back to SourceInfo.NONE when there is no annotation element.
     */
    final override val source: SourceInfo =
        if (annotation != null) (c.components as ResolverComponents).sourceFactory.sourceOf(annotation) else SourceInfo.NONE
    /**
     * Computed on first access through the storage manager, not during construction.
     */
    final override val type: SimpleResolvedType by StorageLazyValue(
        (c.components as ResolverComponents).storageManager,
        LazyComputation(6, c, this)
    )
    @JvmField
    val typeParameter: AnnotationArgument? = if (annotation != null) annotation.arguments.firstOrNull() else null

    /**
     * Always empty, whatever arguments the annotation carries.
     */
    override val allValueArguments: Map<Identifier, ConstantArgument<*>>
        get() = emptyMap()

}
