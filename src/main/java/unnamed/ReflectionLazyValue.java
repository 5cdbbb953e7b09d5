/*
 * Lazy value supplier for Kotlin reflection on a package: the constructor chosen sets the variant,
 * and invoke computes one of two values from the shared LazyMemberData. Variant 0 (owner passed
 * first) resolves the JVM facade class of a multifile class part. The other variant (scope passed
 * first) collects the package's declared members from the owner's member scope. Any throwable from
 * either path escapes unchanged through rethrow.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;

import unnamed.KPackageImpl.MemberBelonginess;

public final class ReflectionLazyValue implements Function0 {
    public final int variant;
    public final LazyMemberData owner;
    public final KPackageImpl reflectionScope;

    /**
     * Owner-first argument order selects variant 0; the swapped order on the next constructor
     * selects variant 1.
     */
    public ReflectionLazyValue(LazyMemberData owner, KPackageImpl reflectionScope) {
        this.variant = 0;
        this.owner = owner;
        this.reflectionScope = reflectionScope;
    }

    public ReflectionLazyValue(KPackageImpl reflectionScope, LazyMemberData owner) {
        this.variant = 1;
        this.reflectionScope = reflectionScope;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.variant) {
                case 0:
                    LazyMemberData holder = this.owner;
                    // Dereferences owner up front, so a null owner fails here.
                    holder.getClass();
                    PropertyRef property = LazyMemberData.delegatedProperties[0];
                    ClassReference classReference = (ClassReference) holder.kotlinClass.invoke();
                    String facadeClassName = null;
                    // Only a loaded class whose header kind is MULTIFILE_CLASS_PART has a facade
                    // name; any other kind, or no class at all, ends in null.
                    if (classReference != null) {
                        KotlinClassHeader header = classReference.classHeader;
                        if (header.getKind() == KotlinClassHeader.Kind.MULTIFILE_CLASS_PART) {
                            facadeClassName = header.getMultifileClassName();
                        }
                    }
                    if (facadeClassName == null || facadeClassName.length() <= 0) {
                        return null;
                    }
                    // The header name uses slashes, so a/b/FacadeKt is loaded as a.b.FacadeKt
                    // through the class loader of the package's own class.
                    return this.reflectionScope.jClass.getClassLoader().loadClass(kotlin.text.StringsKt.replace(facadeClassName, '/', '.', false));
                default:
                    LazyMemberData holder2 = this.owner;
                    holder2.getClass();
                    PropertyRef property2 = LazyMemberData.delegatedProperties[1];
                    Object invoke = holder2.members.invoke();
                    // The members value must be non-null before it is cast and searched for
                    // DECLARED members only.
                    NullChecks.checkValueNotNull(invoke, "getValue(...)");
                    MemberScopeDescriptor descriptor = (MemberScopeDescriptor) invoke;
                    MemberBelonginess memberBelonginess = MemberBelonginess.DECLARED;
                    return this.reflectionScope.getMembers(descriptor, memberBelonginess);
            }
        } catch (Throwable thrown) {
            // The throw is there only to satisfy the compiler, because rethrow never returns
            // normally.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions such as ClassNotFoundException through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
