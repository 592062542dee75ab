/*
 * Lets the user pick up to nine images from the device, shown newest first in a three-column grid.
 * init queries MediaStore once for file paths. The grid adapter binds each path and marks it if it
 * is in MyApplication.getmSeletedImg(). A tap adds or removes the path in that list and then
 * refreshes the row and the counter. Both exits finish the activity, and only 完成 sets RESULT_OK.
 */
package com.pelmevex.app46400.activity.photo;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册：列出手机里的图片，点选的路径放在 MyApplication.getmSeletedImg()，完成时返回 RESULT_OK
 */
public class PhotoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 最多选几张
     */
    private static final int MAX_SELECT = 9;
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.tv_complete)
    TextView tv_complete;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * File paths from the query, in DATE_ADDED descending order; filled once in init.
     */
    private List<String> photos = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        setSlidrCanBack();
        // Only the DATA column (the file path) is requested. The sort puts the most recently added
        // images first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) photos.add(cursor.getString(0));
            cursor.close();
        }
        // The empty view is shown, but the grid is still set up with zero rows.
        if (photos.isEmpty()) {
            mLoadingView.showEmpty(R.mipmap.icon_empty, "相册里还没有图片", false);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new PhotoAdapter());
        rl_finish.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        // Shows the count of paths already selected before this screen opened.
        setCompleteText();
    }

    @Override
    protected void setAppTheme() {
    }

    /**
     * Back and 完成 both close the screen. Picks have already been written to the shared list by
     * then, so backing out does not undo them; it only leaves the result unset.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_complete) {
            setResult(RESULT_OK);
        }
        finish();
    }

    private void setCompleteText() {
        // For example, three selected paths show 完成(3).
        tv_complete.setText("完成(" + MyApplication.getmSeletedImg().size() + ")");
    }

    /**
     * Inner class so it can read photos and the activity's context directly.
     */
    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_photo, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final String path = photos.get(position);
            ((SimpleDraweeView) holder.itemView.findViewById(R.id.img_photo)).setImageURI(Uri.parse("file://" + path));
            holder.itemView.findViewById(R.id.v_selected).setVisibility(
                    MyApplication.getmSeletedImg().contains(path) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> selected = MyApplication.getmSeletedImg();
                    // A tap on a selected path removes it. A tap on an unselected path adds it,
                    // unless MAX_SELECT paths are already chosen, in which case a toast is shown
                    // and nothing changes. For example, with 9 selected, tapping a new image only
                    // shows the toast.
                    if (selected.contains(path)) {
                        selected.remove(path);
                    } else if (selected.size() >= MAX_SELECT) {
                        Toast.makeText(mContext, "最多选择" + MAX_SELECT + "张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        selected.add(path);
                    }
                    // Rebinding the row updates its selected overlay, and the counter is refreshed
                    // after every tap, even a refused one.
                    notifyItemChanged(holder.getAdapterPosition());
                    setCompleteText();
                }
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
