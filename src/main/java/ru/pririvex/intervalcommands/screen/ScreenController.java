/*
 * Opens a screen by calling Minecraft's setScreen through reflection, falling back to
 * setScreenAndShow when setScreen does not exist. Any other failure, including an exception thrown
 * inside the called method, is rethrown as IllegalStateException.
 */
package ru.pririvex.intervalcommands.screen;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class ScreenController {
	private ScreenController() {
	}

	public static void open(Minecraft client, Screen screen) {
		try {
			Method legacyMethod = Minecraft.class.getMethod("setScreen", Screen.class);
			legacyMethod.invoke(client, screen);
			// Returns only after the first call succeeds, so the fallback runs just when setScreen
			// is absent.
			return;
		} catch (NoSuchMethodException ignored) {
		} catch (IllegalAccessException | InvocationTargetException exception) {
			throw new IllegalStateException("Unable to open the Interval Commands screen", exception);
		}

		try {
			Method newerMethod = Minecraft.class.getMethod("setScreenAndShow", Screen.class);
			newerMethod.invoke(client, screen);
		} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException exception) {
			throw new IllegalStateException("Unable to open the Interval Commands screen", exception);
		}
	}
}
