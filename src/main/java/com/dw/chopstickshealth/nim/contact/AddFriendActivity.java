// Replacement for the app's missing add-friend screen, written from MessageFragment's menu and FactoryInters.addImFrend: adds an IM friend by account.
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

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.api.FactoryInters;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.http.exception.ApiException;
import com.rxmvp.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * Builds its layout in code, with no layout resource: a title, an account field and an add button
 * stacked vertically. Tapping the button runs addFriend, which records the friendship on the
 * server first and only on success adds it in the IM SDK and closes the screen.
 */
public class AddFriendActivity extends Activity {

    private EditText etAccount;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddFriendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 12dp to pixels with the screen density; for example, a density of 3.0 gives 36
        // px of padding on every side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView tvTitle = new TextView(this);
        tvTitle.setText("添加好友");
        tvTitle.setTextSize(18);
        root.addView(tvTitle);

        // Kept in a field because addFriend reads it later, outside onCreate.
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
        // Trimmed so that input made only of spaces counts as empty and is rejected below, without
        // a network call.
        String account = etAccount.getText().toString().trim();
        if (account.isEmpty()) {
            Toast.makeText(this, "请输入好友帐号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The platform keeps the friendship (PublicAPI/AddImFrend); the IM friend list follows once it agrees.
        Map<String, Object> map = new HashMap<>();
        // Precondition: a user must be logged in, because the result of getUser_2() is
        // dereferenced directly.
        map.put("accid", App.getInstance().getUser_2().getIm_account());
        map.put("faccid", account);
        ServiceFactory.createService(FactoryInters.class)
                .addImFrend(map)
                .compose(new DefaultTransformer<Object>())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ApiException shows its own message; any other throwable falls back to
                        // ApiException.NETWORK_MESSAGE.
                        Toast.makeText(AddFriendActivity.this, e instanceof ApiException ? ((ApiException) e).message
                                : ApiException.NETWORK_MESSAGE, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        // Runs only after the server call succeeds, so a failed request leaves the
                        // IM friend list unchanged; the success toast and finish do not wait for
                        // this SDK call's result.
                        NIMClient.getService(FriendService.class).addFriend(account);
                        Toast.makeText(AddFriendActivity.this, "添加好友成功", Toast.LENGTH_SHORT).show();
                        // The screen closes only on success; after an error the typed account
                        // stays in the field for a retry.
                        finish();
                    }
                });
    }
}
