/*
 * Extends Pai24hActiveAdapter and changes only the string that getEnterFromKey returns; everything
 * else comes from the parent.
 */
package com.pelmevex.app46400.fragment.pai.adapter;

import android.content.Context;
import android.os.Handler;

/**
 * 总活跃用户：和24小时活跃一样，来源标识不同
 */
public class PaiTotalActiveAdapter extends Pai24hActiveAdapter {

    public PaiTotalActiveAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    protected String getEnterFromKey() {
        return "enterFromTotalActive";
    }
}
