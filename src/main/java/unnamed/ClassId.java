/*
 * Identifies a class by its package plus its relative name, with value equality and a
 * slash-separated text form.
 */
package unnamed;

/**
 * A class identified by its package and its name inside the package, as kotlin-reflect's ClassId.
 */
public final class ClassId {
    public final FqName packageFqName;
    public final Name relativeName;

    public ClassId(FqName packageFqName, Name relativeName) {
        this.packageFqName = packageFqName;
        this.relativeName = relativeName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassId && ((ClassId) other).packageFqName.equals(packageFqName)
                && ((ClassId) other).relativeName.equals(relativeName);
    }

    @Override
    public int hashCode() {
        // Built from the same two parts that equals compares, so ids with equal package and name
        // hash alike.
        return packageFqName.hashCode() * 31 + relativeName.hashCode();
    }

    /**
     * Package segments are separated by '/', e.g. "kotlin/collections/List".
     */
    @Override
    public String toString() {
        String pkg = packageFqName.toString();
        // Package kotlin.collections with name List gives kotlin/collections/List; an empty
        // package gives the bare name.
        return pkg.isEmpty() ? relativeName.asString() : pkg.replace('.', '/') + "/" + relativeName.asString();
    }
}
