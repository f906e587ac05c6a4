package com.elmelio.chessfour_master.ui.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.elmelio.chessfour_master.R;

/**
 * The game settings: sound, who moves first, level, handicap and piece style, kept in the default
 * shared preferences that the game screens read on resume.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.game_settings);
    }
}
