/*
 * Shared by the Robolectric tests to reach the local backend and wait for its answers. start()
 * launches the server once, await() pumps the main looper until a condition holds, and
 * awaitRequests() uses await() on the app's OkHttp dispatcher.
 */
package testutil;

import java.util.function.BooleanSupplier;

import kotlin.Lazy;
import okhttp3.OkHttpClient;
import org.robolectric.shadows.ShadowLooper;
import unnamed.RequestRepository;

/** Starts the backend stand-in for tests and waits for request callbacks on the main looper. */
public final class TestBackend {
    private TestBackend() {}

    /**
     * Starts backend.BackendServer once per JVM. It is loaded through the system class loader, so
     * the copies of it in Robolectric's sandboxes never bind the port a second time.
     */
    public static void start() {
        try {
            ClassLoader.getSystemClassLoader().loadClass("backend.BackendServer").getMethod("start").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper's posted tasks until {@code done} holds; fails after 10 s. */
    public static void await(BooleanSupplier done) {
        // Uses wall-clock time because the HTTP calls run on background threads that fake looper
        // time does not advance.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling before the check lets callbacks already posted by responses run first.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the backend");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app's HTTP client has no call left, then runs the answers' posted callbacks. */
    public static void awaitRequests() {
        try {
            // Kotlin keeps a by-lazy property named client in this generated field; it is read
            // statically, so no instance is needed.
            java.lang.reflect.Field field = RequestRepository.class.getDeclaredField("client$delegate");
            field.setAccessible(true);
            // getValue creates the client if nothing has used it yet, so the wait also works
            // before any request.
            OkHttpClient client = (OkHttpClient) ((Lazy<?>) field.get(null)).getValue();
            await(() -> client.dispatcher().runningCallsCount() == 0);
            ShadowLooper.idleMainLooper();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
