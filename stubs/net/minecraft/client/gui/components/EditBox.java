// Stand-in for Minecraft's text field.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private String value = "";
	private int maxLength = 32;
	private boolean editable = true;

	/**
	 * Font, width and height are ignored here; the game's field uses them for drawing.
	 */
	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, message);
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		this.setValue(this.value);
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value.length() > this.maxLength ? value.substring(0, this.maxLength) : value;
	}

	public boolean isEditable() {
		return this.editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	@Override
	public Component describe() {
		return Component.literal("\"" + this.value + "\"" + (this.editable ? "" : " (not editable)"));
	}
}
