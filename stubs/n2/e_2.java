// Stand-in for the ad SDK's "ad rewarded" event, posted on the event bus.
package n2;

public class e_2 {
    public final int a;
    public final String b;

    public e_2(int placementId, String key) {
        a = placementId;
        b = key;
    }
}
