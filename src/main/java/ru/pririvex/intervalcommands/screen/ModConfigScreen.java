/*
 * Edits a private deep copy of the config one entry at a time. Previous and Next move through the
 * list, Add and Remove change it, and a toggle flips enabled. Field text reaches the current entry
 * only through saveCurrentEntryFromWidgets. Moving, adding, removing and saving call it first and
 * stop if the interval is not a positive whole number. Done hands the copy to ConfigManager, saves
 * it and refreshes the scheduler; Cancel drops the copy and returns to the parent.
 */
package ru.pririvex.intervalcommands.screen;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import ru.pririvex.intervalcommands.config.ConfigManager;
import ru.pririvex.intervalcommands.config.ModConfig;
import ru.pririvex.intervalcommands.scheduler.CommandScheduler;

public final class ModConfigScreen extends Screen {
	private static final int PANEL_WIDTH = 360;
	private static final int FIELD_WIDTH = PANEL_WIDTH - 32;
	private static final int PANEL_TOP = 52;
	private static final int PANEL_HEIGHT = 168;
	private static final int BUTTON_WIDTH = 96;
	private static final int SMALL_BUTTON_WIDTH = 72;
	private static final int LABEL_COLOR = 0xFFF3F3F3;
	private static final int MUTED_TEXT_COLOR = 0xFFB7B7B7;
	private static final int ERROR_TEXT_COLOR = 0xFFFF6B6B;

	private final Screen parent;
	/**
	 * Deep copy taken at construction, so nothing the user changes reaches the scheduler until
	 * Done.
	 */
	private final ModConfig config;
	/**
	 * Index into config.entries, or -1 when the list is empty; getCurrentEntry returns null for
	 * any out-of-range value.
	 */
	private int currentIndex;

	private EditBox messageField;
	private EditBox intervalField;
	private Button enabledButton;
	private Button previousButton;
	private Button nextButton;
	private Button removeButton;
	private Button doneButton;

	/**
	 * Translation key of the error drawn above the bottom buttons, or null when there is nothing
	 * to show.
	 */
	private String validationErrorKey;

	private ModConfigScreen(Screen parent) {
		super(Component.translatable("title.interval-commands.config"));
		this.parent = parent;
		this.config = ConfigManager.getConfig().deepCopy();
		this.currentIndex = this.config.entries.isEmpty() ? -1 : 0;
	}

	public static Screen create(Screen parent) {
		return new ModConfigScreen(parent);
	}

	@Override
	protected void init() {
		int centerX = this.width / 2;
		int panelLeft = centerX - PANEL_WIDTH / 2;
		int fieldLeft = panelLeft + 16;
		int top = PANEL_TOP;

		this.messageField = this.addRenderableWidget(new EditBox(
			this.font,
			fieldLeft,
			top + 24,
			FIELD_WIDTH,
			20,
			Component.empty()
		));
		this.messageField.setMaxLength(512);

		this.intervalField = this.addRenderableWidget(new EditBox(
			this.font,
			fieldLeft,
			top + 84,
			128,
			20,
			Component.empty()
		));
		// Twenty characters fit any long value, including Long.MIN_VALUE with its minus sign.
		this.intervalField.setMaxLength(20);

		this.enabledButton = this.addRenderableWidget(Button.builder(Component.empty(), button -> this.toggleEnabled())
			.bounds(fieldLeft + 144, top + 84, FIELD_WIDTH - 144, 20)
			.build());

		this.previousButton = this.addRenderableWidget(Button.builder(
			Component.translatable("button.interval-commands.previous"),
			button -> this.moveSelection(-1)
		).bounds(centerX - 152, top + 132, SMALL_BUTTON_WIDTH, 20).build());

		this.nextButton = this.addRenderableWidget(Button.builder(
			Component.translatable("button.interval-commands.next"),
			button -> this.moveSelection(1)
		).bounds(centerX - 72, top + 132, SMALL_BUTTON_WIDTH, 20).build());

		this.addRenderableWidget(Button.builder(
			Component.translatable("button.interval-commands.add"),
			button -> this.addEntry()
		).bounds(centerX + 8, top + 132, SMALL_BUTTON_WIDTH, 20).build());

		this.removeButton = this.addRenderableWidget(Button.builder(
			Component.translatable("button.interval-commands.remove"),
			button -> this.removeCurrentEntry()
		).bounds(centerX + 88, top + 132, BUTTON_WIDTH, 20).build());

		this.doneButton = this.addRenderableWidget(Button.builder(
			CommonComponents.GUI_DONE,
			button -> this.saveAndClose()
		).bounds(centerX - BUTTON_WIDTH - 6, this.height - 28, BUTTON_WIDTH, 20).build());

		this.addRenderableWidget(Button.builder(
			CommonComponents.GUI_CANCEL,
			button -> this.onClose()
		).bounds(centerX + 6, this.height - 28, BUTTON_WIDTH, 20).build());

		// Fills the fresh widgets from the selected entry, which also covers the rebuild that
		// follows a resize.
		this.updateWidgetsFromSelection();
		this.setInitialFocus(this.messageField);
	}

