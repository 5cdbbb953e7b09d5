package unnamed;

/**
 * The member scope of a package or class.
 */
public interface MemberScopeDescriptor {
}
