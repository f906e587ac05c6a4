/*
 * Reuses the agreement page with a fixed title and the contact-page config key; the extras are
 * written before super.onCreate reads them, replacing any the caller sent.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.os.Bundle;

import com.elmelio.chessfour_master.data.Constants;

/**
 * 关于我们：协议页的样子，显示配置 "app.contact.url" 的网页
 */
public class AboutUsActivity extends AgreementActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", "关于我们").putExtra("keyword", Constants.CONTACT_URL);
        super.onCreate(savedInstanceState);
    }
}
