/*
 * Holds one constraint layout child's view, constraint settings and solved size, and reports zero
 * size when the view is gone.
 */
package unnamed;

import android.view.View;

/**
 * A widget of a constraint layout: its view, its solved size and the constraints that measuring
 * it reads.
 */
public class LayoutWidget {
    public View view;
    public LayoutWidget parent;
    public int visibility;
    public boolean measuredWhenGone;
    public int horizontalMatchMode;
    public int verticalMatchMode;
    public float dimensionRatio;
    public int minWidth;
    public int maxWidth;
    public int minHeight;
    public int maxHeight;
    public int baselineDistance;
    public int lastWidthSpec;
    public int lastHeightSpec;
    public boolean needsMeasure;
    public boolean horizontallyResolved;
    public boolean verticallyResolved;
    public int width;
    public int height;
    /**
     * Each widget owns its four anchors, created with it and never replaced, since the fields are
     * final.
     */
    public final Anchor leftAnchor = new Anchor();
    public final Anchor rightAnchor = new Anchor();
    public final Anchor topAnchor = new Anchor();
    public final Anchor bottomAnchor = new Anchor();

    /**
     * One side's constraint; margin is its gap.
     */
    public static final class Anchor {
        public int margin;
    }

    public int getWidth() {
        // A GONE view takes no space, so 0 is returned whatever width was solved; an INVISIBLE
        // view keeps its width.
        return visibility == View.GONE ? 0 : width;
    }

    public int getHeight() {
        return visibility == View.GONE ? 0 : height;
    }

    public boolean hasBaseline() {
        // A distance of 0 or less counts as no baseline.
        return baselineDistance > 0;
    }

    public boolean isHorizontallyResolved() {
        return horizontallyResolved;
    }

    public boolean isVerticallyResolved() {
        return verticallyResolved;
    }
}
