/*
 * Holds one filter group, with its id, name and secondary options copied from the protobuf
 * message.
 */
package com.torravan.android.business.filter;

import com.torravan.android.business.kidbase.entity.pb.Api;

public class FilterTag {

    public int id;
    public String name;
    public SecondaryFilterList options;

    /**
     * A null source changes nothing, and a null secondary array leaves options untouched, so
     * getOptions can return null. Each proto entry becomes a new SecondaryFilter at the same
     * index.
     */
    public void fromProto(Api.FilterTag source) {
        if (source == null) {
            return;
        }

        this.id = source.id;
        this.name = source.name;
        if (source.secondary != null) {
            this.options = new SecondaryFilterList(new SecondaryFilter[source.secondary.length]);
            for (int i = 0; i < source.secondary.length; ++i) {
                SecondaryFilter option = new SecondaryFilter();
                option.copyFromTag(source.secondary[i]);
                this.options.items[i] = option;
            }
        }
    }

    public SecondaryFilter[] getOptions() {
        return (options != null)? options.items : null;
    }

}
