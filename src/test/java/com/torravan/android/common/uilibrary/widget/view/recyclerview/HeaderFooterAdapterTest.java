package com.torravan.android.common.uilibrary.widget.view.recyclerview;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The adapter passes the inner adapter's changes on at its own positions, after the headers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeaderFooterAdapterTest {

    @Test
    public void innerMoveIsPassedOnAfterTheHeaders() {
        RecyclerView.Adapter inner = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(
                new ArrayList<>(Collections.singletonList(new ExtendRecyclerView.ExtraView())), null, inner);
        final List<String> moves = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                moves.add(fromPosition + ">" + toPosition);
            }
        });

        inner.notifyItemMoved(0, 2);

        assertEquals(Collections.singletonList("1>3"), moves);
    }
}
