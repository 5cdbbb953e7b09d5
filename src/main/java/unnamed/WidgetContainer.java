package unnamed;

/**
 * The widget of the constraint layout itself, which holds the others.
 */
public class WidgetContainer extends LayoutWidget {
}
