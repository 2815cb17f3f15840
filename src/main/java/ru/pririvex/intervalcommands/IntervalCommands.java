/*
 * Client entry point that loads the scheduler's config and binds a key, K by default, that opens
 * the editing screen. One end-of-tick handler first lets the scheduler count down and send due
 * entries, then checks for a key press.
 */
package ru.pririvex.intervalcommands;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

import ru.pririvex.intervalcommands.scheduler.CommandScheduler;
import ru.pririvex.intervalcommands.screen.ModConfigScreen;
import ru.pririvex.intervalcommands.screen.ScreenController;

public final class IntervalCommands implements ClientModInitializer {
	private static KeyMapping configKey;

	@Override
	public void onInitializeClient() {
		// Must run before the tick handler is registered, because onEndClientTick reads the config
		// that this call stores.
		CommandScheduler.init();

		configKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
			"key.interval-commands.config",
			InputConstants.Type.KEYSYM,
			GLFW.GLFW_KEY_K,
			KeyMapping.Category.register(Identifier.fromNamespaceAndPath(
				"interval-commands",
				"config"
			))
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			CommandScheduler.onEndClientTick(client);
			if (configKey.consumeClick()) {
				// Opened with a null parent, so closing the screen passes null back to
				// ScreenController.open.
				ScreenController.open(client, ModConfigScreen.create(null));
			}
		});
	}
}
