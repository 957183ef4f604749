/*
 * Holds the batch size that EventRecorder compares its count of kept events against.
 */
package k2;

/**
 * Self analytics settings: batchSize is the number of kept events that makes a send.
 */
public class AnalyticsConfig {
    public static final AnalyticsConfig DEFAULT = new AnalyticsConfig(20);

    public final int batchSize;

    /**
     * The constructor is private, so DEFAULT, with a batch size of 20, is the only instance.
     */
    private AnalyticsConfig(int batchSize) {
        this.batchSize = batchSize;
    }
}
