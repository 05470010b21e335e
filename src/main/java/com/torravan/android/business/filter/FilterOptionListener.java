/*
 * Callbacks from a chip row: an option toggled, or preselected during binding.
 */
package com.torravan.android.business.filter;

public interface FilterOptionListener {
	 void onOptionChanged(SecondaryFilter selectedOption, boolean shown, boolean isClear);
	 void onOptionSelected(SecondaryFilter option);
}
