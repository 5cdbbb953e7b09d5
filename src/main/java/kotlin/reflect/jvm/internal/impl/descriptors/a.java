package kotlin.reflect.jvm.internal.impl.descriptors;

import unnamed.ClassDescriptor;
import unnamed.ClassId;
import unnamed.ModuleDescriptor;

/**
 * Class lookup across a module and its dependencies.
 */
public final class a {
    private a() {
    }

    /**
     * The class with this id, or null when neither the module nor its dependencies hold it.
     */
    public static ClassDescriptor a(ModuleDescriptor module, ClassId classId) {
        return module.findClass(classId);
    }
}
