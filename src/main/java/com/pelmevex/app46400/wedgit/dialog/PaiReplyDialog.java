/*
 * A bottom-anchored action sheet for a reply, with copy, report and cancel entries and a manage
 * entry shown only to admins. Both constructors run init, which sets the layout, finds the four
 * text views in the window, stretches the window to full width at the bottom, and wires cancel and
 * manage. Copy and report do nothing until callers attach listeners through the setters.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.WebviewActivity;
import com.pelmevex.app46400.common.AppUrls;

public class PaiReplyDialog extends Dialog {
    Context mContext;

    TextView tx_copy,tx_cancel,tx_report,tv_manager;
    /**
     * The reply id appended to the admin URL; it stays 0 when the one-argument constructor is
     * used.
     */
    int id;
    public PaiReplyDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
        init();
    }
    public PaiReplyDialog(Context context,int id) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
        this.id=id;
        init();
    }

    public void init(){
        setContentView(R.layout.pai_reply_dialog);
        getView();
        setParams();
        setListener();
    }

    private void getView(){
        LayoutInflater.from(mContext).inflate(R.layout.pai_reply_dialog, null);
        tx_copy = (TextView) getWindow().findViewById(R.id.copy);
        tx_cancel = (TextView) getWindow().findViewById(R.id.cancel);
        tx_report = (TextView) getWindow().findViewById(R.id.report);
        tv_manager = (TextView) getWindow().findViewById(R.id.tv_manager);
        // The manage entry is visible only when the application reports the current user as an
        // admin, and this check runs once, at construction.
        if(MyApplication.getInstance().getIsAdmin()){
            tv_manager.setVisibility(View.VISIBLE);
        }else{
            tv_manager.setVisibility(View.GONE);
        }
    }
    private void setParams(){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }
    private void setListener(){
        tx_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaiReplyDialog.this.dismiss();
            }
        });
        tv_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, id 42 gives ADMIN_REPLY followed by ?id=42. That URL is passed to
                // WebviewActivity under the url extra, and then the sheet closes.
                String url=AppUrls.ADMIN_REPLY+"?id="+id;
                Intent intent=new Intent(mContext,WebviewActivity.class);
                intent.putExtra("url",url);
                mContext.startActivity(intent);
                PaiReplyDialog.this.dismiss();
            }
        });
    }

    /**
     * Both setters replace any earlier listener on their view. They rely on init having found the
     * views, which both constructors do first.
     */
    public void setOnCopyClickListener(View.OnClickListener listener){
        this.tx_copy.setOnClickListener(listener);
    }

    public void setOnReportListener(View.OnClickListener listener){
        this.tx_report.setOnClickListener(listener);
    }

    public TextView getTx_report() {
        return tx_report;
    }
}
