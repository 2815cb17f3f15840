package ru.pririvex.intervalcommands;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;

import ru.pririvex.intervalcommands.config.ConfigManager;
import ru.pririvex.intervalcommands.config.ModConfig;
import ru.pririvex.intervalcommands.scheduler.CommandScheduler;

public final class TestClient {
	// Surefire runs the tests in target/, so the mod's config folder is target/config.
	public static final Path CONFIG_FILE = Path.of("config", "interval-commands.json");

	private static Main client;

	private TestClient() {
	}

	/**
	 * Runs typed commands on the stand-in client and returns what they print. The client starts on
	 * the first call, once a test class as the game starts once, with no config file yet.
	 */
	public static synchronized String run(String... commands) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			if (client == null) {
				CONFIG_FILE.toFile().delete();
				client = new Main();
			}
			for (String command : commands) {
				client.execute(command);
			}
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	/** Puts these entries in use as Done does, without writing the file. */
	public static void use(ModConfig.ScheduledEntry... entries) {
		run();
		ModConfig config = new ModConfig();
		config.entries.addAll(List.of(entries));
		ConfigManager.setInstance(config);
		CommandScheduler.refreshConfig();
	}

	public static ModConfig.ScheduledEntry entry(String text, long intervalSeconds, boolean enabled) {
		ModConfig.ScheduledEntry entry = new ModConfig.ScheduledEntry();
		entry.text = text;
		entry.intervalSeconds = intervalSeconds;
		entry.enabled = enabled;
		return entry;
	}
}
