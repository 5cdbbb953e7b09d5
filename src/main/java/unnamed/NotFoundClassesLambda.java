/*
 * Builds placeholder declarations on demand. invoke treats its input as an FqName when kind is 0
 * and as a ClassRequest otherwise, and returns a new placeholder on each call.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Stands in for what a module lacks: kind 0 gives an empty package fragment for a package name,
 * kind 1 a class with no members for a ClassRequest.
 */
public final class NotFoundClassesLambda implements Function1 {
    public final GenericHolder holder;
    public final int kind;

    public NotFoundClassesLambda(GenericHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        if (kind == 0) {
            // The package fragment reports only its name.
            final FqName fqName = (FqName) input;
            return new PackageFragment() {
                @Override
                public FqName getFqName() {
                    return fqName;
                }
            };
        }
        // Every kind other than 0 takes this path, so the input must be a ClassRequest.
        final ClassRequest request = (ClassRequest) input;
        return new ClassDescriptor() {
            @Override
            public ClassId getClassId() {
                return request.classId;
            }

            @Override
            public KotlinType getDefaultType() {
                // The default type is a not-null type over this class, with no arguments and empty
                // attributes.
                return TypeFactory.simpleNotNullType(TypeAttrs.empty, this, Collections.emptyList());
            }

            @Override
            public List<ParameterDescriptor> getValueParameters() {
                return Collections.emptyList();
            }

            @Override
            public TypeConstructor getTypeConstructor() {
                final ClassDescriptor declaration = this;
                // The constructor has no supertypes and leads back to this placeholder, just as
                // getOriginal does, so the placeholder is both its own declaration and its own
                // original.
                return new TypeConstructor() {
                    @Override
                    public Collection<KotlinType> getSupertypes() {
                        return Collections.emptyList();
                    }

                    @Override
                    public ClassDescriptor getDeclarationDescriptor() {
                        return declaration;
                    }
                };
            }

            @Override
            public ClassDescriptor getOriginal() {
                return this;
            }
        };
    }
}
