// Stand-in for the ad SDK's "impression with bid" event, posted on the event bus.
package n2;

public class a_2 {
    public final double a;

    public a_2(double bidPrice) {
        a = bidPrice;
    }
}
