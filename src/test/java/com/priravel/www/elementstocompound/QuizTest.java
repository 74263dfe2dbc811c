/*
 * Plays the periodic table quiz through the main screen: startQuiz() picks a type and a level,
 * asked() reads which cell the question wants, and tapCell() answers. Time moves only through
 * wait(), which runs ten idle() steps per second, and frames are paused before each test. Scores
 * are checked on the running dashboard text, in the results dialog and in the main preferences.
 * There, score_0 holds the newest of at most twenty scores, and player_level with
 * last_running_score carry level progress between games. The remaining tests cover ending by last
 * answer, by timeout and by closing the screen, the theme check, and the level and score history
 * rules.
 */
package com.priravel.www.elementstocompound;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.priravel.www.elementstocompound.Data.DataSets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

// The timed quiz and the score dashboard.
public class QuizTest extends AppTest {
    /**
     * Element names by cell index; asked() looks the question's name up here.
     */
    private static final String[] NAMES = new DataSets().elementName;

    // Frames run only as the clock moves on: a found card's flips never end, so frames that moved
    // the clock by themselves would never let the looper go idle.
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * level is either the slider's id, which sets the slider to progress 3, or the id of a level
     * button that is tapped.
     */
    private void startQuiz(int type, int level) {
        tap(activity().findViewById(R.id.play_periodic_game));
        tap(activity().findViewById(type));
        if (level == R.id.level_pick_seekbar) {
            ((SeekBar) activity().findViewById(R.id.level_pick_seekbar)).setProgress(3);
        } else {
            tap(activity().findViewById(level));
        }
        tap(activity().findViewById(R.id.begin_the_game));
    }

    /**
     * Reads a view's text from anywhere in the main window.
     */
    private String shown(int id) {
        return text(activity().getWindow().getDecorView(), id);
    }

    // The cell of the element the question asks for.
    private int asked() {
        // Drops the "Find: " prefix and returns the name's index in NAMES, or -1 when the rest is
        // not a name there.
        return Arrays.asList(NAMES).indexOf(shown(R.id.question_textview).substring("Find: ".length()));
    }

    private static void wait(int seconds) {
        // Ten idle() calls make one second of quiz time; wait(1) is what moves the total time to
        // 00:01.
        for (int i = 0; i < seconds * 10; i++) {
            idle();
        }
    }

