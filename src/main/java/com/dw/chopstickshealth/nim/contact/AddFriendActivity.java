// Replacement for the app's missing add-friend screen, written from MessageFragment's menu: adds an IM friend by account.
package com.dw.chopstickshealth.nim.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

public class AddFriendActivity extends Activity {

    private EditText etAccount;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddFriendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView tvTitle = new TextView(this);
        tvTitle.setText("添加好友");
        tvTitle.setTextSize(18);
        root.addView(tvTitle);

        etAccount = new EditText(this);
        etAccount.setHint("请输入好友帐号");
        root.addView(etAccount);

        Button btnAdd = new Button(this);
        btnAdd.setText("添加");
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend();
            }
        });
        root.addView(btnAdd);

        setContentView(root);
    }

    private void addFriend() {
        String account = etAccount.getText().toString().trim();
        if (account.isEmpty()) {
            Toast.makeText(this, "请输入好友帐号", Toast.LENGTH_SHORT).show();
            return;
        }
        NIMClient.getService(FriendService.class).addFriend(account);
        Toast.makeText(this, "添加好友成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
