/*
 * Shows point-of-interest entries (name and address) in a RecyclerView and marks at most one of
 * them with a check icon. Callers fill the list with addAllList or empty it with
 * clearLocationData. A row click clears the selected flag on every entry, sets it on the clicked
 * one, redraws the list, and then passes the position to the listener set by addOnLocationClick.
 * The selection is kept on the entity objects' hasSelected flag rather than in the adapter, so it
 * lasts as long as those objects stay in the list.
 */
package com.pelmevex.app46400.activity.Chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.entity.pai.PaiLocationPoiEntity;
import com.pelmevex.app46400.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapAdapter extends RecyclerView.Adapter<BaiduMapAdapter.BaiduMapViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private OnLocationClick onLocationClick;

    /**
     * Rows appear in insertion order, and each entry carries its own selected flag.
     */
    private List<PaiLocationPoiEntity.ResultEntity.PoisEntity> locationList = new ArrayList<>();

    public BaiduMapAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BaiduMapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_baidumap_address_detail, parent, false);
        return new BaiduMapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaiduMapViewHolder holder, final int position) {
        try {
            PaiLocationPoiEntity.ResultEntity.PoisEntity info = locationList.get(position);
            // Concatenating with an empty string turns a null name or address into the text "null"
            // rather than passing null to setText.
            holder.location_name.setText(""+info.getName());
            holder.location_detail.setText(""+info.getAddr());

            if (info.isHasSelected()) {
                holder.ic_choose.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space, so the text does not shift when the selection
                // moves between rows.
                holder.ic_choose.setVisibility(View.INVISIBLE);
            }

            // A new listener is set on every bind and captures the position the row had when it
            // was bound.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is applied before the callback, so the listener already sees the
                    // updated flags.
                    selectLocationAddress(position);
                    if (onLocationClick != null) {
                        onLocationClick.OnClick(position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 either way.
        if (locationList != null && locationList.size() != 0) {
            return locationList.size();
        }
        return 0;
    }

    public static class BaiduMapViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.poi_info)
        TextView location_name;
        @Bind(R.id.poi_location)
        TextView location_detail;
        @Bind(R.id.ic_choose)
        ImageView ic_choose;
        View view;

        public BaiduMapViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    public void clearLocationData() {
        locationList.clear();
        notifyDataSetChanged();
    }

    public void addAllList(List<PaiLocationPoiEntity.ResultEntity.PoisEntity> locationData) {
        int startIndex = locationList.size();
        locationList.addAll(locationData);
        // startIndex is the old size, so the new rows are announced at the right place; for
        // example, with 10 existing entries and 5 added, positions 10 to 14 are inserted.
        notifyItemRangeInserted(startIndex, locationData.size());
        LogUtils.e("baiduMapAdapter", "addLocationData; DataSize ===>" + locationList.size() + "; locationListSize===>" + locationList.size());
    }

    /**
     * Clears every entry's flag, then sets the flag on the given position and redraws all rows; an
     * index outside the list throws, and the exception is caught and printed.
     */
    private synchronized void selectLocationAddress(int position) {
        try {
            for (PaiLocationPoiEntity.ResultEntity.PoisEntity entity : locationList) {
                entity.setHasSelected(false);
            }
            locationList.get(position).setHasSelected(true);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnLocationClick {
        public void OnClick(int position);
    }

    public void addOnLocationClick(OnLocationClick OnLocationClick) {
        this.onLocationClick = OnLocationClick;
    }
}
