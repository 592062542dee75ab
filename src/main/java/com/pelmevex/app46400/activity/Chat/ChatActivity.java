/*
 * Shows a one-to-one chat with the uid from the intent. init gets that conversation from
 * EMChatManager and lists its messages through an ArrayAdapter of EMMessage. onResume reloads the
 * whole list every time the screen returns. onClick handles back, clearing the history through
 * DialogClearMsg, opening ChatDetailActivity, and sending text. A sent message goes into both the
 * conversation and the adapter, so it appears without a reload. A long press on a row opens
 * ItemLongClickDialog with that message's text.
 */
package com.pelmevex.app46400.activity.Chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.util.StringUtils;
import com.pelmevex.app46400.wedgit.dialog.DialogClearMsg;
import com.pelmevex.app46400.wedgit.dialog.ItemLongClickDialog;

/**
 * 聊天：和 uid 的会话里的文字消息（我发的靠右），发送文字，长按复制，更多里清空记录，详情进入聊天详情
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_menu)
    TextView tv_menu;
    @Bind(R.id.tv_detail)
    TextView tv_detail;
    @Bind(R.id.lv_message)
    ListView lv_message;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.btn_send)
    Button btn_send;

    private String uid;
    private EMConversation conversation;
    private ArrayAdapter<EMMessage> adapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        setSlidrCanBack();
        // uid keys the conversation and is passed on to the detail page; nickname is used only as
        // the title.
        uid = getIntent().getStringExtra("uid");
        tv_title.setText(getIntent().getStringExtra("nickname"));
        conversation = EMChatManager.getInstance().getConversationByType(uid, EMConversation.EMConversationType.Chat);
        // super.getView needs item_chat_message's root to be a TextView, and the cast below relies
        // on that.
        adapter = new ArrayAdapter<EMMessage>(this, R.layout.item_chat_message) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // Sent messages are right-aligned in #1a8cff, received ones left-aligned in black.
                // Both are set on every bind, because a recycled view keeps the previous row's
                // values.
                boolean send = getItem(position).direct == EMMessage.Direct.SEND;
                view.setText(getItem(position).getBody().getMessage());
                view.setGravity(send ? Gravity.RIGHT : Gravity.LEFT);
                view.setTextColor(send ? Color.parseColor("#1a8cff") : Color.BLACK);
                return view;
            }
        };
        lv_message.setAdapter(adapter);
        lv_message.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                new ItemLongClickDialog(mContext, adapter.getItem(position).getBody().getMessage()).show();
                return true;
            }
        });
        rl_finish.setOnClickListener(this);
        tv_menu.setOnClickListener(this);
        tv_detail.setOnClickListener(this);
        btn_send.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从聊天详情回来时记录可能已清空
        adapter.clear();
        // Replaces the list with every message the conversation holds, so a history cleared in the
        // detail page shows as empty. This also fills the list on the first start, right after
        // init.
        adapter.addAll(conversation.getAllMessages());
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_menu:
                final DialogClearMsg dialog = new DialogClearMsg(mContext);
                dialog.getClearMsgButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The history is cleared in the chat SDK and in the adapter, so the list
                        // empties without waiting for onResume.
                        EMChatManager.getInstance().clearConversation(uid);
                        adapter.clear();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_detail:
                Intent intent = new Intent(mContext, ChatDetailActivity.class);
                intent.putExtra("uid", uid);
                // The avatar arrives under the key headimagename and is passed on as headimg.
                intent.putExtra("headimg", getIntent().getStringExtra("headimagename"));
                startActivity(intent);
                break;
            case R.id.btn_send:
                String content = et_content.getText().toString();
                // Empty text shows a toast and nothing is sent or added.
                if (StringUtils.isEmpty(content)) {
                    Toast.makeText(mContext, "不能发送空白消息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new text message is added to the conversation and the adapter so it shows at
                // once; then the input is cleared.
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                message.addBody(new TextMessageBody(content));
                conversation.addMessage(message);
                adapter.add(message);
                et_content.setText("");
                break;
        }
    }
}
