// Stand-in for Minecraft's client: the player, the connection, the open screen and the window's size.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
	public final Font font = new Font();
	public LocalPlayer player;
	public ClientPacketListener connection;
	public Screen screen;
	public int width = 640;
	public int height = 360;

	public ClientPacketListener getConnection() {
		return this.connection;
	}

	/**
	 * Null stays null here; the game opens its title screen outside a world.
	 */
	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			screen.init(this, this.width, this.height);
		}
		System.out.println(screen == null ? "no screen open" : "screen: " + screen.getTitle().getString());
	}
}
