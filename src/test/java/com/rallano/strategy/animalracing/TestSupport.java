/*
 * Test helpers: logs() joins Robolectric's ShadowLog messages for a tag, and an instance runs an
 * HTTP server at the analytics_url address that queues the body of each POST. Tests wait on that
 * queue through batchWith() or assertNoBatchWith(), and close() frees the port.
 */
package com.rallano.strategy.animalracing;

import static org.junit.Assert.fail;

import com.rallano.strategy.animalracing.util.Utility;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What the stand-ins logged, and an analytics server on the analytics_url address. */
final class TestSupport implements AutoCloseable {
    /**
     * Request bodies in arrival order; the server thread adds them and the test thread takes them.
     */
    private final BlockingQueue<String> batches = new LinkedBlockingQueue<>();
    private final HttpServer server;

    static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Every message ends with a newline, so a check such as "OnAdBdImp 28\n" must match
            // the whole end of a message.
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    TestSupport() throws IOException {
        URL url = new URL(Utility.getStringFromRes(RuntimeEnvironment.getApplication(), "analytics_url"));
        // Binds the exact host and port of the resource, so EventSender reaches this server.
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            batches.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Status 204 with length -1 sends no response body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
    }

    /** The next batch that holds every part; batches without them are skipped. */
    String batchWith(String... parts) throws InterruptedException {
        // Each poll waits up to 10 seconds, so a test fails only after 10 quiet seconds; batches
        // that don't match are consumed and lost.
        for (String batch; (batch = batches.poll(10, TimeUnit.SECONDS)) != null; ) {
            boolean all = true;
            for (String part : parts) {
                // A batch matches only if it contains every part.
                all &= batch.contains(part);
            }
            if (all) {
                return batch;
            }
        }
        fail("no batch with " + String.join(", ", parts));
        return null;
    }

    void assertNoBatchWith(String part) throws InterruptedException {
        // Drains the queue until 500 ms pass with no new batch; a batch sent later than that is
        // not seen.
        for (String batch; (batch = batches.poll(500, TimeUnit.MILLISECONDS)) != null; ) {
            if (batch.contains(part)) {
                fail("sent too early: " + batch);
            }
        }
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once, so the next test can bind the same port.
        server.stop(0);
    }
}