	@Override
	public void resize(int width, int height) {
		// Typed values are stored first because super.resize rebuilds the widgets through init,
		// which refills them from the entry and would otherwise discard unsaved edits.
		this.saveCurrentEntryFromWidgets();
		super.resize(width, height);
	}

	@Override
	public void onClose() {
		ScreenController.open(this.minecraft, this.parent);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		super.extractRenderState(graphics, mouseX, mouseY, delta);

		int centerX = this.width / 2;
		int panelLeft = centerX - PANEL_WIDTH / 2;
		int fieldLeft = panelLeft + 16;
		int top = PANEL_TOP;

		graphics.centeredText(this.font, this.title, centerX, 20, LABEL_COLOR);
		// With index 0 of 3 entries, the counter receives 1 and 3; an index of -1 shows the
		// no-entries text instead.
		graphics.centeredText(
			this.font,
			this.currentIndex >= 0
				? Component.translatable(
					"text.interval-commands.entry_counter",
					this.currentIndex + 1,
					this.config.entries.size()
				)
				: Component.translatable("text.interval-commands.no_entries"),
			centerX,
			38,
			MUTED_TEXT_COLOR
		);

		this.drawLeftText(graphics, Component.translatable("option.interval-commands.message"), fieldLeft, top + 8, LABEL_COLOR);
		this.drawLeftText(graphics, Component.translatable("text.interval-commands.message_help"), fieldLeft, top + 48, MUTED_TEXT_COLOR);

		this.drawLeftText(graphics, Component.translatable("option.interval-commands.interval"), fieldLeft, top + 68, LABEL_COLOR);
		this.drawLeftText(graphics, Component.translatable("text.interval-commands.interval_help"), fieldLeft, top + 108, MUTED_TEXT_COLOR);
		graphics.centeredText(
			this.font,
			Component.translatable("text.interval-commands.controls_help"),
			centerX,
			top + PANEL_HEIGHT - 6,
			MUTED_TEXT_COLOR
		);

		if (this.validationErrorKey != null) {
			graphics.centeredText(
				this.font,
				Component.translatable(this.validationErrorKey),
				centerX,
				this.height - 44,
				ERROR_TEXT_COLOR
			);
		}
	}

	/**
	 * Writes enabled straight to the entry without reading the fields, so pending text edits stay
	 * in the widgets until the next save step.
	 */
	private void toggleEnabled() {
		ModConfig.ScheduledEntry entry = this.getCurrentEntry();
		if (entry == null) {
			return;
		}

		entry.enabled = !entry.enabled;
		this.validationErrorKey = null;
		this.updateButtonLabels();
	}

	private void moveSelection(int offset) {
		if (!this.saveCurrentEntryFromWidgets()) {
			return;
		}

		List<ModConfig.ScheduledEntry> entries = this.config.entries;
		if (entries.isEmpty()) {
			this.currentIndex = -1;
		} else {
			// Clamped to the list bounds. With 3 entries, index 2 plus 1 stays 2 and index 0 minus
			// 1 stays 0.
			this.currentIndex = Math.max(0, Math.min(entries.size() - 1, this.currentIndex + offset));
		}

		this.updateWidgetsFromSelection();
	}