    @Test
    public void quizAsksScoresAndStops() {
        launchAfterTutorial();
        // Opening and cancelling the picker twice first makes the checks below cover a reopened
        // picker too.
        tap(activity().findViewById(R.id.play_periodic_game));
        tap(activity().findViewById(R.id.cancel_game_menu));
        tap(activity().findViewById(R.id.play_periodic_game));
        tap(activity().findViewById(R.id.cancel_game_menu));
        tap(activity().findViewById(R.id.play_periodic_game));
        assertEquals(View.VISIBLE, activity().findViewById(R.id.game_type_layout).getVisibility());
        // Each quiz type shows its label and one preview card of a cell's size, however often the
        // picker opened.
        for (int id : new int[]{R.id.game_type_symbol, R.id.game_type_number, R.id.game_type_mass, R.id.game_type_electron_config, R.id.cancel_game_menu}) {
            ViewGroup row = (ViewGroup) activity().findViewById(id);
            boolean preview = id != R.id.cancel_game_menu;
            // A type row holds its label and a preview card; the cancel row holds only its label.
            assertEquals(preview ? 2 : 1, row.getChildCount());
            assertTrue(whole(row.getChildAt(0), row));
            if (preview) {
                assertTrue(whole(row.getChildAt(1), row));
                // The preview card is as wide as a table cell.
                assertEquals(cell(0).getWidth(), row.getChildAt(1).getWidth());
            }
        }
        assertEquals("Cl", text(activity().findViewById(R.id.game_type_symbol), R.id.element_symbol));
        assertEquals("17", text(activity().findViewById(R.id.game_type_number), R.id.element_symbol));
        tap(activity().findViewById(R.id.game_type_symbol));
        assertEquals(View.VISIBLE, activity().findViewById(R.id.level_radio_linear_layout).getVisibility());
        tap(activity().findViewById(R.id.radio_most_level));
        // The most button sets the slider to 80 elements.
        assertEquals(80, ((SeekBar) activity().findViewById(R.id.level_pick_seekbar)).getProgress());
        tap(activity().findViewById(R.id.begin_the_game));

        assertEquals("STOP", shown(R.id.game_textview));
        assertEquals(View.VISIBLE, activity().findViewById(R.id.score_dashboard).getVisibility());
        int first = asked();
        // With 80 elements in play, the asked element is among the first 80 cells.
        assertTrue(first >= 0 && first < 80);
        // Symbol quiz: the cells show only their symbols.
        assertEquals("", text(cell(0), R.id.atomic_name));
        // The timer may already have ticked once, so both 29 and 30 pass.
        assertTrue(shown(R.id.timer_view).matches("Time: 00:(29|30)"));
        wait(1);
        assertEquals("Total Time: 00:01", shown(R.id.total_time));

        // Wrong: -15 but never under 0, and 2 s less.
        String before = shown(R.id.timer_view);
        // Taps any cell but the asked one: cell 1 when cell 0 is asked, otherwise cell 0.
        tapCell(first == 0 ? 1 : 0);
        assertEquals("Correct: 0\nWrong: 1\nAccuracy: 0.0%\nScore: 0", shown(R.id.running_score));
        // substring(9) strips "Time: 00:", so "Time: 00:29" becomes 29 and must drop to 27.
        assertEquals(Integer.parseInt(before.substring(9)) - 2, Integer.parseInt(shown(R.id.timer_view).substring(9)));

        // Right: +25 and the next question.
        tapCell(first);
        // One right out of two answers is 50.0% accuracy.
        assertEquals("Correct: 1\nWrong: 1\nAccuracy: 50.0%\nScore: 25", shown(R.id.running_score));
        assertNotEquals(first, asked());
        tapCell(asked() == 0 ? 1 : 0);
        // A second wrong answer takes 15 from 25, leaving 10.
        assertTrue(shown(R.id.running_score).endsWith("Score: 10"));

        // STOP saves the score and shows the results.
        tap(activity().findViewById(R.id.play_periodic_game));
        assertEquals("PLAY", shown(R.id.game_textview));
        // The newest score goes to score_0.
        assertEquals(10, mainPreferences().getInt("score_0", -1));
        Dialog results = latestDialog();
        assertTrue(results instanceof GameDataGraph);
        // One right of three answers shows as 33.0, and the maximum is 25 per element found.
        assertEquals("Elements: 1\nAccuracy: 33.0\nScore   : 10 out of 25", text(results, R.id.game_attempt_data));
        // The rebuilt table leaves one row per element in the search drawer's list.
        assertEquals(118, ((ListView) activity().findViewById(R.id.nav_listview)).getAdapter().getCount());

        // A second game with "80" still checked: a fresh 30 s, and 80 elements to find.
        results.dismiss();
        tap(activity().findViewById(R.id.play_periodic_game));
        tap(activity().findViewById(R.id.game_type_symbol));
        // The element count from the last game is kept.
        assertEquals("80", shown(R.id.number_of_elements_to_play));
        tap(activity().findViewById(R.id.begin_the_game));
        assertTrue(shown(R.id.timer_view).matches("Time: 00:(29|30)"));
        for (int i = 0; i < 40; i++) {
            // Forty right answers still leave forty of the eighty to find.
            tapCell(asked());
        }
        wait(2);
        // Two more seconds later the quiz is still running.
        assertEquals("STOP", shown(R.id.game_textview));
    }

    @Test
    public void lastAnswerEndsTheQuizWithTheResults() {
        launchAfterTutorial();
        startQuiz(R.id.game_type_electron_config, R.id.level_pick_seekbar);
        // The slider never goes under 10 elements.
        assertEquals("10", shown(R.id.number_of_elements_to_play));
        for (int i = 0; i < 10; i++) {
            String question = shown(R.id.question_textview);
            int answer = -1;
            // Only the first ten configurations are searched, since ten elements are in play; each
            // is compared with its HTML rendered, as the question shows it.
            for (int e = 0; e < 10; e++) {
                if (question.equals("Find: " + android.text.Html.fromHtml(new DataSets().electronConfiguration[e]))) {
                    answer = e;
                }
            }
            tapCell(answer);
        }
        // Lets the quiz's end run after the tenth right answer.
        wait(2);
        Dialog results = latestDialog();
        assertTrue(results instanceof GameDataGraph);
        // Ten right answers at 25 each make 250 out of 250.
        assertEquals("Elements: 10\nAccuracy: 100.0\nScore   : 250 out of 250", text(results, R.id.game_attempt_data));
        assertEquals("Level: 1", text(results, R.id.player_level_textview));
        // The goal is the level times 1000, here 1 × 1000.
        assertEquals("250 / 1000", text(results, R.id.score_ratio));
        assertEquals("PLAY", shown(R.id.game_textview));
        assertEquals(250, mainPreferences().getInt("score_0", -1));
    }

