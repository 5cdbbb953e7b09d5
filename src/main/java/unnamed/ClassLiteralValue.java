/*
 * Computes the Kotlin type of a class-literal constant: a non-null KClass type whose single type
 * argument is the referenced class, wrapped in one array layer per recorded dimension. The wrapped
 * value is either a local class that already carries its own type, or a normal class given by id
 * and dimension count, which is looked up in the module when the type is requested.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

public final class ClassLiteralValue extends ConstantValueBase {
    /**
     * Wraps the id and dimension count in a normal-class value, so the class is only resolved
     * later, against whichever module getType receives.
     */
    public ClassLiteralValue(ClassId classId, int arrayDimensions) {
        this(new NormalClassValue(new ClassLiteral(classId, arrayDimensions)));
    }

    public ClassLiteralValue(Object value) { super(value); }

    @Override
    public final KotlinType getType(ModuleDescriptor module) {
        NullChecks.checkParameterNotNull(module, "module");
        final TypeAttrs annotations = TypeAttrs.empty;
        BuiltInsRef moduleBuiltIns = module.getBuiltIns();
        // KClass is looked up once up front because every branch below ends in KClass<argument>.
        final ClassDescriptor kClass = moduleBuiltIns.getBuiltInClass(BuiltInNames.kClass.toFqName());

        final Object value = this.value;
        KotlinType type;
        if (value instanceof LocalClassValue) {
            // A local class already carries its type, so no module lookup is needed.
            type = ((LocalClassValue) value).type;
        }
        else if (value instanceof NormalClassValue) {
            final ClassLiteral classLiteral = ((NormalClassValue) value).value;

            final ClassId classId = classLiteral.classId;
            ClassDescriptor classDescriptor = module.findClass(classId);

            final int dimensions = classLiteral.arrayDimensions;

            // When the module cannot find the class, an error type recording the id and the
            // dimension count becomes the argument, so a KClass type is still returned.
            if(classDescriptor == null)
                type = ErrorTypes.create(ErrorTypeKind.UNRESOLVED_KCLASS_CONSTANT_VALUE, classId.toString(), String.valueOf(dimensions));
            else {
                final KotlinType
                        defaultTypeProjection = classDescriptor.getDefaultType();

                NullChecks.checkNotNullExpressionValue(defaultTypeProjection, "getDefaultType(...)");
                KotlinType arrayType = TypeUtils.unwrap(defaultTypeProjection);
                // Each pass wraps the current type in an array type, so class C with 2 dimensions
                // gives Array<Array<C>>, and 0 dimensions leaves C's default type as is.
                for (int index = 0; index < dimensions; index++) {
                    BuiltInsRef builtIns = module.getBuiltIns();
                    final Variance variance = Variance.INVARIANT;
                    arrayType = builtIns.getArrayType(arrayType);
                }
                type = arrayType;
            }
        }
        else {
            // Only the two value kinds above are supported; any other kind fails here.
            throw new NoWhenBranchMatchedException();
        }

        final TypeArgument annotationsWithPublicType = new TypeArgument(type);
        // The result carries no type attributes and is never nullable.
        return TypeFactory.simpleNotNullType(
                annotations, kClass, kotlin.collections.CollectionsKt.listOf(annotationsWithPublicType)
        );
    }
}
