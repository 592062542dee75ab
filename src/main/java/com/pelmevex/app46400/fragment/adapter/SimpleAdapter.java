/*
 * Shows TestBean names in two row styles, picked by whether the bean's address number is even or
 * odd. The type chosen in getItemViewType decides both the layout inflated and which pair of
 * MyViewHolder fields onBindViewHolder fills. Each row then gets a blue or orange background. The
 * list given to the constructor is held and read directly.
 */
package com.pelmevex.app46400.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.entity.TestBean;

import java.util.List;

public class SimpleAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private final static int ONE = 0;
    private final static int TWO = 1;
    private LayoutInflater mInflater;
    private Context context;
    private List<TestBean> infos;

    public SimpleAdapter(Context context, List<TestBean> infos) {
        this.context = context;
        this.infos = infos;
        this.mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemViewType(int position) {
        TestBean info = infos.get(position);
        int type = info.getAddress();

        // Even values, zero included, give ONE. Any odd value gives TWO, negatives too, since -3 %
        // 2 is -1 and not 0.
        return type % 2 == 0 ? ONE : TWO;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = null;
        View view = null;
        switch (viewType) {
            case ONE:
                view = mInflater.inflate(R.layout.item_simpleadapter, parent, false);
                myViewHolder = new MyViewHolder(view, viewType);
                break;
            // Every type that is not ONE, which here means TWO, uses the second layout, and
            // MyViewHolder then looks up tv2 and view2.
            default:
                view = mInflater.inflate(R.layout.item_simpleadapter2, parent, false);
                myViewHolder = new MyViewHolder(view, viewType);

        }

        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Recomputed from the data, so it matches the type this holder was created for as long as
        // the bean's address has not changed.
        int type = getItemViewType(position);
        switch (type) {
            case ONE:
                holder.tv.setText(infos.get(position).getName());
                holder.view.setBackgroundColor(context.getResources().getColor(R.color.holo_blue_bright));
                break;
            case TWO:
                holder.tv2.setText(infos.get(position).getName());
                holder.view2.setBackgroundColor(context.getResources().getColor(R.color.holo_orange_light));
                break;
        }

    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

}
