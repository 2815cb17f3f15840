// Stand-in for Minecraft's widgets: a position, a message and whether it is active.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	public final int x;
	public final int y;
	public boolean active = true;
	private Component message;

	protected AbstractWidget(int x, int y, Component message) {
		this.x = x;
		this.y = y;
		this.message = message;
	}

	public Component getMessage() {
		return this.message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	/** What the widget shows when drawn as text. */
	public abstract Component describe();
}
