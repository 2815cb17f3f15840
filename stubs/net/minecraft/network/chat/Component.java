// Stand-in for Minecraft's texts: a translatable text resolves through the en_us.json lang file of each mod.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class Component {
	private static Map<String, String> translations;

	private final String text;

	private Component(String text) {
		this.text = text;
	}

	public static Component literal(String text) {
		return new Component(text);
	}

	public static Component empty() {
		return literal("");
	}

	/**
	 * The text is fixed when made; the game's translatable text looks the key up again when shown,
	 * so a language change reaches it.
	 */
	public static Component translatable(String key, Object... args) {
		// A key without a translation shows as the key, as in the game.
		return literal(String.format(translations().getOrDefault(key, key), args));
	}

	public String getString() {
		return this.text;
	}

	private static synchronized Map<String, String> translations() {
		if (translations == null) {
			translations = new HashMap<>();
			for (JsonObject mod : FabricLoader.getInstance().getAllMods()) {
				URL lang = Component.class.getClassLoader().getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
				if (lang == null) {
					continue;
				}
				try (Reader reader = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
					JsonParser.parseReader(reader).getAsJsonObject().entrySet()
						.forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
				} catch (IOException exception) {
					throw new UncheckedIOException(exception);
				}
			}
		}
		return translations;
	}
}
