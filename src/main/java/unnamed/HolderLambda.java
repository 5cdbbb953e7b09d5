/*
 * Builds the set of member names of a deserialized class by resolving the name indexes of its
 * function and property protos.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

/**
 * Kind 7 gives the names of the members an enum class declares: its functions and properties.
 */
public final class HolderLambda implements Function0<Set<Name>> {
    public final GenericHolder holder;
    public final int kind;

    public HolderLambda(GenericHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Set<Name> invoke() {
        // The holder's fourth field must hold the class descriptor, or the cast throws.
        DeserializedClassDescriptor enumClass = (DeserializedClassDescriptor) holder.fourth;
        NameResolver names = (NameResolver) enumClass.context.nameResolver;
        // A set, so a name shared by overloads, or by a function and a property, appears once.
        Set<Name> result = new HashSet<>();
        for (ProtoBuf.Function function : enumClass.classProto.getFunctionList()) {
            result.add(names.getName(function.getName()));
        }
        for (ProtoBuf.Property property : enumClass.classProto.getPropertyList()) {
            result.add(names.getName(property.getName()));
        }
        return result;
    }
}
