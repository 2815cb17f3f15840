/*
 * Checks loading of the config file: each test writes the file, drops the cached config and lets
 * getConfig load it again, then inspects the result and what is left on disk. secondsToTicks is
 * checked at its edges.
 */
package ru.pririvex.intervalcommands.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import ru.pririvex.intervalcommands.TestClient;

final class ConfigManagerTest {
	@Test
	void legacySlotsMigrateAndAreNotWrittenBack() throws IOException {
		// The slot with an empty command is dropped, and home gains a leading slash.
		load("{\"slots\":[{\"enabled\":true,\"command\":\"home\",\"intervalSeconds\":60},{\"enabled\":false,\"command\":\"\",\"intervalSeconds\":120}]}");
		ModConfig config = ConfigManager.getConfig();
		assertEquals(1, config.entries.size());
		assertEquals("/home", config.entries.get(0).text);
		assertEquals(60, config.entries.get(0).intervalSeconds);
		assertTrue(config.entries.get(0).enabled);
		// Loading rewrote the file without the legacy field.
		assertFalse(Files.readString(TestClient.CONFIG_FILE).contains("slots"));
	}

	@Test
	void brokenJsonStartsWithTheDefaultsAndLeavesTheFile() throws IOException {
		load("{broken");
		assertEquals(3, ConfigManager.getConfig().entries.size());
		assertEquals("{broken", Files.readString(TestClient.CONFIG_FILE));
	}

	@Test
	void secondsToTicksSaturatesAndCountsLessThanOneSecondAsOne() {
		// Half of the maximum times 20 would overflow, so the result stops at the maximum.
		assertEquals(Long.MAX_VALUE, ModConfig.secondsToTicks(Long.MAX_VALUE / 2));
		assertEquals(20, ModConfig.secondsToTicks(0));
	}

	private static void load(String json) throws IOException {
		Files.createDirectories(TestClient.CONFIG_FILE.getParent());
		Files.writeString(TestClient.CONFIG_FILE, json);
		// The next getConfig() loads the file, as on a start.
		ConfigManager.setInstance(null);
	}
}
