/*
 * Wraps a signature string as a value. Equality and hash follow the string alone, so instances
 * work as map keys.
 */
package unnamed;

/**
 * A member's JVM name and descriptor, e.g. "getName()Ljava/lang/String;".
 */
public final class MemberSignature {
    public final String signature;

    public MemberSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public boolean equals(Object other) {
        // Compares contents with String.equals, so two instances holding the same text match.
        return other instanceof MemberSignature && ((MemberSignature) other).signature.equals(signature);
    }

    @Override
    public int hashCode() {
        return signature.hashCode();
    }

    @Override
    public String toString() {
        return "MemberSignature(signature=" + signature + ")";
    }
}
