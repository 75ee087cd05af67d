// Stand-in for the NetEase IM UIKit contact selector: check friends, confirm, and the caller gets their accounts.
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactSelectActivity extends Activity {

    /** The Option (Serializable) the selector is started with. */
    public static final String EXTRA_DATA = "EXTRA_DATA";
    /** The selected accounts (ArrayList of String) in the RESULT_OK intent. */
    public static final String RESULT_DATA = "RESULT_DATA";

    /**
     * Carries only title and maxSelectNum, whereas the UIKit Option has further fields such as
     * minSelectNum, which this stub lacks.
     */
    public static class Option implements Serializable {

        public String title;

        public int maxSelectNum;
    }

    private Option option;
    private final List<CheckBox> checkBoxes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView tvTitle = new TextView(this);
        tvTitle.setText(option.title);
        tvTitle.setTextSize(18);
        tvTitle.setPadding(padding, padding, padding, padding);
        root.addView(tvTitle);

        ScrollView scrollView = new ScrollView(this);
        LinearLayout friendList = new LinearLayout(this);
        friendList.setOrientation(LinearLayout.VERTICAL);
        // Lists bare friend account ids as checkboxes, whereas the UIKit selector shows contacts
        // by display name with avatars.
        for (String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(account);
            checkBoxes.add(checkBox);
            friendList.addView(checkBox);
        }
        scrollView.addView(friendList);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        Button btnConfirm = new Button(this);
        btnConfirm.setText("确定");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        root.addView(btnConfirm);

        setContentView(root);
    }

    private void confirm() {
        ArrayList<String> selected = new ArrayList<>();
        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                selected.add(checkBox.getText().toString());
            }
        }
        if (selected.size() > option.maxSelectNum) {
            Toast.makeText(this, "最多选择" + option.maxSelectNum + "人", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra(RESULT_DATA, selected);
        setResult(RESULT_OK, intent);
        finish();
    }
}
