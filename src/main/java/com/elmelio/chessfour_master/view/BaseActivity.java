package com.elmelio.chessfour_master.view;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity 基类
 */
public class BaseActivity extends AppCompatActivity {
}
