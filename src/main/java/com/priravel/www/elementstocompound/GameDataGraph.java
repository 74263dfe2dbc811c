package com.priravel.www.elementstocompound;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;

// Pop up dialog when game is finished
public class GameDataGraph extends Dialog {

    private int correctAnswers, wrongAnswers, totalAsked, score, earnedScore;
    private double accuracy;
    private Activity activity;
    private TextView gamesScores;
    private LineChart mChart;
    SharedPreferences mPreferences;

    // Displays a nice animation for player level progress bar
    ProgressBar mProgressBar;
    boolean overflow;
    ObjectAnimator oa2, oa1;

    // Tracks user's level progress
    private TextView progressLevelTextView;
    int playerLevel;

    /**
     * Accuracy is a whole percentage, because the division is done in int. For example, 2 correct
     * and 1 wrong gives 200 / 3 = 66, shown as 66.0.
     */
    public GameDataGraph(Activity a, int totalAsked, int correct, int wrong, int score) {
        super(a);
        this.activity = a;
        this.totalAsked = totalAsked;
        this.correctAnswers = correct;
        this.wrongAnswers = wrong;
        this.score = score;
        // earnedScore keeps this game's points only; score is later increased by the stored
        // running total in onCreate.
        this.earnedScore = score;
        if (totalAsked == 0) {
            accuracy = 0;
        } else {
            accuracy = correct * 100 / (correct + wrong);
        }
    }

    // Call constructor when used the view
    public GameDataGraph(Activity a) {
        super(a);
        this.activity = a;
        this.totalAsked = 0;
        this.correctAnswers = 0;
        this.wrongAnswers = 0;
        this.score = 0;
        if (totalAsked == 0) {
            accuracy = 0;
        } else {
            accuracy = correctAnswers * 100 / (correctAnswers + wrongAnswers);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game_score_layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // getPreferences uses a file tied to the host activity, so these keys are shared with
        // anything else reading that activity's preferences.
        mPreferences = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor scoreTracker = mPreferences.edit();

        // Set player level
        playerLevel = mPreferences.getInt("player_level", 1);

        // Retrieve updated score
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        score += mPreferences.getInt("last_running_score", 0);
        progressLevelTextView = (TextView) findViewById(R.id.player_level_textview);
        progressLevelTextView.setText("Level: " + playerLevel);
        overflow = false;
        // Level N needs N*1000 points. For example, at level 2 with 1800 stored plus 500 earned,
        // 2300 > 2000, so 300 carries over and the level becomes 3. At most one level is gained
        // per game. A total of exactly 2000 stays at level 2.
        if (playerLevel*1000 < score) {
            score -= playerLevel*1000;
            playerLevel++;

            // Show progress level animation
            ValueAnimator levelAnimator = ValueAnimator.ofInt(playerLevel-1, playerLevel);
            levelAnimator.setDuration(3000);
            levelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    progressLevelTextView.setText("Level: " + animation.getAnimatedValue().toString());
                }
            });
            levelAnimator.start();

