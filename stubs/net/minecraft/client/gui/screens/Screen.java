// Stand-in for Minecraft's screens: widgets are added on init and drawn as text.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	private final List<AbstractWidget> widgets = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return this.title;
	}

	public List<AbstractWidget> children() {
		return this.widgets;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		this.widgets.clear();
		this.init();
	}

	protected void init() {
	}

	public void resize(int width, int height) {
		this.init(this.minecraft, width, height);
	}

	public void onClose() {
		this.minecraft.setScreen(null);
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		for (AbstractWidget widget : this.widgets) {
			// This stub draws each widget only as its describe() text at the widget's position,
			// while Minecraft has each widget draw itself.
			graphics.text(this.font, widget.describe(), widget.x, widget.y, 0xFFFFFFFF);
		}
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		this.widgets.add(widget);
		return widget;
	}

	protected void setInitialFocus(AbstractWidget widget) {
		// The stand-in client types into a field by its number, so focus changes nothing.
	}
}
