/*
 * Checks that DeprecatedEvents reads per-event settings from SettingsLoader, keyed by the app's
 * package name, and keeps a config only for events that have deprecation data. removeDeprecated
 * strips deprecated events from a list in place, but only while the static enabled flag is set.
 * All of this state is static, so tearDown resets it after each test.
 */
package app.events;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import app.api.AppContext;
import appevents.AppEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import sdkutils.SettingsLoader;

public class DeprecatedEventsTest extends host.AppTest {
    @After
    public void tearDown() {
        // The flags, name set, configs and loaded settings are static and would leak into later
        // tests if they were not cleared.
        DeprecatedEvents.enabled = false;
        DeprecatedEvents.deprecatedNames.clear();
        DeprecatedEvents.configs.clear();
        SettingsLoader.settings.clear();
    }

    private static List<String> names(List<AppEvent> events) {
        List<String> names = new ArrayList<>();
        events.forEach(e -> names.add(e.getEventName()));
        return names;
    }

    @Test
    public void dropsEventsTheSettingsMarkDeprecated() {
        Context app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.setApp(app);
        // "old" is flagged deprecated, "e2" lists the deprecated parameter "p", and "e3" has no
        // entries. The expected count of 2 shows that e3 gets no config, and old's config holds an
        // empty parameter list.
        SettingsLoader.settings.put(app.getPackageName(), new SettingsLoader.Settings(
                "{\"old\":{\"is_deprecated_event\":true},\"e2\":{\"deprecated_param\":[\"p\"]},\"e3\":{}}"));
        DeprecatedEvents.INSTANCE.loadConfig();
        assertEquals(2, DeprecatedEvents.configs.size());
        for (DeprecatedEvents.DeprecatedEventConfig config : DeprecatedEvents.configs) {
            assertEquals(config.eventName.equals("e2") ? List.of("p") : List.of(), config.deprecatedParams);
        }

        List<AppEvent> events = new ArrayList<>(List.of(new AppEvent("old"), new AppEvent("new")));
        // While enabled is false, the list is left exactly as given.
        DeprecatedEvents.removeDeprecated(events);
        assertEquals(List.of("old", "new"), names(events));
        DeprecatedEvents.enabled = true;
        // Once enabled, "old" is removed in place and "new" keeps its position.
        DeprecatedEvents.removeDeprecated(events);
        assertEquals(List.of("new"), names(events));
    }
}
