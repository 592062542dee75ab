/*
 * Holds either the first or the second pair of text and background views for a SimpleAdapter row,
 * chosen by the view type it is built with.
 */
package com.pelmevex.app46400.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app46400.R;

class MyViewHolder extends RecyclerView.ViewHolder {
    TextView tv;
    View view;
    TextView tv2;
    View view2;
    public MyViewHolder(View itemView, int viewType) {
        super(itemView);
        // Only the pair for the given type is looked up, so the other two fields stay null; a type
        // other than 0 or 1 leaves all four null.
        switch (viewType){
            case 0:
                tv=(TextView)itemView.findViewById(R.id.tv);
                view=itemView.findViewById(R.id.view);
                break;
            case 1:
                tv2=(TextView)itemView.findViewById(R.id.tv2);
                view2=itemView.findViewById(R.id.view2);
                break;
        }

    }

}
