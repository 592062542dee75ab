/*
 * Backs the post editor's photo grid. datas holds the selected file paths plus a literal "add"
 * marker, which renders as a tile that opens PhotoActivity. attachesList holds one AttachesEntity
 * per path, built from the same input. addData replaces both lists and appends the marker when
 * fewer than IMG_MAX_NUM entries leave room. Tapping a photo opens SeeSelectedPhotoActivity at its
 * index. Long-pressing a photo, or tapping its delete icon, starts the explosion effect and later
 * calls removePhoto. removePhoto drops the path, the matching attachment and the application-wide
 * selection entry, then re-adds the marker if it is missing.
 */
package com.pelmevex.app46400.activity.Forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Forum.explosion.ExplosionField;
import com.pelmevex.app46400.activity.photo.PhotoActivity;
import com.pelmevex.app46400.activity.photo.SeeSelectedPhotoActivity;
import com.pelmevex.app46400.entity.AttachesEntity;
import com.pelmevex.app46400.util.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

//发帖选择图片
public class ForumPublishPhotoAdapter extends RecyclerView.Adapter {
    /**
     * Photo paths in display order, with "add" as the add-tile marker. The constructor seeds it
     * with only the marker, so an empty grid shows a single add tile.
     */
    private List<String> datas = new ArrayList<String>();//Item数据的集合
    private Context mContext;
    private Activity mActivity;
    /**
     * When addData receives this many paths, the list is already at the cap and no add tile is
     * appended.
     */
    private static final int IMG_MAX_NUM = 9;/*最多上传图片的个数*/
    /**
     * Indexed like the photo entries of datas, because addData builds both from the same input in
     * the same order. removePhoto removes from both at one index.
     */
    private List<AttachesEntity> attachesList;

    public ForumPublishPhotoAdapter(Activity mActivity) {
        this.mContext = mActivity;
        this.mActivity = mActivity;
        attachesList = new ArrayList<AttachesEntity>();
        explosionField = new ExplosionField(mActivity);
        datas.add("add");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_forum_publish_recyclerview, null);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.image.setVisibility(View.VISIBLE);
        // The marker row shows the add tile; any other entry is treated as a local file path.
        if (datas.get(position).equals("add")) {
            viewHolder.image.setImageURI(Uri.parse("res://" + mContext.getPackageName() + "/2130903207"));
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入相册
                    Intent intent = new Intent(mContext, PhotoActivity.class);
                    // Request code 520 is shared with the preview opened by tapping a photo.
                    mActivity.startActivityForResult(intent, 520);
                }
            });

            // A recycled holder may still carry a photo's long-press removal.
            viewHolder.image.setOnLongClickListener(null);
            viewHolder.icon_pic_del.setVisibility(View.GONE);
            LogUtils.d("photo", "position:" + position + "add");
        } else {
            viewHolder.icon_pic_del.setVisibility(View.VISIBLE);
            viewHolder.image.setImageURI(Uri.parse("file://" + datas.get(position)));

            // Both listeners keep the position bound here; the preview receives it as the
            // "position" extra.
            viewHolder.image.setOnClickListener(new ImageOnClickListener(position));
            viewHolder.image.setOnLongClickListener(new ImageOnLongClickListener(position));
            LogUtils.d("photo", "position:" + position + datas.get(position));
        }

        //删除数据
        viewHolder.icon_pic_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("deleteClick", "position: " + position);
                final String path = datas.get(position);
                // An INVISIBLE view takes no touches, so hiding the icon at once blocks a second
                // tap before the delayed removal runs.
                v.setVisibility(View.INVISIBLE);
                explosionField.explode(viewHolder.image);
                // The path is captured now and the list changes only after 490 ms, so the row
                // stays in place while the explosion runs on its image.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removePhoto(path);
                    }
                }, 490);
            }
        });
    }

    /**
     * Removes a photo, found again by its path as an earlier removal may have moved it.
     */
    private void removePhoto(String path) {
        // Example: datas [a, b, c, add] and removing b finds index 1 and leaves [a, c, add].
        // Attachment 1 and selection entry 1 are then removed as well.
        int position = datas.indexOf(path);
        datas.remove(position);
        attachesList.remove(position);
        // Removing one of nine photos leaves eight and no marker, so this call appends "add" again
        // before the grid refreshes.
        isNeedShowAddIcon();
        notifyDataSetChanged();
        MyApplication.getmSeletedImg().remove(position);
    }

    //判断是否需要显示发帖的Icon
    public void isNeedShowAddIcon() {
        boolean isShowAddItem = false;
        // Scans the whole list and appends a marker at the end only when none was found, so
        // repeated calls never add a second one.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).equals("add")) {
                isShowAddItem = true;
            }
        }
        if (!isShowAddItem) {
            datas.add("add");
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    //添加数据
    public void addData(List<String> Datas) {
        // The incoming list replaces the current contents, including any marker already present.
        datas.clear();

        datas.addAll(0, Datas);


        /**
         * 如果datas.size 小于9的话，说明需要显示添加图片的ICON
         */
        if (datas.size() < IMG_MAX_NUM) {
            // Example: three paths give [p1, p2, p3, add], while nine paths stay at nine entries
            // with no add tile.
            isNeedShowAddIcon();
        }

        attachesList.clear();
        // Attachments are rebuilt from the input paths alone, so the marker never gets one. Width,
        // height and type are zero, and both url and big_url hold the local path.
        if (Datas.size() != 0) {
            for (int i = 0; i < Datas.size(); i++) {
                AttachesEntity attachesEntity = new AttachesEntity();
                attachesEntity.setHeight(0);
                attachesEntity.setWidth(0);
                attachesEntity.setType(0);
                attachesEntity.setUrl(Datas.get(i));
                attachesEntity.setBig_url(Datas.get(i));
                attachesList.add(attachesEntity);

            }
        }


        //监听数据集的变化，刷新数据
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list with the marker included, so changes made by callers affect
     * the grid directly.
     */
    public List<String> getDatas() {
        return datas;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_image)
        SimpleDraweeView image;
        @Bind(R.id.icon_pic_del)
        SimpleDraweeView icon_pic_del;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills image and icon_pic_del here, so both are set before the first
            // onBindViewHolder call.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 爆炸效果
     */
    private ExplosionField explosionField;

    //给控件设置点击事件
    class ImageOnClickListener implements View.OnClickListener {
        private int position;

        public ImageOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, SeeSelectedPhotoActivity.class);
            intent.putExtra("position", position);
            mActivity.startActivityForResult(intent, 520);
        }

    }


    class ImageOnLongClickListener implements View.OnLongClickListener {
        private int position;

        public ImageOnLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(final View v) {
            // Unlike the delete icon, which waits 490 ms, this removal waits 1000 ms after the
            // explosion starts.
            explosionField.explode(v);
            final String path = datas.get(position);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removePhoto(path);
                }
            }, 1000);

            // Returning true consumes the long press, so lifting the finger opens no preview.
            return true;
        }
    }

}
