package com.torravan.android.common.uilibrary.display;

/**
 * The name the screens use for the ui library's view helpers (dp conversion, click wrappers,
 * screen metrics); every member is ViewUtils', reached through this subclass because most callers
 * also import the base ViewUtils under that simple name.
 */
public class UIUtils extends ViewUtils {
}
