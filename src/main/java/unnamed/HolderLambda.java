package unnamed;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.b;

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
        b enumClass = (b) holder.fourth;
        NameResolver names = (NameResolver) enumClass.y.b;
        Set<Name> result = new HashSet<>();
        for (ProtoBuf.Function function : enumClass.r.getFunctionList()) {
            result.add(names.getName(function.getName()));
        }
        for (ProtoBuf.Property property : enumClass.r.getPropertyList()) {
            result.add(names.getName(property.getName()));
        }
        return result;
    }
}
