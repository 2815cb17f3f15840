/*
 * Holds the list of scheduled messages as a Gson-serializable config, where @Expose marks what is
 * read and written. Older slot-based data can be read but is never written, and
 * normalizeAndMigrate turns it into entries. Each entry also carries an unsaved tick countdown,
 * which the scheduler decrements and resetTimer refills from the interval in seconds.
 */
package ru.pririvex.intervalcommands.config;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.SharedConstants;

public final class ModConfig {
	public static final long DEFAULT_INTERVAL_SECONDS = 2 * 60L;

	public static final class ScheduledEntry {
		@Expose
		public boolean enabled = false;

		@Expose
		public String text = "";

		@Expose
		public long intervalSeconds = DEFAULT_INTERVAL_SECONDS;

		/**
		 * Not persisted. The scheduler decrements it before checking, so a value of 1 or less
		 * makes the entry fire on its next counted tick.
		 */
		public transient long ticksRemaining;

		/**
		 * Ensures the text is non-null and trimmed and the interval is at least one second. For
		 * example, " /home " with interval 0 becomes "/home" with 1.
		 */
		public void normalize() {
			this.text = this.text == null ? "" : this.text.trim();
			if (this.intervalSeconds < 1) {
				this.intervalSeconds = 1;
			}
		}

		public void resetTimer() {
			this.normalize();
			this.ticksRemaining = ModConfig.secondsToTicks(this.intervalSeconds);
		}

		public ScheduledEntry copy() {
			ScheduledEntry entry = new ScheduledEntry();
			entry.enabled = this.enabled;
			entry.text = this.text;
			entry.intervalSeconds = this.intervalSeconds;
			entry.ticksRemaining = this.ticksRemaining;
			return entry;
		}
	}

	/**
	 * serialize = false lets Gson load these fields from old files but never write them back.
	 */
	public static final class LegacyCommandSlot {
		@Expose(serialize = false)
		public boolean enabled = false;

		@Expose(serialize = false)
		public String command = "";

		@Expose(serialize = false)
		public int intervalSeconds = (int) DEFAULT_INTERVAL_SECONDS;
	}

	@Expose
	public List<ScheduledEntry> entries = new ArrayList<>();

	@Expose(serialize = false)
	public LegacyCommandSlot[] slots = new LegacyCommandSlot[0];

	public static ModConfig createDefaultConfig() {
		ModConfig config = new ModConfig();
		config.entries.add(createExampleEntry("/command", 60));
		config.entries.add(createExampleEntry("chat message", 300));
		config.entries.add(createExampleEntry("/another-command", 600));
		return config;
	}

	public void normalizeAndMigrate() {
		if (this.entries == null) {
			this.entries = new ArrayList<>();
		}

		// Migration runs only when there are no new-style entries, so a file that has both keeps
		// its entries and drops the slots.
		if (this.entries.isEmpty() && this.slots != null) {
			for (LegacyCommandSlot slot : this.slots) {
				if (slot == null) {
					continue;
				}

				String command = slot.command == null ? "" : slot.command.trim();
				// A slot left entirely at its defaults (disabled, blank command, 120 s) is skipped
				// rather than turned into an empty entry.
				boolean hasData = slot.enabled || !command.isEmpty() || slot.intervalSeconds != DEFAULT_INTERVAL_SECONDS;
				if (!hasData) {
					continue;
				}

				ScheduledEntry entry = new ScheduledEntry();
				entry.enabled = slot.enabled;
				// Slot commands are stored without a slash; adding one makes the scheduler send
				// them as commands rather than chat.
				entry.text = command.isEmpty() ? "" : "/" + command;
				entry.intervalSeconds = Math.max(1, slot.intervalSeconds);
				entry.normalize();
				this.entries.add(entry);
			}
		}

		for (ScheduledEntry entry : this.entries) {
			if (entry != null) {
				entry.normalize();
			}
		}

		this.slots = new LegacyCommandSlot[0];
	}

	public void resetAllTimers() {
		for (ScheduledEntry entry : this.entries) {
			if (entry != null) {
				entry.resetTimer();
			}
		}
	}

	/**
	 * Copies only the non-null entries and none of the slots, so edits to the copy leave this
	 * config untouched.
	 */
	public ModConfig deepCopy() {
		ModConfig copy = new ModConfig();
		for (ScheduledEntry entry : this.entries) {
			if (entry != null) {
				copy.entries.add(entry.copy());
			}
		}
		return copy;
	}

	/**
	 * Converts at 20 ticks per second, so 60 s gives 1200 ticks. Inputs below 1 count as 1, and
	 * products that would overflow are clamped to Long.MAX_VALUE.
	 */
	public static long secondsToTicks(long seconds) {
		long normalizedSeconds = Math.max(1L, seconds);
		if (normalizedSeconds > Long.MAX_VALUE / SharedConstants.TICKS_PER_SECOND) {
			return Long.MAX_VALUE;
		}
		return normalizedSeconds * SharedConstants.TICKS_PER_SECOND;
	}

	private static ScheduledEntry createExampleEntry(String text, long intervalSeconds) {
		ScheduledEntry entry = new ScheduledEntry();
		entry.text = text;
		entry.intervalSeconds = intervalSeconds;
		entry.normalize();
		return entry;
	}
}
