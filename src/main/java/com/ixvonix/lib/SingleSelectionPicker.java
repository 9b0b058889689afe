/*
 * Starts a SelectionBase in the given mode with base as its only selected index.
 */
package com.ixvonix.lib;

public final class SingleSelectionPicker extends SelectionBase {
	public SingleSelectionPicker(int base, int amount, SelectionMode mode) {
		super(mode, new int[]{base});
	}

	@Override
	public final void getSelectedIndex() {
	}
}
