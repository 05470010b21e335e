/*
 * Builds the ordered set of setting actions for a detail screen and lets callers adjust them. The
 * constructor puts MORE first, then appends one action per recognized name from the player
 * settings' "outside" JSON array, reading the current selection state for the eye-protection and
 * timer entries. Setters find an entry through indexOf by enum type and change its visibility,
 * selection or offline info. getVisibleActions returns the still-visible entries in list order.
 * Every public method first offers the call to fixerHook and runs its own body only when that hook
 * is absent or returns null.
 */
package com.torravan.android.business.detail.action;

import android.view.View;

import com.dratafen.base.common.utility.JsonValueUtils;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.kidcommon.utils.TimeFormatUtils;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SettingActionList {
    // Hot-patch hook; when a fix result is returned it replaces the method body
    private static volatile IFixer fixerHook;

    /**
     * Pairs an action with a visibility flag, so hiding an entry leaves it in items, where indexOf
     * can still find it and a later call can show it again.
     */
    private class ActionItem {
        public boolean visible;
        public DetailSettingAction action;

        public ActionItem(boolean visible, DetailSettingAction action) {
            this.visible = visible;
            this.action = action;
        }
    }


    /**
     * Kept in insertion order: MORE at position 0, then configured actions in array order; nothing
     * in this class removes entries.
     */
    private List<ActionItem> items;

    /**
     * The same listener is attached to MORE and to every recognized action.
     */
    public SettingActionList(View.OnClickListener listener) {
        items = new ArrayList<>();

        DetailSettingAction more = new DetailSettingAction();
        more.type = DetailSettingAction.CommonActionData.MORE;
        more.clickListener = listener;
        items.add(new ActionItem(true, more));

        // Takes the "outside" string field of the player settings JSON, which is expected to hold
        // a JSON array of action names.
        String actionsString = JsonValueUtils.optString(JsonUtils.parseObject((String) AppSettings.getInstance().gglPlayerSettings.getValue()), "outside", "");
        // Default action list when the settings provide none
        if (StringUtils.isEmpty(actionsString))
            actionsString = "[\"language\", \"audio\", \"share\", \"download\"]";

        // Catching Throwable means a malformed array or a failing service lookup stops the loop
        // silently; MORE and any actions added before the failure stay in the list.
        try {
            // With the default string this yields MORE, LANGUAGE, SOUND, SHARE and OFFLINE at
            // positions 0 to 4; "screenCast" is absent there, so the TV setters then do nothing.
            JSONArray list = new JSONArray(actionsString);
            final int count = list.length();

            // Unknown names leave type null and are skipped. A duplicated name adds a second item,
            // and indexOf only reaches the first one.
            for (int i = 0; i < count; ++i) {
                String type = list.getString(i);
                if (StringUtils.isEmpty(type))
                    continue;

                DetailSettingAction action = new DetailSettingAction();
                if ("favorite".equals(type)) {
                    action.type = DetailSettingAction.CommonActionData.FAVORITE;
                } else if ("loop".equals(type)) {
                    action.type = DetailSettingAction.CommonActionData.LOOP;
                } else if ("screenCast".equals(type)) {
                    action.type = DetailSettingAction.CommonActionData.TV;
                } else if ("protectEye".equals(type)) {
                    action.type = DetailSettingAction.CommonActionData.EYE;
                    // protectEye starts selected when the parent-center window controller reports
                    // keep-screen-on.
                    action.selected = ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getWindowController().isKeepScreenOn();
                } else if ("forbid".equals(type)) {
                    action.type = DetailSettingAction.CommonActionData.FORBIDDEN;
                } else if ("closeTimer".equals(type)) {
                    action.type = DetailSettingAction.CommonActionData.LIMIT;
                    // closeTimer is selected only when the parent-center settings are prepared and
                    // getVolume returns a positive value; that value is then passed to
                    // formatSeconds for the subtitle, so 0 or a negative value leaves the subtitle
                    // empty.
                    action.selected = (ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().isPrepared() && ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().getVolume() > 0);
                    if (action.selected) {
                        action.subtitle = TimeFormatUtils.formatSeconds(
                                ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().getVolume());
                    }
                } else if ("report".equals(type)) {
                    action.type = DetailSettingAction.CommonActionData.REPORT;
                } else if ("audio".equals(type)) {
                    action.type = DetailSettingAction.CommonActionData.SOUND;
                } else if ("download".equals(type)) {
                    action.type = DetailSettingAction.CommonActionData.OFFLINE;
                } else if ("share".equals(type)) {
                    action.type = DetailSettingAction.CommonActionData.SHARE;
                } else if ("language".equals(type)) {
                    action.type = DetailSettingAction.CommonActionData.LANGUAGE;
                }

                if (action.type != null) {
                    action.clickListener = listener;
                    items.add(new ActionItem(true, action));
                }
            }

        } catch (Throwable e) {
        }
    }

    /**
     * Linear scan returning the first position whose action has the given type, or -1 when there
     * is none or the list is empty. Positions count hidden entries and MORE, so with the default
     * list LANGUAGE is at 1.
     */
    public int indexOf(DetailSettingAction.CommonActionData type) {
        if (fixerHook != null) {
            // A non-null fixer result replaces the scan, and its value is unboxed as the index.
            FixerResult tempResult = fixerHook.fix("a", "(Lcom/torravan/android/business/detail/action/DetailSettingAction$CommonActionData;)I", this, new Object[]{type});
            if (tempResult != null) return ((Integer) tempResult.value).intValue();
        }
        if (CollectionUtils.isCollectionEmpty(this.items)) {
            return -1;
        }
        for (int i = 0; i < this.items.size(); i++) {
            if (((ActionItem) this.items.get(i)).action.type == type) {
                return i;
            }
        }

        return -1;
    }

    public void setLanguageVisible(boolean visible) {
        // The body runs only when there is no hook or the hook returns null for this call.
        if (fixerHook == null || fixerHook.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(visible)}) == null) {
            int index = indexOf(DetailSettingAction.CommonActionData.LANGUAGE);
            // A negative index means the action was not configured, so the call changes nothing.
            if (index < 0 || index > this.items.size()) {
                return;
            }
            this.items.get(index).visible = visible;
        }
    }

    public void setLanguageSelected(boolean selected) {
        if (fixerHook == null ||
                fixerHook.fix("b", "(Z)V", this, new Object[]{Boolean.valueOf(selected)}) == null) {
            int index = indexOf(DetailSettingAction.CommonActionData.LANGUAGE);
            if (index < 0 || index > this.items.size()) {
                return;
            }
            this.items.get(index).action.selected = selected;
        }
    }

    /**
     * Returns false when no language action exists; otherwise returns the stored flag of the first
     * LANGUAGE item, whether hidden or not.
     */
    public boolean isLanguageSelected() {
        if (fixerHook != null) {
            FixerResult tempResult = fixerHook.fix("a", "()Z", this, new Object[0]);
            if (tempResult != null) return ((Boolean) tempResult.value).booleanValue();
        }
        int index = indexOf(DetailSettingAction.CommonActionData.LANGUAGE);
        if (index < 0 || index > this.items.size()) {
            return false;
        }
        return this.items.get(index).action.selected;
    }

    public void setOfflineSelected(boolean selected) {
        if (fixerHook == null ||
                fixerHook.fix("c", "(Z)V", this, new Object[]{Boolean.valueOf(selected)}) == null) {
            int index = indexOf(DetailSettingAction.CommonActionData.OFFLINE);
            if (index < 0 || index > this.items.size()) {
                return;
            }
            this.items.get(index).action.selected = selected;
        }
    }

    /**
     * Copies the three values onto the OFFLINE action without checks; with no download entry
     * configured it does nothing.
     */
    public void setOfflineInfo(int totalCount, int count, String label) {
        if (fixerHook == null || fixerHook.fix("a", "(IILjava/lang/String;)V", this, new Object[]{Integer.valueOf(totalCount), Integer.valueOf(count), label}) == null) {
            int index = indexOf(DetailSettingAction.CommonActionData.OFFLINE);
            if (index < 0 || index > this.items.size()) {
                return;
            }
            DetailSettingAction action = this.items.get(index).action;
            action.totalCount = totalCount;
            action.label = label;
            action.count = count;
        }
    }

    /**
     * Hiding SHARE only clears its flag, so it drops out of getVisibleActions but keeps its
     * position.
     */
    public void setShareVisible(boolean visible) {
        if (fixerHook == null ||
                fixerHook.fix("d", "(Z)V", this, new Object[]{Boolean.valueOf(visible)}) == null) {
            int index = indexOf(DetailSettingAction.CommonActionData.SHARE);
            if (index < 0 || index > this.items.size()) {
                return;
            }
            this.items.get(index).visible = visible;
        }
    }

    public void setShareSelected(boolean selected) {
        if (fixerHook == null ||
                fixerHook.fix("e", "(Z)V", this, new Object[]{Boolean.valueOf(selected)}) == null) {
            int index = indexOf(DetailSettingAction.CommonActionData.SHARE);
            if (index < 0 || index > this.items.size()) {
                return;
            }
            this.items.get(index).action.selected = selected;
        }
    }

    /**
     * TV exists only when the settings list "screenCast"; otherwise this method and setTvSelected
     * do nothing.
     */
    public void setTvVisible(boolean visible) {
        if (fixerHook == null ||
                fixerHook.fix("f", "(Z)V", this, new Object[]{Boolean.valueOf(visible)}) == null) {
            int index = indexOf(DetailSettingAction.CommonActionData.TV);
            if (index < 0 || index > this.items.size()) {
                return;
            }
            this.items.get(index).visible = visible;
        }
    }

    public void setTvSelected(boolean selected) {
        if (fixerHook == null ||
                fixerHook.fix("g", "(Z)V", this, new Object[]{Boolean.valueOf(selected)}) == null) {
            int index = indexOf(DetailSettingAction.CommonActionData.TV);
            if (index < 0 || index > this.items.size()) {
                return;
            }
            this.items.get(index).action.selected = selected;
        }
    }

    /**
     * Builds a new list on each call but holds the stored action objects, so changing a returned
     * action's fields also changes the entry here. MORE has no hiding method, so it leads the
     * result unless the hook answers instead.
     */
    public List<DetailSettingAction> getVisibleActions() {
        if (fixerHook != null) {
            FixerResult tempResult = fixerHook.fix("b", "()Ljava/util/List;", this, new Object[0]);
            if (tempResult != null) return (List) tempResult.value;
        }
        List<DetailSettingAction> actions = new ArrayList();
        if (!CollectionUtils.isCollectionEmpty(this.items)) {
            for (int i = 0; i < this.items.size(); i++) {
                SettingActionList.ActionItem action = (SettingActionList.ActionItem) this.items.get(i);
                if (action.visible) {
                    actions.add(action.action);
                }
            }
        }
        return actions;
    }
}
