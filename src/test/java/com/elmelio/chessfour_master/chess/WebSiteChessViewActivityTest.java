package com.elmelio.chessfour_master.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.game.GameLogic;
import com.elmelio.chessfour_master.widget.GameBoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebSiteChessViewActivityTest {

    @Test
    public void theEndgameIsSetUpAndPlayable() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebSiteChessViewActivity.class)
                .putExtra("title", "白脸将杀").putExtra("content", "3k5/9/9/9/9/9/9/7R1/9/4K4 w - - 0 1");
        WebSiteChessViewActivity activity = Robolectric.buildActivity(WebSiteChessViewActivity.class, intent).setup().get();
        assertEquals("白脸将杀", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        GameLogic logic = ((GameBoardView) activity.findViewById(R.id.game_board)).getGameLogic();
        assertEquals("3k5/9/9/9/9/9/9/7R1/9/4K4 w", logic.getCurrentFen());
        logic.click(70);
        logic.click(66);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logic.getPosition().isMate());
        activity.findViewById(R.id.txtRestart).performClick();
        assertEquals("3k5/9/9/9/9/9/9/7R1/9/4K4 w", logic.getCurrentFen());
    }
}
