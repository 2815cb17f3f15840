package ru.pririvex.intervalcommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.pririvex.intervalcommands.TestClient.entry;
import static ru.pririvex.intervalcommands.TestClient.run;
import static ru.pririvex.intervalcommands.TestClient.use;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import ru.pririvex.intervalcommands.config.ModConfig;

final class IntervalCommandsTest {
	@Test
	void firstStartWritesTheExamplesAndRegistersTheKeyAndTheTicks() throws IOException {
		assertEquals("screen: Interval Commands\n", run("press K", "tick 1"));
		run("esc");
		// The first load found no file and wrote the defaults: three disabled examples.
		ModConfig written = new Gson().fromJson(Files.readString(TestClient.CONFIG_FILE), ModConfig.class);
		assertEquals(List.of("/command", "chat message", "/another-command"), written.entries.stream().map(entry -> entry.text).toList());
		assertTrue(written.entries.stream().noneMatch(entry -> entry.enabled));
	}

	@Test
	void sendsEachEnabledEntryOnItsOwnIntervalOnlyInAWorld() {
		use(entry("/home", 1, true), entry("hello", 2, true), entry("/", 1, true), entry("/off", 1, false));
		// Ticks outside a world send nothing, and after join the first send still needs the full
		// 20 ticks of a one-second interval.
		assertEquals("", run("leave", "tick 40", "join", "tick 19"));
		assertEquals("command: home\n", run("tick 1"));
		assertEquals("command: home\nchat: hello\n", run("tick 20", "leave"));
	}

	@Test
	void keyOpensTheScreenOnceAndClosingLeavesNoScreen() {
		assertEquals("screen: Interval Commands\nno screen open\n", run("press K", "tick 2", "esc", "tick 1"));
	}

	@Test
	void modMenuOpensTheScreenOverItsListAndReturnsToIt() {
		assertEquals("screen: Mods\nscreen: Interval Commands\nscreen: Mods\nno screen open\n", run("modmenu", "click Cancel", "esc"));
	}
}
