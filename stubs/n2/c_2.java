// Stand-in for the ad SDK's "ad closed" event, posted on the event bus.
package n2;

public class c_2 {
    public final int a;
    public final String b;

    public c_2(int placementId, String key) {
        a = placementId;
        b = key;
    }
}
