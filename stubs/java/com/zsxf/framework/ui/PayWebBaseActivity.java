// Stand-in for the billing part of the app maker's framework (com.zsxf.framework, not served): nothing ever pays.
package com.zsxf.framework.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The web pay page (extras "title", "url", "outTradeNo"): no payment page is opened; it shows that the
 * order was not paid and, on "返回", finishes with RESULT_CANCELED.
 */
public class PayWebBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(48, 48, 48, 48);
        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setText(getIntent().getStringExtra("title"));
        title.setTextSize(20);
        TextView message = new TextView(this);
        message.setId(android.R.id.message);
        message.setText("支付未完成，订单 " + getIntent().getStringExtra("outTradeNo") + " 未支付");
        message.setPadding(0, 32, 0, 32);
        Button back = new Button(this);
        back.setId(android.R.id.button1);
        back.setText("返回");
        back.setOnClickListener(v -> finish());
        root.addView(title);
        root.addView(message);
        root.addView(back);
        setContentView(root);
    }
}
