// Stand-in for Minecraft's common texts, in English.
package net.minecraft.network.chat;

public final class CommonComponents {
	public static final Component GUI_DONE = Component.literal("Done");
	public static final Component GUI_CANCEL = Component.literal("Cancel");

	private CommonComponents() {
	}
}
