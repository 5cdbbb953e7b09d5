package kotlin.reflect.jvm.internal.impl.load.java.descriptors;

import unnamed.KotlinType;
import unnamed.ModuleDescriptor;

/**
 * A function declaration: its module and its return type t.
 */
public abstract class a {
    public KotlinType t;

    public abstract ModuleDescriptor getModule();
}
