/*
 * Pairs a class's protobuf metadata with the context it is read in.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

/**
 * A class read from Kotlin metadata, as kotlin-reflect's DeserializedClassDescriptor: its proto
 * and the context it is read in (kotlin-reflect calls it c).
 */
public final class DeserializedClassDescriptor {
    public final ProtoBuf.Class classProto;
    public final DeserializationContext context;

    public DeserializedClassDescriptor(ProtoBuf.Class classProto, DeserializationContext context) {
        this.classProto = classProto;
        this.context = context;
    }

    /**
     * The components (DeserializationComponents) and the name resolver (NameResolver) a class is
     * read with.
     */
    public static final class DeserializationContext {
        /**
         * Both are untyped, so callers must cast them to the types they expect.
         */
        public final Object components;
        public final Object nameResolver;

        public DeserializationContext(Object components, Object nameResolver) {
            this.components = components;
            this.nameResolver = nameResolver;
        }
    }
}
