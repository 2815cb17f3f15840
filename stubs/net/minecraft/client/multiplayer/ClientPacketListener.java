// Stand-in for the connection to the game's server: it prints what the player sends.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
	public void sendCommand(String command) {
		System.out.println("command: " + command);
	}

	public void sendChat(String message) {
		System.out.println("chat: " + message);
	}
}
