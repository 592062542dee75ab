/*
 * Shows the twelve bundled profile backgrounds in a grid, loading each one into a SimpleDraweeView
 * from its resource id. A tap reports the tapped position to an optional listener. Position p is
 * background p + 1, which is entry p of PERSON_BG.
 */
package com.pelmevex.app46400.activity.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app46400.R;

/**
 * 个人主页背景的网格，按 bg_1..bg_12 的顺序
 */
public class PersonBgAdapter extends RecyclerView.Adapter<PersonBgAdapter.BgViewHolder> {
    /**
     * 背景 n（1~12）是 PERSON_BG[n - 1]
     */
    public static final int[] PERSON_BG = {R.mipmap.bg_1, R.mipmap.bg_2, R.mipmap.bg_3, R.mipmap.bg_4, R.mipmap.bg_5, R.mipmap.bg_6,
            R.mipmap.bg_7, R.mipmap.bg_8, R.mipmap.bg_9, R.mipmap.bg_10, R.mipmap.bg_11, R.mipmap.bg_12};

    private LayoutInflater inflater;
    /**
     * Optional; while it is null, taps do nothing.
     */
    private OnBackgroundClickListener onBackgroundClickListener;

    /**
     * position is the zero-based index into PERSON_BG; for example, 0 means bg_1.
     */
    public interface OnBackgroundClickListener {
        void onBackgroundClick(int position);
    }

    public PersonBgAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnBackgroundClickListener(OnBackgroundClickListener listener) {
        onBackgroundClickListener = listener;
    }

    @Override
    public BgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BgViewHolder(inflater.inflate(R.layout.item_person_bg, parent, false));
    }

    @Override
    public void onBindViewHolder(final BgViewHolder holder, int position) {
        holder.img_bg.setImageURI(Uri.parse("res:///" + PERSON_BG[position]));
        holder.img_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so a
                // recycled holder reports its current row.
                if (onBackgroundClickListener != null) onBackgroundClickListener.onBackgroundClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed by the array, always 12 rows.
        return PERSON_BG.length;
    }

    static class BgViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img_bg;

        BgViewHolder(View view) {
            super(view);
            img_bg = (SimpleDraweeView) view.findViewById(R.id.img_bg);
        }
    }
}
