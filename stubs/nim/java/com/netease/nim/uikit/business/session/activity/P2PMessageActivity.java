// Stand-in for the NetEase IM UIKit one-to-one session screen: the session's messages, a text box and a send button.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class P2PMessageActivity extends Activity {

    public static final String EXTRA_ACCOUNT = "account";

    private String account;
    private LinearLayout messageList;
    private EditText etMessage;

    public static void start(Context context, String contactId) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, contactId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView tvTitle = new TextView(this);
        tvTitle.setText(account);
        tvTitle.setTextSize(18);
        tvTitle.setPadding(padding, padding, padding, padding);
        root.addView(tvTitle);

        ScrollView scrollView = new ScrollView(this);
        messageList = new LinearLayout(this);
        messageList.setOrientation(LinearLayout.VERTICAL);
        messageList.setPadding(padding, 0, padding, 0);
        scrollView.addView(messageList);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(this);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        etMessage = new EditText(this);
        inputBar.addView(etMessage, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button btnSend = new Button(this);
        btnSend.setText("发送");
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        inputBar.addView(btnSend);
        root.addView(inputBar);

        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showMessages();
    }

    private void send() {
        String text = etMessage.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        etMessage.setText("");
        showMessages();
    }

    private void showMessages() {
        messageList.removeAllViews();
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        for (IMMessage message : NIMClient.getService(MsgService.class).queryMessageList(account, SessionTypeEnum.P2P)) {
            // Only sent messages exist here, so every one stands on the right.
            TextView tvMessage = new TextView(this);
            // Any attachment shows as this fixed placeholder. The UIKit draws custom messages with
            // view holders registered for each attachment class.
            tvMessage.setText(message.getAttachment() != null ? "[自定义消息]" : message.getContent());
            tvMessage.setGravity(Gravity.END);
            tvMessage.setPadding(0, padding, 0, padding);
            messageList.addView(tvMessage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
