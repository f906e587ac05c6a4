/*
 * Tests the piece-rules list: GoSonActivity shows seven piece cards, and tapping a card's
 * card_main_11 view writes that piece's rule into tv_des. The second test taps two cards before
 * the looper runs and checks that the last tap decides the text.
 */
package com.elmelio.chessfour_master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.chessfour_master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoSonActivityTest {

    @Test
    public void tappingAPieceShowsItsRule() {
        GoSonActivity activity = Robolectric.buildActivity(GoSonActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        shadowOf(Looper.getMainLooper()).idle();
        // Seven rows, one per piece type; position 5 is the horse and position 3 the rook.
        assertEquals(7, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.card_main_11).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String rule = ((TextView) activity.findViewById(R.id.tv_des)).getText().toString();
        assertTrue(rule, rule.startsWith("马走动的方法"));
    }

    @Test
    public void aSecondTapBeforeTheRebindShowsItsRule() {
        GoSonActivity activity = Robolectric.buildActivity(GoSonActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        shadowOf(Looper.getMainLooper()).idle();
        // The rook card's view is taken before any tap, while the list is still in its first
        // binding.
        View rook = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.card_main_11);

        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.card_main_11).performClick();
        // Both clicks happen before idle(), so the list has not rebound between them; the rule
        // shown must come from this second tap.
        rook.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String rule = ((TextView) activity.findViewById(R.id.tv_des)).getText().toString();
        assertTrue(rule, rule.startsWith("车在象棋中"));
    }
}
