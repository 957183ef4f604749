// Stand-in for the ad SDK's "ad loaded" event, posted on the event bus.
package n2;

public class d_2 {
    public final int a;
    public final String b;

    public d_2(int placementId, String key) {
        a = placementId;
        b = key;
    }
}