	private void addEntry() {
		if (!this.saveCurrentEntryFromWidgets()) {
			return;
		}

		// A new entry starts disabled, with empty text and the 120 s default, and becomes the
		// selection at the end of the list.
		this.config.entries.add(new ModConfig.ScheduledEntry());
		this.currentIndex = this.config.entries.size() - 1;
		this.validationErrorKey = null;
		this.updateWidgetsFromSelection();
	}

	private void removeCurrentEntry() {
		// There is nothing to remove without a selection. The current entry is still saved first,
		// so an invalid interval also blocks removal.
		if (this.currentIndex < 0 || this.currentIndex >= this.config.entries.size()) {
			return;
		}

		if (!this.saveCurrentEntryFromWidgets()) {
			return;
		}

		this.config.entries.remove(this.currentIndex);
		if (this.config.entries.isEmpty()) {
			this.currentIndex = -1;
		} else if (this.currentIndex >= this.config.entries.size()) {
			this.currentIndex = this.config.entries.size() - 1;
		}

		this.validationErrorKey = null;
		this.updateWidgetsFromSelection();
	}

	private void saveAndClose() {
		if (!this.saveCurrentEntryFromWidgets()) {
			return;
		}

		// The scheduler's refresh reads ConfigManager.getConfig(), so it runs after setInstance
		// has received the edited copy.
		ConfigManager.setInstance(this.config);
		ConfigManager.save(this.config);
		CommandScheduler.refreshConfig();
		this.onClose();
	}

	/**
	 * Returns true when nothing is selected. Otherwise, a failed parse or a value below 1 leaves
	 * the entry unchanged and sets the error key. On success it stores the trimmed message and the
	 * interval, then normalizes them.
	 */
	private boolean saveCurrentEntryFromWidgets() {
		ModConfig.ScheduledEntry entry = this.getCurrentEntry();
		if (entry == null) {
			this.validationErrorKey = null;
			return true;
		}

		long parsedInterval;
		try {
			parsedInterval = Long.parseLong(this.intervalField.getValue().trim());
		} catch (NumberFormatException ignored) {
			this.validationErrorKey = "error.interval-commands.invalid_interval";
			return false;
		}

		if (parsedInterval < 1) {
			this.validationErrorKey = "error.interval-commands.invalid_interval";
			return false;
		}

		entry.text = this.messageField.getValue().trim();
		entry.intervalSeconds = parsedInterval;
		entry.normalize();
		this.validationErrorKey = null;
		return true;
	}

	/**
	 * Pushes the selected entry into the widgets and disables controls that have no target, such
	 * as Previous at index 0, Next at the last index, or everything but Add, Done and Cancel when
	 * the list is empty.
	 */
	private void updateWidgetsFromSelection() {
		ModConfig.ScheduledEntry entry = this.getCurrentEntry();
		boolean hasEntry = entry != null;

		this.messageField.setEditable(hasEntry);
		this.intervalField.setEditable(hasEntry);
		this.enabledButton.active = hasEntry;
		this.previousButton.active = hasEntry && this.currentIndex > 0;
		this.nextButton.active = hasEntry && this.currentIndex < this.config.entries.size() - 1;
		this.removeButton.active = hasEntry;
		this.doneButton.active = true;

		this.messageField.setValue(hasEntry ? entry.text : "");
		this.intervalField.setValue(hasEntry ? Long.toString(entry.intervalSeconds) : "");
		this.updateButtonLabels();
	}

	private void updateButtonLabels() {
		ModConfig.ScheduledEntry entry = this.getCurrentEntry();
		this.enabledButton.setMessage(Component.translatable(entry != null && entry.enabled
			? "button.interval-commands.enabled"
			: "button.interval-commands.disabled"));
	}

	/**
	 * Bounds are checked on every call because removal and an empty list can leave currentIndex at
	 * -1.
	 */
	private ModConfig.ScheduledEntry getCurrentEntry() {
		return this.currentIndex >= 0 && this.currentIndex < this.config.entries.size()
			? this.config.entries.get(this.currentIndex)
			: null;
	}

	private void drawLeftText(GuiGraphicsExtractor graphics, Component text, int left, int top, int color) {
		graphics.text(this.font, text, left, top, color);
	}
}
