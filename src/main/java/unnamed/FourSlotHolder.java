/*
 * Holds four Bound values in named slots, with a shared zero Dp constant.
 */
package unnamed;

public final class FourSlotHolder {
    public final Bound first;
    public final Bound second;
    public final Bound third;
    public final Bound fourth;
    public static final Dp ZERO = new Dp(0.0f);

    /**
     * Parameters come as first, fourth, second, third, so callers must pass them in this order,
     * not in slot order.
     */
    public FourSlotHolder(Bound first, Bound fourth, Bound second, Bound third) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
