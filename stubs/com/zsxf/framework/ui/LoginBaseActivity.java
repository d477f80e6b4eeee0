/*
 * Stand-in for the maker's own SDK for its server (com.zsxf.framework, which no registry serves);
 * sign-in, billing and ad services are not rebuilt.
 * The sign-in screen: a user name and a button; returns the issued token in the extra whose name
 * the caller passed as "resultKey".
 */
package com.zsxf.framework.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zsxf.framework.request.RequestGetUserInfo;

public class LoginBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText name = new EditText(this);
        name.setHint("用户名");
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> {
            String userName = name.getText().toString().trim();
            if (userName.isEmpty()) {
                name.setError("请输入用户名");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(getIntent().getStringExtra("resultKey"), RequestGetUserInfo.issueToken(userName)));
            finish();
        });
        layout.addView(name);
        layout.addView(login);
        setContentView(layout);
    }
}
