/*
 * Measuring is handed on with the widget and both incoming measure specs.
 */
package unnamed;

/**
 * A view that measures through its virtual layout widget.
 */
public interface VirtualLayoutView {
    void measureVirtual(VirtualLayoutWidget widget, int widthMeasureSpec, int heightMeasureSpec);
}
