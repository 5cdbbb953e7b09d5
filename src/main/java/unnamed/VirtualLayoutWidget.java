package unnamed;

/**
 * The widget of a virtual layout (a flow), which places other widgets.
 */
public class VirtualLayoutWidget extends LayoutWidget {
}
