/*
 * A class id plus a count of Array layers, printed as nested kotlin/Array types.
 */
package unnamed;

/**
 * A class literal: the class and how many Array layers wrap it (Array<Array<Foo>>::class has 2).
 */
public final class ClassLiteral {
    public final ClassId classId;
    public final int arrayDimensions;

    public ClassLiteral(ClassId classId, int arrayDimensions) {
        this.classId = classId;
        this.arrayDimensions = arrayDimensions;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        // Wraps the id once per dimension: id a/B with 2 gives kotlin/Array<kotlin/Array<a/B>>,
        // and 0 gives a/B alone.
        for (int i = 0; i < arrayDimensions; i++) {
            text.append("kotlin/Array<");
        }
        text.append(classId);
        for (int i = 0; i < arrayDimensions; i++) {
            text.append('>');
        }
        return text.toString();
    }
}
