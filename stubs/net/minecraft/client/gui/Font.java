// Stand-in for Minecraft's font; the text screens of the stand-in client need no glyphs.
package net.minecraft.client.gui;

public class Font {
}
