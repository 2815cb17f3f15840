/*
 * Gives Mod Menu a factory for the config screen; the screen Mod Menu passes in becomes the parent
 * that closing returns to.
 */
package ru.pririvex.intervalcommands.screen;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class ModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return ModConfigScreen::create;
	}
}