            mProgressBar.setMax((playerLevel-1)*1000);
            oa1 = ObjectAnimator.ofInt(mProgressBar, "progress", (playerLevel-1)*1000);
            overflow = true;
        } else {
            progressLevelTextView.setText("Level: " + playerLevel);
            mProgressBar.setMax(playerLevel*1000);
            oa1 = ObjectAnimator.ofInt(mProgressBar, "progress", score);
            overflow = false;
        }

        // Persist the carried-over remainder and the new level so the next game starts from them.
        // apply() writes asynchronously.
        scoreTracker.putInt("player_level", playerLevel);
        scoreTracker.putInt("last_running_score", score);
        scoreTracker.apply();
        ((TextView) findViewById(R.id.score_ratio)).setText(score + " / " + (playerLevel*1000));

        // Without a level-up, this 3-second animation runs alongside oa1 on the same "progress"
        // property, towards the same score.
        ObjectAnimator animation = ObjectAnimator.ofInt(mProgressBar, "progress", score);
        animation.setDuration(3000); //in milliseconds
        if (!overflow) animation.start();
        oa1.setInterpolator(new DecelerateInterpolator());
        oa1.setDuration(300);
        // On a level-up, oa1 first fills the bar, then oa2 animates from there to the carried-over
        // remainder on the new level's scale.
        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (overflow) {
                    mProgressBar.setMax(playerLevel*1000);
                    oa2 = ObjectAnimator.ofInt(mProgressBar, "progress", score);
                    oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                    oa2.setDuration(800);
                    oa2.start();
                }
            }
        });
        oa1.start();

        // Return back to Periodic Table of Elements Display
        findViewById(R.id.game_stats_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Show game report in pop up
        gamesScores = (TextView) findViewById(R.id.game_attempt_data);
        // The maximum shown assumes 25 points per element asked.
        gamesScores.setText("Elements: " + totalAsked + '\n' +
                "Accuracy: " + accuracy + '\n' + "Score   : " + earnedScore + " out of " + (totalAsked*25));

        // Find the highest of the last 20 recorded scores
        int highestScore = 0;
        // Keys score_0 to score_19 are read; a missing key counts as 0. The largest value sets the
        // top of the y-axis.
        for (int i = 0; i < 20; i++) {
            if (mPreferences.getInt("score_"+i, 0) > highestScore) {
                highestScore = mPreferences.getInt("score_"+i, 0);
            }
        }

        // SCORE ANALYSIS CHART
        mChart = (LineChart) findViewById(R.id.score_chart);
        mChart.setDrawGridBackground(false);
        // no description text
        mChart.getDescription().setEnabled(false);
        // enable touch gestures
        mChart.setTouchEnabled(true);
        // disable scaling and dragging
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        XAxis xAxis = mChart.getXAxis();
        // vertical grid lines
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Resources.getFont(int) exists only from API 26, so older devices keep the default
            // typeface.
            xAxis.setTypeface(activity.getResources().getFont(R.font.chemistry_font));
        }
        xAxis.setTextColor(Color.WHITE);
        // Sets the library's public axis-range field directly rather than through a setter.
        xAxis.mAxisRange = 20.0f;
        xAxis.enableGridDashedLine(10f, 10f, 0f);

        YAxis leftAxis = mChart.getAxisLeft();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            leftAxis.setTypeface(activity.getResources().getFont(R.font.chemistry_font));
        }
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // If every stored score is 0, the axis maximum is also 0.
        leftAxis.setAxisMaximum(highestScore);
        leftAxis.setAxisMinimum(0f);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);

        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);

        mChart.getAxisRight().setEnabled(false);

        // add data
        setData(20, 2950);

        // draw points over time
        mChart.animateX(500);

        // get the legend (only possible after setting data)
        Legend l = mChart.getLegend();

        // modify the legend ...
        l.setForm(Legend.LegendForm.LINE);
    }

    private void setData(int count, float range) {

        ArrayList<Entry> values = new ArrayList<>();

        // oldest score first
        for (int i = 0; i < count; i++) {
            // Index is reversed: score_19 is plotted at x = 0 and score_0 at x = 19, so score_0 is
            // treated as the newest.
            float val = mPreferences.getInt("score_"+(19-i), 0);
            values.add(new Entry(i, val));
        }

        LineDataSet set1;

        // If the chart already holds a dataset, only its values and typeface are replaced; the
        // styling below is applied only when the dataset is first created.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet)mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                set1.setValueTypeface(activity.getResources().getFont(R.font.chemistry_font));
            }
            // Both the data object and the chart must be notified, or the old values keep being
            // drawn.
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "Performance");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                set1.setValueTypeface(activity.getResources().getFont(R.font.chemistry_font));
            }

            set1.setDrawIcons(false);

            // draw dashed line
            set1.enableDashedLine(10f, 5f, 0f);

            // draw selection line as dashed
            set1.enableDashedHighlightLine(10f, 5f, 0f);

            // white lines and points
            set1.setColor(Color.WHITE);
            set1.setCircleColor(Color.WHITE);

            // line thickness and point size
            set1.setValueTextColor(Color.WHITE);
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);

            // draw points as solid circles
            set1.setDrawCircleHole(false);

            // customize legend entry
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{5f, 5f}, 0f));
            set1.setFormSize(15.f);

            // text size of values
            set1.setValueTextSize(9f);

            // set the filled area
            set1.setDrawFilled(true);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);
        }
    }
}
