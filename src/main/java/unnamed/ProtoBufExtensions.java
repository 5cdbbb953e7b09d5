/*
 * Registers the JVM protobuf extensions that extend Kotlin metadata messages (constructor,
 * function, property, type, type parameter, class and package), all built once in the static block
 * from each message's default instance. Singular extensions carry a default that is returned when
 * the field is absent: the empty signature message for signatures, 0 for integer flags and false
 * for typeNullable. Repeated extensions are lists of messages. Extension numbers are scoped to the
 * message they extend, which is why 100 and 101 recur on different types without clashing.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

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
        // Default instances identify the extended message type; the signature default also serves
        // as the prototype used to parse the extension's message.
        ProtoBuf.Constructor constructorDefault = ProtoBuf.Constructor.getDefaultInstance();
        JvmProtoBuf.JvmMethodSignature methodSignatureDefault = JvmProtoBuf.JvmMethodSignature.getDefaultInstance();
        WireFormat.FieldType messageType = WireFormat.FieldType.MESSAGE;
        // Field 100 on Constructor holds a JvmMethodSignature; the null is the enum value map,
        // which message types do not use.
        constructorSignature = GeneratedMessageLite.newSingularGeneratedExtension(constructorDefault, methodSignatureDefault, methodSignatureDefault, null, 100, messageType, JvmProtoBuf.JvmMethodSignature.class);
        ProtoBuf.Function functionDefault = ProtoBuf.Function.getDefaultInstance();
        functionSignature = GeneratedMessageLite.newSingularGeneratedExtension(functionDefault, methodSignatureDefault, methodSignatureDefault, null, 100, messageType, JvmProtoBuf.JvmMethodSignature.class);
        // One boxed 0 is the shared default, so reading an unset flags extension, such as
        // functionFlags on a Function without field 101, yields 0.
        Integer flagsDefault = 0;
        WireFormat.FieldType int32Type = WireFormat.FieldType.INT32;
        // Integer extensions pass no message prototype because INT32 values are parsed directly
        // from the wire.
        functionFlags = GeneratedMessageLite.newSingularGeneratedExtension(functionDefault, flagsDefault, null, null, 101, int32Type, Integer.class);
        ProtoBuf.Property property = ProtoBuf.Property.getDefaultInstance();
        JvmProtoBuf.JvmPropertySignature propertySignatureDefault = JvmProtoBuf.JvmPropertySignature.getDefaultInstance();
        // Property uses its own signature message type at field 100 and keeps flags at 101, the
        // same numbers Function uses.
        propertySignature = GeneratedMessageLite.newSingularGeneratedExtension(property, propertySignatureDefault, propertySignatureDefault, null, 100, messageType, JvmProtoBuf.JvmPropertySignature.class);
        propertyFlags = GeneratedMessageLite.newSingularGeneratedExtension(property, flagsDefault, null, null, 101, int32Type, Integer.class);
        ProtoBuf.Type typeDefault = ProtoBuf.Type.getDefaultInstance();
        ProtoBuf.Annotation annotationDefault = ProtoBuf.Annotation.getDefaultInstance();
        // Annotations use the MESSAGE wire type with ProtoBuf.Annotation as the element class.
        // Type and TypeParameter each get their own field 100.
        typeAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(typeDefault, annotationDefault, null, 100, messageType, false, ProtoBuf.Annotation.class);
        // An absent field 101 on a Type reads as Boolean.FALSE.
        typeNullable = GeneratedMessageLite.newSingularGeneratedExtension(typeDefault, Boolean.FALSE, null, null, 101, WireFormat.FieldType.BOOL, Boolean.class);
        // The false argument leaves the list unpacked, so each Annotation is written as its own
        // field-100 entry.
        typeParameterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.TypeParameter.getDefaultInstance(), annotationDefault, null, 100, messageType, false, ProtoBuf.Annotation.class);
        ProtoBuf.Class classDefault = ProtoBuf.Class.getDefaultInstance();
        classFlags = GeneratedMessageLite.newSingularGeneratedExtension(classDefault, flagsDefault, null, null, 101, int32Type, Integer.class);
        // Class and Package both carry property annotations as field 102, holding
        // ProtoBuf.Property messages.
        classPropertyAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(classDefault, property, null, 102, messageType, false, ProtoBuf.Property.class);
        // Class takes integer fields 101, 103 and 104, leaving 102 for the repeated Property list.
        classExtraFlags = GeneratedMessageLite.newSingularGeneratedExtension(classDefault, flagsDefault, null, null, 103, int32Type, Integer.class);
        classVersionFlags = GeneratedMessageLite.newSingularGeneratedExtension(classDefault, flagsDefault, null, null, 104, int32Type, Integer.class);
        ProtoBuf.Package packageDefault = ProtoBuf.Package.getDefaultInstance();
        packageFlags = GeneratedMessageLite.newSingularGeneratedExtension(packageDefault, flagsDefault, null, null, 101, int32Type, Integer.class);
        // Package repeats the Class layout at 101 and 102 but defines nothing at 103 or 104.
        packagePropertyAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(packageDefault, property, null, 102, messageType, false, ProtoBuf.Property.class);
    }
}
