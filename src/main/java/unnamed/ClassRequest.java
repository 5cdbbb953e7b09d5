/*
 * Key type for class lookups. Two requests match only when their ids are equal and their count
 * lists are equal element by element, in order.
 */
package unnamed;

import java.util.List;

/**
 * A class asked for by id together with the type parameter counts of it and its outer classes.
 */
public final class ClassRequest {
    public final ClassId classId;
    public final List typeParametersCount;

    public ClassRequest(ClassId classId, List typeParametersCount) {
        this.classId = classId;
        this.typeParametersCount = typeParametersCount;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassRequest && ((ClassRequest) other).classId.equals(classId)
                && ((ClassRequest) other).typeParametersCount.equals(typeParametersCount);
    }

    @Override
    public int hashCode() {
        // Built from the same two parts as equals, so matching requests share a hash.
        // List.hashCode depends on the elements, not on the list's identity.
        return classId.hashCode() * 31 + typeParametersCount.hashCode();
    }
}
