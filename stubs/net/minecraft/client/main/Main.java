// Stand-in client: loads the mods as Fabric does, then takes typed commands in place of the player.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public final class Main {
	private final Minecraft client = new Minecraft();
	private final List<ModMenuApi> modMenuEntrypoints;

	public Main() {
		for (ClientModInitializer initializer : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
			initializer.onInitializeClient();
		}
		this.modMenuEntrypoints = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class);
	}

	public static void main(String[] args) throws IOException {
		Main main = new Main();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			line = line.trim();
			if (line.equals("quit")) {
				return;
			}
			main.execute(line);
		}
	}

	public void execute(String line) {
		String[] words = line.split(" ", 3);
		Screen screen = this.client.screen;
		switch (words[0]) {
			case "join" -> {
				this.client.player = new LocalPlayer();
				this.client.connection = new ClientPacketListener();
			}
			case "leave" -> {
				this.client.player = null;
				this.client.connection = null;
			}
			case "tick" -> {
				int ticks = Integer.parseInt(words[1]);
				for (int tick = 0; tick < ticks; tick++) {
					ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this.client);
				}
			}
			case "press" -> {
				// While a screen is open, keys go to it and not to the key mappings.
				if (screen == null) {
					// Letters map by their upper-case character code, which equals GLFW's key
					// code: press k gives 75, the code of K.
					KeyMapping.click(Character.toUpperCase(words[1].charAt(0)));
				}
			}
			case "modmenu" -> {
				Screen modList = new Screen(Component.literal("Mods")) {
				};
				this.client.setScreen(modList);
				for (ModMenuApi entrypoint : this.modMenuEntrypoints) {
					// Mod Menu opens one mod's screen when the player asks for it; here each
					// entrypoint's screen is opened in turn over the list.
					this.client.setScreen(entrypoint.getModConfigScreenFactory().create(modList));
				}
			}
			case "click" -> {
				String label = line.substring("click ".length());
				for (AbstractWidget widget : this.widgets()) {
					// Only the first active button whose label matches exactly is pressed; the
					// game presses by mouse position.
					if (widget instanceof Button button && button.active && button.getMessage().getString().equals(label)) {
						button.onPress();
						break;
					}
				}
			}
			case "type" -> {
				List<EditBox> fields = this.widgets().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
				int index = Integer.parseInt(words[1]) - 1;
				if (index < fields.size() && fields.get(index).isEditable()) {
					fields.get(index).setValue(words.length > 2 ? words[2] : "");
				}
			}
			case "esc" -> {
				if (screen != null) {
					screen.onClose();
				}
			}
			case "resize" -> {
				this.client.width = Integer.parseInt(words[1]);
				this.client.height = Integer.parseInt(words[2]);
				if (screen != null) {
					screen.resize(this.client.width, this.client.height);
				}
			}
			case "show" -> {
				if (screen == null) {
					System.out.println("no screen open");
					return;
				}
				GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
				screen.extractRenderState(graphics, 0, 0, 0);
				graphics.print();
			}
			default -> System.out.println("commands: join, leave, tick N, press KEY, modmenu, click LABEL, type N TEXT, esc, resize W H, show, quit");
		}
	}

	private List<AbstractWidget> widgets() {
		return this.client.screen == null ? List.of() : this.client.screen.children();
	}
}
