/*
 * Holds one static int, which is 0 until something assigns it.
 */
package unnamed;

/**
 * Realm's interop init marker: read before each native call, so that the interop classes are set
 * up first. It holds no data.
 */
public final class InteropConstants {
   public static int initMarker;
}
