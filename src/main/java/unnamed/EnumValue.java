/*
 * Stores an enum's class id and entry name as a pair. getType looks the class up in the module it
 * is given and returns that class's default type; when the module lacks the class, it returns an
 * enum error type that carries both names. toString joins the class's relative name and the entry
 * with a dot.
 */
package unnamed;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

/**
 * An enum entry used as an annotation argument: its enum class and its name.
 */
public final class EnumValue extends ConstantValueBase<Pair<ClassId, Name>> {
    public EnumValue(ClassId enumClassId, Name enumEntryName) {
        super(new Pair<>(enumClassId, enumEntryName));
    }

    @Override
    public KotlinType getType(ModuleDescriptor module) {
        ClassDescriptor enumClass = module.findClass(value.getFirst());
        if (enumClass != null) {
            return enumClass.getDefaultType();
        }
        return ErrorTypes.create(ErrorTypeKind.ERROR_ENUM_TYPE, value.getFirst().toString(), value.getSecond().toString());
    }

    @Override
    public String toString() {
        return value.getFirst().relativeName + "." + value.getSecond();
    }
}
