package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Annotation;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Class;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Constructor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Function;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Package;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmMethodSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmPropertySignature;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat$FieldType;

/**
 * Extension fields added to Kotlin metadata messages. A field number only has to be unique within
 * the message it extends. So 100 is reused on Constructor, Function, Property, Type and
 * TypeParameter, and 101 on Function, Property, Type, Class and Package.
 */
public abstract class ProtoBufExtensions {
    public static final ProtoExtension constructorSignature;
    public static final ProtoExtension functionSignature;
    public static final ProtoExtension functionFlags;
    public static final ProtoExtension propertySignature;
    public static final ProtoExtension propertyFlags;
    public static final ProtoExtension typeAnnotation;
    public static final ProtoExtension typeNullable;
    public static final ProtoExtension typeParameterAnnotation;
    public static final ProtoExtension classFlags;
    public static final ProtoExtension classPropertyAnnotation;
    public static final ProtoExtension classExtraFlags;
    public static final ProtoExtension classVersionFlags;
    public static final ProtoExtension packageFlags;
    public static final ProtoExtension packagePropertyAnnotation;

    static {
        ProtoBuf$Constructor constructorDefaultInstance = ProtoBuf$Constructor.c;
        JvmProtoBuf$JvmMethodSignature defaultInstance = JvmProtoBuf$JvmMethodSignature.c;
        WireFormat$FieldType type = WireFormat$FieldType.MESSAGE;
        constructorSignature = GeneratedMessageLite.g(constructorDefaultInstance, defaultInstance, defaultInstance, 100, type, JvmProtoBuf$JvmMethodSignature.class);
        ProtoBuf$Function defaultInstance2 = ProtoBuf$Function.c;
        functionSignature = GeneratedMessageLite.g(defaultInstance2, defaultInstance, defaultInstance, 100, type, JvmProtoBuf$JvmMethodSignature.class);
        // Shared zero default for all INT32 flag fields.
        Integer defaultInstance3 = 0;
        WireFormat$FieldType type2 = WireFormat$FieldType.INT32;
        functionFlags = GeneratedMessageLite.g(defaultInstance2, defaultInstance3, null, 101, type2, Integer.class);
        ProtoBuf$Property property = ProtoBuf$Property.c;
        JvmProtoBuf$JvmPropertySignature defaultInstance4 = JvmProtoBuf$JvmPropertySignature.c;
        propertySignature = GeneratedMessageLite.g(property, defaultInstance4, defaultInstance4, 100, type, JvmProtoBuf$JvmPropertySignature.class);
        propertyFlags = GeneratedMessageLite.g(property, defaultInstance3, null, 101, type2, Integer.class);
        ProtoBuf$Type defaultInstance5 = ProtoBuf$Type.c;
        ProtoBuf$Annotation defaultInstance6 = ProtoBuf$Annotation.c;
        // Annotations use the MESSAGE wire type with ProtoBuf$Annotation as the element class.
        // Type and TypeParameter each get their own field 100.
        typeAnnotation = GeneratedMessageLite.f(defaultInstance5, defaultInstance6, 100, type, ProtoBuf$Annotation.class);
        typeNullable = GeneratedMessageLite.g(defaultInstance5, Boolean.FALSE, null, 101, WireFormat$FieldType.BOOL, Boolean.class);
        typeParameterAnnotation = GeneratedMessageLite.f(ProtoBuf$TypeParameter.c, defaultInstance6, 100, type, ProtoBuf$Annotation.class);
        ProtoBuf$Class defaultInstance7 = ProtoBuf$Class.c;
        classFlags = GeneratedMessageLite.g(defaultInstance7, defaultInstance3, null, 101, type2, Integer.class);
        // Class and Package both carry property annotations as field 102, holding
        // ProtoBuf$Property messages.
        classPropertyAnnotation = GeneratedMessageLite.f(defaultInstance7, property, 102, type, ProtoBuf$Property.class);
        classExtraFlags = GeneratedMessageLite.g(defaultInstance7, defaultInstance3, null, 103, type2, Integer.class);
        classVersionFlags = GeneratedMessageLite.g(defaultInstance7, defaultInstance3, null, 104, type2, Integer.class);
        ProtoBuf$Package defaultInstance8 = ProtoBuf$Package.c;
        packageFlags = GeneratedMessageLite.g(defaultInstance8, defaultInstance3, null, 101, type2, Integer.class);
        packagePropertyAnnotation = GeneratedMessageLite.f(defaultInstance8, property, 102, type, ProtoBuf$Property.class);
    }
}
