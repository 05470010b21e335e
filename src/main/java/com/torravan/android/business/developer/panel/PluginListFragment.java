/*
 * Lists installed plugin package names with their installed version numbers, and on debuggable
 * builds assembles text dumps of the plugin manager's package and attribute lists. onViewInflated
 * finds the list view, hands it a PluginAdapter over
 * PluginPackageManager.getInstalledPackageNames(), then calls dumpPluginInfo, which feeds each
 * list to dumpList. Each method first reads its class's static IFixer, and a non-null fix result
 * replaces the method's own work.
 */
package com.torravan.android.business.developer.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dratafen.base.frameworks.plugin.dependency.BaseAttribute;
import com.dratafen.base.frameworks.plugin.pm.PluginPackageManager;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.BaseFragment;
import com.torravan.android.common.businesslib.common.util.DebugUtils;

import java.util.Iterator;
import java.util.List;

public class PluginListFragment extends BaseFragment {
    /**
     * Per-class hook; PluginAdapter reads its own separate field.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Assigned in onViewInflated from the inflated layout.
     */
    private ListView listView;

    @Override
    public int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        FixerResult result = null;
        if (fixer != null) {
            result = fixer.fix("a", "()I", this, new Object[0]);
        }

        // With no fixer result, the layout is R.layout.c0. It must contain the R.id.l7 list view
        // that onViewInflated casts.
        return result != null ? ((Integer)result.value).intValue() : R.layout.c0;
    }

    @Override
    public void onViewInflated(View view) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
            this.listView = (ListView)view.findViewById(R.id.l7);
            // getActivity() supplies the context the adapter inflates rows with; the package-name
            // list is fetched here and kept by the adapter.
            PluginListFragment.PluginAdapter adapter = new PluginListFragment.PluginAdapter(this.getActivity(), PluginPackageManager.getInstalledPackageNames());
            this.listView.setAdapter(adapter);
            // Called last; it makes its own debuggable check, so on other builds it does nothing.
            this.dumpPluginInfo();
        }
    }

    private void dumpPluginInfo() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("d", "()V", this, new Object[0]) == null) {
            // Non-debuggable builds skip all four plugin manager queries.
            if (DebugUtils.isDebuggable()) {
                List installedPackageNames = PluginPackageManager.getInstalledPackageNames();
                List baseAttributes = PluginPackageManager.getAllPluginBaseAttribute();
                List existedPackageNames = PluginPackageManager.getExistedPluginPackageNames();
                // The king package name is a single string, so it is formatted inline rather than
                // passed to dumpList.
                String kingPackageName = PluginPackageManager.getKingPluginPackageName();
                this.dumpList("InstalledPackageName", installedPackageNames);
                this.dumpList("PluginBaseAttributes", baseAttributes);
                this.dumpList("ExistedPluginPackageName", existedPackageNames);
                String kingLine = "kingPackageName = " + kingPackageName;
            }

        }
    }

    // Builds the dump lines for a list of plugin names or attributes; the lines are not output anywhere.
    private void dumpList(String title, List entries) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Ljava/lang/String;Ljava/util/List;)V", this, new Object[]{title, entries}) == null) {
            // Header and footer bracket the entries with the title; for example the title
            // InstalledPackageName gives a Start InstalledPackageName line between runs of equals
            // signs.
            String header = "\n======================Start " + title + "======================";
            // entries must be non-null, since iterator() is called on it directly.
            Iterator iterator = entries.iterator();

            while(iterator.hasNext()) {
                Object entry = iterator.next();
                // Entries are handled by runtime type: Strings as plain names, BaseAttribute as
                // package name plus version code; an entry of any other type is passed over.
                if (entry instanceof String) {
                    String name = (String)entry;
                }

                if (entry instanceof BaseAttribute) {
                    BaseAttribute attribute = (BaseAttribute)entry;
                    // For example, an attribute with package name a.b and version code 5 gives
                    // PackageName = a.b, VersionCode = 5.
                    String line = "PackageName = " + attribute.mPackageName + ", VersionCode = " + attribute.mVersionCode;
                }
            }

            String footer = "======================End " + title + "======================\n";
        }

    }

    /**
     * Non-static inner class, so each instance holds a reference to the fragment; items may be
     * null, which getCount and getItem treat as an empty list.
     */
    private class PluginAdapter extends BaseAdapter {
        private static volatile IFixer __fixer_ly06__;
        private Context context;
        private List<String> items;

        PluginAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            IFixer fixer = __fixer_ly06__;
            FixerResult result = null;
            if (fixer != null) {
                result = fixer.fix("getCount", "()I", this, new Object[0]);
            }

            // Zero rows when items is null, so the list never asks getView for a position in a
            // null list.
            return result != null ? ((Integer)result.value).intValue() : (this.items != null ? this.items.size() : 0);
        }

        @Override
        public Object getItem(int position) {
            IFixer fixer = __fixer_ly06__;
            FixerResult result = null;
            if (fixer != null) {
                result = fixer.fix("getItem", "(I)Ljava/lang/Object;", this, new Object[]{Integer.valueOf(position)});
            }

            return result != null ? result.value : (this.items != null ? this.items.get(position) : null);
        }

        @Override
        public long getItemId(int position) {
            IFixer fixer = __fixer_ly06__;
            FixerResult result = null;
            if (fixer != null) {
                result = fixer.fix("getItemId", "(I)J", this, new Object[]{Integer.valueOf(position)});
            }

            // The position doubles as the id, so ids are not stable when the list contents change.
            return result != null ? ((Long)result.value).longValue() : (long)position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IFixer fixer = __fixer_ly06__;
            FixerResult result = null;
            if (fixer != null) {
                result = fixer.fix("getView", "(ILandroid/view/View;Landroid/view/ViewGroup;)Landroid/view/View;", this, new Object[]{Integer.valueOf(position), convertView, parent});
            }

            if (result != null) {
                return (View)result.value;
            } else {
                if (convertView == null) {
                    // convertView is reused when the list supplies one; inflating with a null
                    // parent means the layout parameters on the root of R.layout.fi are not
                    // applied.
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.fi, (ViewGroup)null);
                }

                TextView nameView = (TextView)convertView.findViewById(R.id.x5);
                TextView versionView = (TextView)convertView.findViewById(R.id.x6);
                // Both lookups are null-checked, so a row layout missing either id still renders
                // the other.
                if (nameView != null) {
                    nameView.setText((CharSequence)this.items.get(position));
                }

                if (versionView != null) {
                    // The version is queried from PluginPackageManager on every bind, not cached
                    // in the adapter.
                    int installedVersion = PluginPackageManager.getInstalledPluginVersion((String)this.items.get(position));
                    // Only positive versions are written. For zero or less, the text is
                    // cleared.
                    if (installedVersion > 0) {
                        versionView.setText(String.valueOf(installedVersion));
                    } else {
                        versionView.setText("");
                    }
                }

                return convertView;
            }
        }
    }
}
