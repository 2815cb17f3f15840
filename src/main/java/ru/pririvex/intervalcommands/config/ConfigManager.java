package ru.pririvex.intervalcommands.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ConfigManager {
	private static final Logger LOGGER = LoggerFactory.getLogger("interval-commands");
	// Only @Expose fields are read and written, so legacy slots are read but never written back.
	private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();

	private static ModConfig instance;

	private ConfigManager() {
	}

	public static ModConfig getConfig() {
		if (instance == null) {
			instance = load();
		}
		return instance;
	}

	public static void setInstance(ModConfig config) {
		instance = config;
	}

	public static void save(ModConfig config) {
		Path path = getConfigPath();
		try {
			Files.createDirectories(path.getParent());
			Files.writeString(path, GSON.toJson(config));
		} catch (IOException exception) {
			LOGGER.warn("Unable to save {}", path, exception);
		}
	}

	private static ModConfig load() {
		Path path = getConfigPath();
		ModConfig config = null;
		boolean readable = true;
		if (Files.exists(path)) {
			try (Reader reader = Files.newBufferedReader(path)) {
				config = GSON.fromJson(reader, ModConfig.class);
			} catch (IOException | JsonParseException exception) {
				// The file is left as it is, so nothing the player wrote is overwritten.
				LOGGER.warn("Unable to read {}, using the defaults", path, exception);
				readable = false;
			}
		}

		if (config == null) {
			config = ModConfig.createDefaultConfig();
		}
		config.normalizeAndMigrate();
		config.resetAllTimers();
		if (readable) {
			// Writing back creates the file on the first start and drops migrated slots.
			save(config);
		}
		return config;
	}

	private static Path getConfigPath() {
		return FabricLoader.getInstance().getConfigDir().resolve("interval-commands.json");
	}
}