    @Test
    public void runningOutOfTimeEndsTheQuiz() {
        launchAfterTutorial();
        startQuiz(R.id.game_type_mass, R.id.radio_basic_level);
        // The mass quiz shows hydrogen's mass to two decimals in the symbol slot.
        assertEquals("1.01", text(cell(0), R.id.element_symbol));
        // 33 seconds is past the 30-second limit.
        wait(33);
        assertTrue(latestDialog() instanceof GameDataGraph);
        // With no answers every figure is zero, and the score dashboard is hidden again.
        assertEquals("Elements: 0\nAccuracy: 0.0\nScore   : 0 out of 0", text(latestDialog(), R.id.game_attempt_data));
        assertEquals(View.GONE, activity().findViewById(R.id.score_dashboard).getVisibility());
    }

    @Test
    public void closingTheScreenStopsTheQuizClocks() {
        launchAfterTutorial();
        startQuiz(R.id.game_type_symbol, R.id.radio_basic_level);
        Dialog before = latestDialog();
        // The activity goes through its whole end before any time passes.
        controller.pause().stop().destroy();
        wait(33);
        // After the screen is gone, no results dialog appears and no score is saved.
        assertEquals(before, latestDialog());
        assertEquals(-1, mainPreferences().getInt("score_0", -1));
    }

    @Test
    public void otherTablesAskToSwitchToStandard() {
        // Set before launch so the table starts in a non-standard theme.
        mainPreferences().edit().putString("theme", "Dracula").commit();
        launchAfterTutorial();
        tap(activity().findViewById(R.id.play_periodic_game));
        // The quiz is refused with a toast, and the table type dialog opens instead of the picker.
        assertEquals("Switch Table to Standard Mode", ShadowToast.getTextOfLatestToast());
        assertTrue(latestDialog() instanceof TableTypeDialog);
        assertEquals(View.GONE, activity().findViewById(R.id.game_type_layout).getVisibility());
    }

    @Test
    public void scoresShiftDownAndTwentyAreKept() {
        for (int i = 0; i < 20; i++) {
            // Fills all twenty slots with 100 to 119.
            mainPreferences().edit().putInt("score_" + i, 100 + i).commit();
        }
        launchAfterTutorial();
        startQuiz(R.id.game_type_number, R.id.radio_basic_level);
        tap(activity().findViewById(R.id.play_periodic_game));
        // The new score of 0 goes first, and each older score moves down one slot.
        assertEquals(0, mainPreferences().getInt("score_0", -1));
        assertEquals(100, mainPreferences().getInt("score_1", -1));
        // score_19 now holds what was in score_18; the old 119 is dropped.
        assertEquals(118, mainPreferences().getInt("score_19", -1));
    }

    @Test
    public void levelIsGainedPastLevelTimesThousandWithTheRestCarried() {
        // Starts at level 2 with 1800 points carried.
        mainPreferences().edit().putInt("player_level", 2).putInt("last_running_score", 1800).commit();
        launchAfterTutorial();
        new GameDataGraph(activity(), 20, 20, 0, 500).show();
        // 1800 + 500 = 2300 is past 2 × 1000, so the level rises to 3 and 2300 − 2000 = 300 is
        // carried toward 3000.
        assertEquals("300 / 3000", text(latestDialog(), R.id.score_ratio));
        assertEquals(3, mainPreferences().getInt("player_level", -1));
        assertEquals(300, mainPreferences().getInt("last_running_score", -1));
        // Exactly level * 1000 is not yet past it.
        new GameDataGraph(activity(), 20, 20, 0, 2700).show();
        // 300 + 2700 = 3000 equals 3 × 1000, so the level stays 3.
        assertEquals("3000 / 3000", text(latestDialog(), R.id.score_ratio));
        assertEquals("Level: 3", text(latestDialog(), R.id.player_level_textview));
    }

    @Test
    public void scoreDashboardShowsLevelAndLastTwentyScores() {
        for (int i = 0; i < 20; i++) {
            // score_i holds 10 × i.
            mainPreferences().edit().putInt("score_" + i, 10 * i).commit();
        }
        mainPreferences().edit().putInt("player_level", 4).commit();
        launchAfterTutorial();
        drawerItem(R.id.nav_score_dashboard);
        Dialog dashboard = latestDialog();
        assertTrue(dashboard instanceof GameDataGraph);
        assertEquals("Level: 4", text(dashboard, R.id.player_level_textview));
        ILineDataSet scores = ((LineChart) dashboard.findViewById(R.id.score_chart)).getData().getDataSetByIndex(0);
        // One chart point per stored score.
        assertEquals(20, scores.getEntryCount());
        // Oldest first: score_19 at x = 0, the newest score_0 at x = 19.
        assertEquals(190f, scores.getEntryForIndex(0).getY(), 0f);
        assertEquals(0f, scores.getEntryForIndex(19).getY(), 0f);
    }
}
