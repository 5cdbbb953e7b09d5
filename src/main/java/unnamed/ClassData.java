/*
 * Bundles what is needed to build a class from metadata: the resolver for the names in the proto,
 * the class proto, the metadata version and the source element. It only stores them.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

/**
 * The metadata of one class: its proto, the names it refers to, its version and its source.
 */
public final class ClassData {
    public final NameResolver nameResolver;
    public final ProtoBuf.Class classProto;
    public final MetadataVersion metadataVersion;
    public final SourceElement sourceElement;

    public ClassData(NameResolver nameResolver, ProtoBuf.Class classProto, MetadataVersion metadataVersion, SourceElement sourceElement) {
        this.nameResolver = nameResolver;
        this.classProto = classProto;
        this.metadataVersion = metadataVersion;
        this.sourceElement = sourceElement;
    }
}
