// Stand-in for Minecraft's player in a world.
package net.minecraft.client.player;

public class LocalPlayer {
}
