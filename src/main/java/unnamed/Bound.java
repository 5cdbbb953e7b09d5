package unnamed;

import com.google.android.material.shape.CornerSize;

/**
 * The size of one corner of a shape.
 */
public interface Bound extends CornerSize {
}
