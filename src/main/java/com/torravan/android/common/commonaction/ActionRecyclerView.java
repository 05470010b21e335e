/*
 * Horizontal RecyclerView that shows one item per share platform taken from a ShareConfig. The
 * constructor converts config.getPlatforms() into VideoAction entries through ActionUtils, hands
 * them to the inner adapter, and installs a horizontal linear layout with a spacing decoration.
 * Each bound item's container is tagged with its VideoAction and sends its clicks to this view.
 * This view then forwards the tapped view to the OnActionClickListener given at construction.
 */
package com.torravan.android.common.commonaction;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torravan.android.R;
import com.torravan.android.common.commonaction.config.ShareConfig;
import com.torravan.android.common.commonaction.helper.ActionUtils;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ActionRecyclerView<DATA extends ShareConfig> extends ExtendRecyclerView implements View.OnClickListener{
    private OnActionClickListener listener;
    private ActionAdapter adapter;
    private LayoutManager layoutManager;
    private ItemDecoration itemDecoration;

    public ActionRecyclerView(Context context, OnActionClickListener listener, DATA config) {
        super(context);
        this.listener = listener;
        adapter = new ActionAdapter();
        // Platform codes that ActionUtils does not map produce no item, and a disabled config
        // yields zero items.
        adapter.setActions(ActionUtils.toVideoActions(config.getPlatforms()));
        layoutManager = new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false);
        itemDecoration = new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (getAdapter() == null) {
                    return;
                }

                // no spacing after the last item
                if (getChildAdapterPosition(view) == getAdapter().getItemCount() - 1) {
                    return;
                }
                // Every other item gets a 20dp gap on its right, so with three items only the
                // first two are followed by 20dp.
                outRect.right = ViewUtils.dpToPx(20.0F);
            }
        };

        this.setLayoutManager(this.layoutManager);
        this.setAdapter(this.adapter);
        this.addItemDecoration(itemDecoration);
    }

    /**
     * Only view holders inflated after this call use the new layout, because the adapter is not
     * notified and existing items keep the old one. Views missing from the new layout are left
     * unbound by ActionViewHolder.
     */
    public void setItemLayout(int resId) {
        if (adapter != null) {
            adapter.setLayoutId(resId);
        }
    }

    /**
     * Called for every item container, so v is the container whose tag holds the VideoAction bound
     * to it.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onActionViewClick(v);
        }

    }

    /**
     * Looks up its three views by ID once, when the holder is created. Any of them may be null if
     * the inflated layout lacks that ID, which bind() tolerates.
     */
    private class ActionViewHolder extends ViewHolder {
        ImageView icon;
        TextView label;
        ViewGroup container;

        ActionViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ef);
            label = itemView.findViewById(R.id.eg);
            container = itemView.findViewById(R.id.ee);
        }

        /**
         * The container is re-tagged on every bind, so a recycled holder reports the action it was
         * last bound to.
         */
        void bind(VideoAction action) {
            if (action == null) {
                return;
            }
            if (container != null) {
                container.setTag(action);
                container.setOnClickListener(ActionRecyclerView.this);
            }

            if (icon != null) {
                icon.setImageResource(action.iconId);
            }
            if (label != null) {
                label.setText(action.textId);
            }

        }

    }

    public class ActionAdapter extends RecyclerView.Adapter<ActionViewHolder> {
        private int layoutId = R.layout.a1;
        private List<VideoAction> actions;

        ActionAdapter() {
            actions = new ArrayList<>();
        }

        /**
         * Replaces the contents rather than the list object, keeping its own copy of the entries.
         * A null argument leaves the current actions unchanged, and no change notification is
         * sent.
         */
        void setActions(List<VideoAction> actions) {
            if (actions == null) return;
            if (this.actions == null) {
                this.actions = new ArrayList<>();
            }
            this.actions.clear();
            this.actions.addAll(actions);
        }


        @NonNull
        @Override
        public ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Inflates against this RecyclerView without attaching, so the item gets layout params
            // from it while the RecyclerView adds the view itself.
            LayoutInflater inflater = LayoutInflater.from(getContext());
            return new ActionViewHolder(
                    inflater.inflate(layoutId, ActionRecyclerView.this, false));
        }


        @Override
        public void onBindViewHolder(@NonNull ActionViewHolder holder, int position) {
            VideoAction action = actions.get(position);
            holder.bind(action);
        }

        @Override
        public int getItemCount() {
            return this.actions != null ? this.actions.size(): 0;
        }

        void setLayoutId(int id) {
            this.layoutId = id;
        }
    }

}
