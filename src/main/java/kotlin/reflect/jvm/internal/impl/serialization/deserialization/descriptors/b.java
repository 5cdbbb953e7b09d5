package kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

/**
 * A class read from Kotlin metadata: its proto r and the context y it is read in (y.a the
 * components, y.b the name resolver).
 */
public final class b {
    public final ProtoBuf.Class r;
    public final Context y;

    public b(ProtoBuf.Class r, Context y) {
        this.r = r;
        this.y = y;
    }

    public static final class Context {
        public final Object a;
        public final Object b;

        public Context(Object a, Object b) {
            this.a = a;
            this.b = b;
        }
    }
}
