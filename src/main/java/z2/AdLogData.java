/*
 * A plain holder for one ad log's fields, filled in by its caller. slotSuffix stays -1 unless it
 * is set, and 0 is a set value: the tests expect slot id "2-5-0" for it.
 */
package z2;

/**
 * One ad log: a placement (the campaign id), the load and show indices, an optional slot suffix
 * (unset at -1), the ad type, the cache usage and the call to action.
 */
public class AdLogData {
    public String placement;
    public int loadIndex;
    public int showIndex;
    public int slotSuffix = -1;
    public int adType;
    public String cacheUsage;
    public String callToAction;
}
