/*
 * Test helper that turns an asynchronous repository Observable into a plain return value or an
 * AssertionError.
 */
package data.repository;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

/** Subscribes to a repository stream (io thread, main-thread delivery) and runs the main looper until it answers. */
final class RxWait {
    private RxWait() {
    }

    static <T> T first(Observable<T> stream) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        // Errors land in the same reference and are told apart by type below.
        stream.subscribe(result::set, result::set);
        long end = System.currentTimeMillis() + 10_000;
        // After ten seconds with no answer, the loop gives up and first returns null.
        while (result.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            // Runs what the stream posted to the main looper; without this the answer never
            // arrives.
            ShadowLooper.idleMainLooper();
        }
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }
}
