package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

/**
 * Extension fields added to Kotlin metadata messages. A field number only has to be unique within
 * the message it extends. So 100 is reused on Constructor, Function, Property, Type and
 * TypeParameter, and 101 on Function, Property, Type, Class and Package.
 */
public abstract class ProtoBufExtensions {
    public static final GeneratedExtension constructorSignature;
    public static final GeneratedExtension functionSignature;
    public static final GeneratedExtension functionFlags;
    public static final GeneratedExtension propertySignature;
    public static final GeneratedExtension propertyFlags;
    public static final GeneratedExtension typeAnnotation;
    public static final GeneratedExtension typeNullable;
    public static final GeneratedExtension typeParameterAnnotation;
    public static final GeneratedExtension classFlags;
    public static final GeneratedExtension classPropertyAnnotation;
    public static final GeneratedExtension classExtraFlags;
    public static final GeneratedExtension classVersionFlags;
    public static final GeneratedExtension packageFlags;
    public static final GeneratedExtension packagePropertyAnnotation;

    static {
        ProtoBuf.Constructor constructorDefaultInstance = ProtoBuf.Constructor.getDefaultInstance();
        JvmProtoBuf.JvmMethodSignature defaultInstance = JvmProtoBuf.JvmMethodSignature.getDefaultInstance();
        WireFormat.FieldType type = WireFormat.FieldType.MESSAGE;
        constructorSignature = GeneratedMessageLite.newSingularGeneratedExtension(constructorDefaultInstance, defaultInstance, defaultInstance, null, 100, type, JvmProtoBuf.JvmMethodSignature.class);
        ProtoBuf.Function defaultInstance2 = ProtoBuf.Function.getDefaultInstance();
        functionSignature = GeneratedMessageLite.newSingularGeneratedExtension(defaultInstance2, defaultInstance, defaultInstance, null, 100, type, JvmProtoBuf.JvmMethodSignature.class);
        // Shared zero default for all INT32 flag fields.
        Integer defaultInstance3 = 0;
        WireFormat.FieldType type2 = WireFormat.FieldType.INT32;
        functionFlags = GeneratedMessageLite.newSingularGeneratedExtension(defaultInstance2, defaultInstance3, null, null, 101, type2, Integer.class);
        ProtoBuf.Property property = ProtoBuf.Property.getDefaultInstance();
        JvmProtoBuf.JvmPropertySignature defaultInstance4 = JvmProtoBuf.JvmPropertySignature.getDefaultInstance();
        propertySignature = GeneratedMessageLite.newSingularGeneratedExtension(property, defaultInstance4, defaultInstance4, null, 100, type, JvmProtoBuf.JvmPropertySignature.class);
        propertyFlags = GeneratedMessageLite.newSingularGeneratedExtension(property, defaultInstance3, null, null, 101, type2, Integer.class);
        ProtoBuf.Type defaultInstance5 = ProtoBuf.Type.getDefaultInstance();
        ProtoBuf.Annotation defaultInstance6 = ProtoBuf.Annotation.getDefaultInstance();
        // Annotations use the MESSAGE wire type with ProtoBuf.Annotation as the element class.
        // Type and TypeParameter each get their own field 100.
        typeAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(defaultInstance5, defaultInstance6, null, 100, type, false, ProtoBuf.Annotation.class);
        typeNullable = GeneratedMessageLite.newSingularGeneratedExtension(defaultInstance5, Boolean.FALSE, null, null, 101, WireFormat.FieldType.BOOL, Boolean.class);
        typeParameterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.TypeParameter.getDefaultInstance(), defaultInstance6, null, 100, type, false, ProtoBuf.Annotation.class);
        ProtoBuf.Class defaultInstance7 = ProtoBuf.Class.getDefaultInstance();
        classFlags = GeneratedMessageLite.newSingularGeneratedExtension(defaultInstance7, defaultInstance3, null, null, 101, type2, Integer.class);
        // Class and Package both carry property annotations as field 102, holding
        // ProtoBuf.Property messages.
        classPropertyAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(defaultInstance7, property, null, 102, type, false, ProtoBuf.Property.class);
        classExtraFlags = GeneratedMessageLite.newSingularGeneratedExtension(defaultInstance7, defaultInstance3, null, null, 103, type2, Integer.class);
        classVersionFlags = GeneratedMessageLite.newSingularGeneratedExtension(defaultInstance7, defaultInstance3, null, null, 104, type2, Integer.class);
        ProtoBuf.Package defaultInstance8 = ProtoBuf.Package.getDefaultInstance();
        packageFlags = GeneratedMessageLite.newSingularGeneratedExtension(defaultInstance8, defaultInstance3, null, null, 101, type2, Integer.class);
        packagePropertyAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(defaultInstance8, property, null, 102, type, false, ProtoBuf.Property.class);
    }
}
