/*
 * Sends each enabled, non-empty entry on its own interval while a player is connected, counting
 * one step per client tick. Keeps the config object from ConfigManager; refreshConfig swaps in the
 * edited one and restarts every countdown.
 */
package ru.pririvex.intervalcommands.scheduler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;

import ru.pririvex.intervalcommands.config.ConfigManager;
import ru.pririvex.intervalcommands.config.ModConfig;

public final class CommandScheduler {
	private static ModConfig config;

	private CommandScheduler() {
	}

	public static void init() {
		config = ConfigManager.getConfig();
	}

	public static void onEndClientTick(Minecraft client) {
		if (client.player == null || client.getConnection() == null) {
			return;
		}

		for (ModConfig.ScheduledEntry entry : config.entries) {
			if (entry == null || !entry.enabled) {
				continue;
			}

			String text = entry.text;
			if (text.isEmpty()) {
				continue;
			}

			// Disabled or blank entries never reach this decrement, so their countdown pauses
			// instead of running on.
			entry.ticksRemaining--;
			if (entry.ticksRemaining > 0) {
				continue;
			}

			// The countdown is refilled before sending, so a 60 s entry waits another 1200 ticks.
			entry.resetTimer();
			sendEntry(client, text);
		}
	}

	public static void refreshConfig() {
		config = ConfigManager.getConfig();
		config.resetAllTimers();
	}

	private static void sendEntry(Minecraft client, String text) {
		ClientPacketListener networkHandler = client.getConnection();
		if (networkHandler == null) {
			return;
		}

		// A leading slash sends the rest as a command without the slash; a bare "/" sends nothing.
		if (text.startsWith("/")) {
			String command = text.substring(1).trim();
			if (!command.isEmpty()) {
				networkHandler.sendCommand(command);
			}
			return;
		}

		networkHandler.sendChat(text);
	}
}
