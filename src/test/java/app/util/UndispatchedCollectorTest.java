/*
 * Checks that UndispatchedCollector passes each emitted value to its wrapped suspend lambda while
 * the given context element is installed. The element's thread-local value is visible during the
 * call and gone afterwards.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ThreadContextElementKt;
import org.junit.Test;

public class UndispatchedCollectorTest {
    @Test
    public void emitsWithTheContextElementInstalled() throws Exception {
        ThreadLocal<String> tag = new ThreadLocal<>();
        List<String> seen = new ArrayList<>();
        UndispatchedCollector<String> collector = new UndispatchedCollector<>((value, cont) -> {
            seen.add(value + "@" + tag.get());
            return Unit.INSTANCE;
        }, ThreadContextElementKt.asContextElement(tag, "T"));
        // runBlocking drives the suspend emit on the test thread and returns once it completes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> collector.emit("v", cont));
        assertEquals(List.of("v@T"), seen);
        // The tag is unset again after emit, so the element restores the previous value.
        assertNull(tag.get());
    }
}
