// Stand-in for Minecraft's drawing: it prints the texts it is given, row by row from the top, left to right.
package net.minecraft.client.gui;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
	private final Map<Integer, Map<Integer, String>> rows = new TreeMap<>();

	public void text(Font font, Component text, int x, int y, int color) {
		this.rows.computeIfAbsent(y, row -> new TreeMap<>()).put(x, text.getString());
	}

	public void centeredText(Font font, Component text, int x, int y, int color) {
		this.text(font, text, x, y, color);
	}

	public void print() {
		this.rows.values().forEach(row -> System.out.println(String.join("  ", row.values())));
	}
}
