// Stand-in for the ad SDK's "ad clicked" event, posted on the event bus.
package n2;

public class b_2 {
    public final int a;

    public b_2(int viewId) {
        a = viewId;
    }
}
