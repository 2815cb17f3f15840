package ru.pririvex.intervalcommands.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.pririvex.intervalcommands.TestClient.entry;
import static ru.pririvex.intervalcommands.TestClient.run;
import static ru.pririvex.intervalcommands.TestClient.use;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import ru.pririvex.intervalcommands.TestClient;
import ru.pririvex.intervalcommands.config.ModConfig;

final class ModConfigScreenTest {
	private static final String INVALID = "The interval must be a whole number of at least 1";

	@Test
	void editsEntriesAndKeepsTheSelectionOnAnInvalidInterval() {
		use(entry("/a", 10, false), entry("/b", 20, false));
		assertShows(run("press K", "tick 1", "show"), "Entry 1 of 2", "[Previous] (inactive)  [Next]  ");
		assertShows(run("click Next", "show"), "Entry 2 of 2", "\"/b\"", "[Previous]  [Next] (inactive)");
		// A new entry starts empty, at 120 seconds and disabled; the click turns it on.
		assertShows(run("click Add", "click Disabled", "show"), "Entry 3 of 3", "\"\"\n", "\"120\"  [Enabled]");
		// An interval below 1 keeps entry 3 selected and shows the message instead of moving.
		assertShows(run("type 2 0", "click Previous", "show"), "Entry 3 of 3", INVALID);
		assertShows(run("type 2 abc", "click Remove", "show"), "Entry 3 of 3", INVALID);
		// With a valid interval the removal goes through and the selection moves back to entry 2.
		assertShows(run("type 2 5", "click Remove", "show"), "Entry 2 of 2", "\"/b\"");
		// With no entries left, the text field cannot be edited and the toggle cannot be pressed.
		assertShows(run("click Remove", "click Remove", "show", "esc"), "No entries", "\"\" (not editable)  [Disabled] (inactive)");
	}

	@Test
	void doneSavesTheEditsAndRestartsTheirTimers() throws IOException {
		use(entry("/a", 10, false));
		run("press K", "tick 1", "type 1 /home", "type 2 1", "click Disabled", "click Done", "join");
		ModConfig.ScheduledEntry saved = new Gson().fromJson(Files.readString(TestClient.CONFIG_FILE), ModConfig.class).entries.get(0);
		assertEquals("/home", saved.text);
		assertEquals(1, saved.intervalSeconds);
		assertTrue(saved.enabled);
		assertEquals("", run("tick 19"));
		assertEquals("command: home\n", run("tick 1", "leave"));
	}

	@Test
	void cancelAndEscapeDropTheEdits() {
		use(entry("/a", 10, false));
		String out = run("press K", "tick 1", "click Disabled", "click Cancel", "press K", "tick 1", "click Add", "esc", "press K", "tick 1", "show", "esc");
		assertShows(out, "Entry 1 of 1", "\"/a\"", "[Disabled]");
	}

	@Test
	void resizeKeepsWhatWasTyped() {
		use(entry("/a", 10, false));
		assertShows(run("press K", "tick 1", "type 1 /typed", "resize 800 600", "show", "esc"), "\"/typed\"");
	}

	private static void assertShows(String out, String... texts) {
		for (String text : texts) {
			assertTrue(out.contains(text), () -> "no " + text + " in:\n" + out);
		}
	}
}
