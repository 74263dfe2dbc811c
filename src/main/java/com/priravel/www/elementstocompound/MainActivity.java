/*
 * Runs the main screen: a periodic table of 118 element cards, a grid of 28 polyatomic ions, row
 * and column rulers, a zoom arc, a search drawer and a timed quiz. onCreate builds the rulers,
 * grids and menus in a fixed order, and clickListenersSetUp then wires every cell according to
 * is_play_mode. In browse mode two taps on elements or ions are paired through counter,
 * elementOrPoly and the selected arrays, handed to ElementCombiner, and the result is shown in a
 * CompoundDialogClass. In play mode each tap is checked against a shuffled list of element
 * indices, with a countdown per question and a total-time count-up; every switch between modes
 * rebuilds the grid and reattaches listeners. Scores, theme colours, cell size and the first-run
 * flag live in the activity's private SharedPreferences.
 */
package com.priravel.www.elementstocompound;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priravel.www.elementstocompound.Data.DataSets;
import com.priravel.www.elementstocompound.DialogFragment.ElementInformationDialogFragment;
import com.triggertrap.seekarc.SeekArc;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;

@SuppressWarnings({"ResultOfMethodCallIgnored", "deprecation", "RedundantCast", "StatementWithEmptyBody"})
public class MainActivity extends AppCompatActivity implements OnShowcaseEventListener, View.OnClickListener {
    // Holds one Elements per table cell in list order. buildGridLayout clears and refills it, and
    // grid child i shows entry i, so every listener can index this list by its cell position.
    private ArrayList<Elements> mElementsArrayList;
    // The 28 ions read from the CSV resource; polyatomic grid child j shows entry j, which the ion
    // listeners rely on.
    private ArrayList<PolyatomicIons> mPolyatomicArrayList;

    private LinearLayout topLinear;

    // Picks the card style for quiz cells and the question text: 0 before any game, then 1 symbol,
    // 2 atomic number, 3 atomic mass and 4 electron configuration, as set by the game-type picker.
    private int quizType;

    // rowCountingGrid is padded by zoom, and polyatomicGrid keeps the same child views for the
    // whole activity, while gridLayout is emptied and refilled on every rebuild.
    private GridLayout gridLayout, polyatomicGrid, rowCountingGrid;

    // Turns a pair of picks into the data a CompoundDialogClass shows; built once in onCreate with
    // this activity.
    private ElementCombiner calculator;
    private SeekArc mSeekArc;
    private TextView timerView, zoomChangeTextView,
            questionTextView, gameTextView,
            totalTimerView, runningScore;

    private InterstitialAd mInterstitialAd;
    // Counts total game time upward; created by playGame, so it is null until the first game
    // starts.
    private CountUpTimer timer;
    // Per-question countdown. Each startTimer call creates a new one, and cancelTimer stops the
    // current one first so only one runs.
    private CountDownTimer cTimer;
    // Time left on the countdown as of its last tick. generateQuestion adds the bonus to it and a
    // wrong answer takes 2000 from it; zero marks the first question of a game.
    private long milliSeconds;
    private LinearLayout legendLinear;
    private ListView listView;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AutoCompleteTextView mAutoCompleteTextView;
    // Search suggestions, one name per element, filled in list order by buildGridLayout; its
    // length must stay 118.
    private String[] namesOfElements;
    private LinearLayout parentLinear, dashboardScore, leftRulerLayout;

    //controls the number of times the ad has to be shown
    private int counterForAdvertisements;

    // The activity's private preferences. They are assigned inside buildRowColumnCountRuler, so
    // nothing may read this field before that call in onCreate.
    private SharedPreferences preferences;

    //Setting Up Boolean as Global Variable
    private boolean is_play_mode;

    //initializes the sound pool for right and wrong answer
    private SoundPool soundPool;
    private int[] soundIds;

    // Game tallies: totalScore gains 25 per hit and loses 15 per miss when it stays at zero or
    // above, questionNumber indexes the shuffled list, and numberOfElements is the quiz length
    // picked in the difficulty panel.
    private int totalScore, questionNumber, correct, wrong, numberOfElements;

    //for highlighting correct and incorrect answers
    private Vibrator vibe;
    private BottomNavigationView bottomNavigationView;
    //create animation
    private Animation pulse;

    //Hold Element combinations
    private int counter;

    //Saving positions of the image click here not regular
    private int[] positionsOfElements;

    //Holding polyatomic ions and elements
    private boolean[] elementOrPoly;
    // A pair is built across taps: counter (0 or 1 between taps) counts picks,
    // elementOrPoly[counter] records each pick's kind, and a first pick is kept in slot 0 here or
    // in selectedCombElements. The second tap combines the pair and resets counter to 0.
    private PolyatomicIons[] selectedPolyatoms;
    // Element picks. Slot 0 holds a first-picked element; slot 1 is filled only when both picks
    // are elements, and positionsOfElements keeps their cell indices.
    private Elements[] selectedCombElements;
    // Cell index of a first-picked ion, so its pulse can be cleared when the pair completes or the
    // grid background is tapped.
    private int[] positionOfPolyatoms;

    // Delays the first interstitial load by one second after onStart; onDestroy drops its pending
    // message.
    private Handler adHandler;

    //holds the indices of elements
    private ArrayList<Integer> list;

    // True only for the launch in which isFirstTime first finds no earlier run. It turns the tap
    // and long-press handlers into tutorial steps until the first information dialog is dismissed.
    private boolean firstTimeOpened;

    // Built only on a first portrait launch, so it stays null in landscape and on later launches;
    // each use is wrapped to handle the null.
    private ShowcaseView mShowcaseView;

    // Counts element taps during the tutorial; only the first tap moves the highlight.
    private int counterForShowcase = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The calls below run in a fixed order: the ruler builder loads preferences, setUpGameMode
        // sets is_play_mode false before any grid is built, the lists exist before buildGridLayout
        // fills them, both grids exist before listeners are attached, and the search adapter reads
        // namesOfElements only after the grid filled it.
        setContentView(R.layout.activity_navigation_drawer);

        //for app rater
        AppRater.app_launched(MainActivity.this);

        //build ruler
        parentLinear = (LinearLayout) findViewById(R.id.linearParent);
        topLinear = (LinearLayout) findViewById(R.id.top_scale_linear);
        leftRulerLayout = (LinearLayout) findViewById(R.id.left_ruler);


        //seek arc with alternative zoom change
        zoomChangeTextView = (TextView) findViewById(R.id.zoom_textview);
        mSeekArc = (SeekArc) findViewById(R.id.seekArc);
        mSeekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                zoomChangeTextView.setVisibility(View.VISIBLE);
                // Both branches below reduce to percent = 1 + (progress − 68) / 100, so the label
                // 32 + progress equals percent × 100: progress 68 gives "100.0%" and scale 1.0,
                // progress 18 gives "50.0%" and 0.5, and progress 100 gives "132.0%" and 1.32.
                zoomChangeTextView.setText((32.0f + progress) + "%");
                float percent;
                if (progress > 68) {
                    percent = 1.0f + (progress - 68.0f) / 100.0f;
                } else {
                    percent = 1.0f - (68.0f - progress) / 100.0f;
                }
                // The pivot is (0, 0), so all three views scale from their top-left corners and
                // stay lined up with each other.
                zoom(percent, percent, new PointF(0, 0), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
                // The arc and its label hide when the finger lifts; the scale set by the last
                // progress stays in place.
                mSeekArc.setVisibility(View.GONE);
                zoomChangeTextView.setVisibility(View.GONE);
            }
        });
        FloatingActionButton showHideSeekArc = (FloatingActionButton) findViewById(R.id.change_size_image);
        // The floating button only shows the arc; hiding it again happens when a drag on the arc
        // ends.
        showHideSeekArc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekArc.setVisibility(View.VISIBLE);
            }
        });

        //building left and top ruler
        buildRowColumnCountRuler();
        //a picked theme also colours the table's background and the rulers
        if (preferences.contains("background_color")) {
            // Only background_color is checked; ruler_color is read without its own check, so both
            // keys must be written together or the parse of the ruler colour fails.
            findViewById(R.id.table_background).setBackgroundColor(Color.parseColor(preferences.getString("background_color", "")));
            topLinear.setBackgroundColor(Color.parseColor(preferences.getString("ruler_color", "")));
            leftRulerLayout.setBackgroundColor(Color.parseColor(preferences.getString("ruler_color", "")));
        }

        /*
            Analytics
         */
        quizType = 0;
        // quizType 0 keeps cards in full view until a game type is picked.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        /*
            Search view and Navigation Drawer
         */
        legendLinear = (LinearLayout) findViewById(R.id.legend_linear_layout);
        listView = (ListView) findViewById(R.id.nav_listview);
        ImageView searchIconImageView = (ImageView) findViewById(R.id.search_icon_imageview);
        // The activity itself handles the search and settings icons in onClick.
        searchIconImageView.setOnClickListener(this);
        findViewById(R.id.settings_icon_imageview).setOnClickListener(this);
        setUpNavigationDrawer();

        //used for vibrating the elements
        vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Must run before buildGridLayout, which reads the is_play_mode flag this sets to false,
        // and it loads the answer sounds.
        setUpGameMode();

        setUpMenuUI();

        //builds polyatomic and element grid layout
        //ensure that it is defined before the polyatomic grid and element grid are called

        mPolyatomicArrayList = new ArrayList<>();
        mElementsArrayList = new ArrayList<>();
        calculator = new ElementCombiner(this);
        // Sized for the 118 elements; buildGridLayout writes one name per index.
        namesOfElements = new String[118];
        //builds elements in both regular table and polyatomic ion table
        buildGridLayout();
        // The polyatomic grid is built after the element grid; clickListenersSetUp below needs
        // both to hold their children.
        buildPolyatomicGrid();
        // Calling isFirstTime also records the run, so it is called once and the answer kept in
        // firstTimeOpened.
        firstTimeOpened = isFirstTime();
        //If first time and PORTRAIT MODE ONLY
        if (firstTimeOpened && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Child 0 of the element grid is the first list entry, which the showcase text names
            // as hydrogen.
            View targetView = gridLayout.getChildAt(0);

            mShowcaseView = new ShowcaseView.Builder(this)
                    .setTarget(new ViewTarget(targetView))
                    .setStyle(R.style.CustomShowcaseTheme2)
                    .setContentTitle("Select Hydrogen From The Periodic Table")
                    .build();
            // The showcase's own button is hidden, so the tutorial moves on only through taps on
            // the table.
            mShowcaseView.hideButton();
        }

        //sets up on click listeners for table, element and polyatomic ion grid layouts
        clickListenersSetUp();
        //finds the components of the Drop Down Menu Toolbar & Bottom Navigation
        setUpDropDownBottomNavToolbar();

    }

    // Applies one scale to the table, the top ruler and the left ruler around the same pivot.
    // Scaling does not change a view's layout size, so padding is changed too to alter how far the
    // scaled table can be scrolled.
    private void zoom(float scaleX, float scaleY, PointF pivot, int progress) {
        parentLinear.setPivotX(pivot.x);
        parentLinear.setPivotY(pivot.y);
        parentLinear.setScaleX(scaleX);
        parentLinear.setScaleY(scaleY);
        topLinear.setPivotX(pivot.x);
        topLinear.setPivotY(pivot.y);
        topLinear.setScaleX(scaleX);
        topLinear.setScaleY(scaleY);

        // to compensate for shrinking periodic table
        if (progress > 68) {
            // Above 68 the table grows, so right and bottom padding grow with progress: at 80 the
            // table gets 2320 px right and 800 px bottom, and the row ruler 12 px on the right.
            parentLinear.setPadding(0, 0, (progress) * 29, progress * 10);
            rowCountingGrid.setPadding(0, 0, progress - 68, 0);
            leftRulerLayout.setPadding(0, 0, 0, 0);
        } else {
            // At or below 68 the table shrinks toward the top-left, so a top padding of (68 −
            // progress) × 15 goes on the table and the left ruler alike, keeping their rows level:
            // progress 18 gives 750 px.
            rowCountingGrid.setPadding(0, 0, 0, 0);
            parentLinear.setPadding(0, (68 - progress) * 15, 0, 0);
            leftRulerLayout.setPadding(0, (68 - progress) * 15, 0, 0);
        }
        leftRulerLayout.setPivotX(pivot.x);
        leftRulerLayout.setPivotY(pivot.y);
        leftRulerLayout.setScaleX(scaleX);
        leftRulerLayout.setScaleY(scaleY);
    }

    // Binds the drawer list to the current element list. A tap vibrates, logs the element and
    // opens its information dialog with the current orientation.
    private void setUpListView() {
        try {
            AdapterElements elements = new AdapterElements(mElementsArrayList, getApplicationContext());
            listView.setAdapter(elements);
            listView.setClickable(false);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    vibe.vibrate(20);
                    firebaseAnalyticsLogInformation("7", mElementsArrayList.get(i).getElementName(),
                            mElementsArrayList.get(i).getElementName() + "listViewElement");
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    ElementInformationDialogFragment elementInformationDialogFragment =
                            ElementInformationDialogFragment.newInstance(mElementsArrayList.get(i), getResources().getConfiguration().orientation);
                    elementInformationDialogFragment.show(fragmentManager, "element_info");

                }
            });
        } catch (IllegalStateException ex) {
            // An IllegalStateException thrown while the adapter is set is only logged; the list
            // keeps what it showed before.
            Log.d("ListView", "The same retarded issue");
        }
    }

    private void setUpGameMode() {
        // Sounds are loaded once per onCreate here; onDestroy releases the pool.
        initSound();
        // No countdown runs yet; cancelTimer treats null as nothing to stop.
        cTimer = null;
        milliSeconds = 0;
        runningScore = (TextView) findViewById(R.id.running_score);
        questionTextView = (TextView) findViewById(R.id.question_textview);
        dashboardScore = (LinearLayout) findViewById(R.id.score_dashboard);

        //Initialize boolean to false in order to adjust the layout appropriately
        is_play_mode = false;
        LinearLayout playPeriodicTable = (LinearLayout) findViewById(R.id.play_periodic_game);
        gameTextView = (TextView) findViewById(R.id.game_textview);
        // The same button starts and stops a game: outside play mode it opens the game-type
        // picker, inside it ends the game at once.
        playPeriodicTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibe.vibrate(20);
                String currentTheme = preferences.getString("theme", "Standard");
                // Games run only on the Standard theme; on any other theme the table-type dialog
                // opens instead.
                if (currentTheme.equals("Standard")) {
                    if (!is_play_mode) {
                        firebaseAnalyticsLogInformation("6", "game_start", "game_start_button");
                        final LinearLayout gameTypePicker = (LinearLayout) findViewById(R.id.game_type_layout);
                        gameTypePicker.setVisibility(View.VISIBLE);
                        final LinearLayout symbol = (LinearLayout) findViewById(R.id.game_type_symbol);
                        final LinearLayout atomicNumber = (LinearLayout) findViewById(R.id.game_type_number);
                        final LinearLayout atomicMass = (LinearLayout) findViewById(R.id.game_type_mass);
                        final LinearLayout electronConfig = (LinearLayout) findViewById(R.id.game_type_electron_config);
                        // Each option previews list index 16 in that quiz's card style; the
                        // electron configuration preview uses style −1. The previews are added on
                        // the first opening only, so each row keeps one card.
                        if (symbol.getChildCount() == 1) {
                            symbol.addView(getElementView(mElementsArrayList.get(16), 0, 1));
                            atomicNumber.addView(getElementView(mElementsArrayList.get(16), 0, 2));
                            atomicMass.addView(getElementView(mElementsArrayList.get(16), 0, 3));
                            electronConfig.addView(getElementView(mElementsArrayList.get(16), 0, -1));
                        }
                        // Listeners are reassigned on each opening; setOnClickListener replaces
                        // the earlier one rather than adding another.
                        symbol.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gameTypePicker.setVisibility(View.GONE);
                                // Each option fixes quizType before the difficulty panel opens, so
                                // playGame and buildGridLayout draw quiz cards in that style.
                                quizType = 1;
                                selectGameDifficulty();
                            }
                        });
                        atomicNumber.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gameTypePicker.setVisibility(View.GONE);
                                quizType = 2;
                                selectGameDifficulty();
                            }
                        });
                        atomicMass.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gameTypePicker.setVisibility(View.GONE);
                                quizType = 3;
                                selectGameDifficulty();
                            }
                        });
                        electronConfig.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gameTypePicker.setVisibility(View.GONE);
                                quizType = 4;
                                selectGameDifficulty();
                            }
                        });
                        LinearLayout cancel = (LinearLayout) findViewById(R.id.cancel_game_menu);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gameTypePicker.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        // Stopping by hand: the flag drops first so the rebuild below draws normal
                        // cards, both clocks stop, and the score is stored before the result graph
                        // shows.
                        is_play_mode = false;
                        gameTextView.setText("PLAY");
                        dashboardScore.setVisibility(View.GONE);
                        // timer is set here because play mode is only entered through playGame,
                        // which creates it.
                        timer.cancel();
                        cancelTimer();

                        //save score into the list of the last 20 scores
                        saveScores();

                        // The graph gets the tallies as they stand; unlike the timed and completed
                        // finishes, this path leaves totalScore and questionNumber for playGame to
                        // reset.
                        GameDataGraph gameDataGraph = new GameDataGraph(MainActivity.this, questionNumber, correct, wrong, totalScore);
                        gameDataGraph.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                        gameDataGraph.show();

                    }
                    // Rebuilding creates new cell views, and clickListenersSetUp then attaches the
                    // listener set matching is_play_mode; a rebuild without that call would leave
                    // the new cells without listeners.
                    gridLayout.removeAllViews();
                    buildGridLayout();
                    clickListenersSetUp();
                } else {
                    // Tells the user why no game started and offers the table-type dialog to
                    // change it.
                    Toast.makeText(MainActivity.this, "Switch Table to Standard Mode", Toast.LENGTH_SHORT).show();
                    TableTypeDialog tableTypeDialog = new TableTypeDialog(MainActivity.this);
                    tableTypeDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                    tableTypeDialog.show();
                }
            }
        });


    }

    // Starts a new one-second countdown of totalTime ms. Each tick writes the remaining time to
    // the timer view and into milliSeconds, so the next question or penalty continues from it.
    private void startTimer(long totalTime) {
        cTimer = new CountDownTimer(totalTime, 1000) {
            public void onTick(long millisUntilFinished) {
                NumberFormat f = new DecimalFormat("00");
                milliSeconds = millisUntilFinished;
                // Example: 95,000 ms left gives minute 1 and second 35, shown as "Time: 01:35";
                // the % 60 on minutes keeps values below an hour.
                long minute = ((millisUntilFinished / 1000) / 60) % 60;
                long sec = (millisUntilFinished / 1000) % 60;
                String time = "Time: " + f.format(minute) + ":" + f.format(sec);
                timerView.setText(time);
            }

            // Running out of time ends the game: the score is saved at once and the FINISH text
            // shakes before the results appear.
            public void onFinish() {
                saveScores();
                TextView finishTextView = (TextView) findViewById(R.id.score_message);
                finishTextView.setText("FINISH");
                finishTextView.setTextColor(Color.GREEN);
                finishTextView.setVisibility(View.VISIBLE);
                // The translationX keyframes swing the text sideways with shrinking amplitude back
                // to 0; the end listener runs the reset after the 1200 ms shake.
                ObjectAnimator objectAnimatorFinish = ObjectAnimator.ofFloat(finishTextView, "translationX", 0, 15, -15, 15, -10, 10, -10, 3, -3, 0);
                objectAnimatorFinish.setInterpolator(new DecelerateInterpolator());
                objectAnimatorFinish.setDuration(1200);
                objectAnimatorFinish.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        finishTextView.setVisibility(View.INVISIBLE);
                        // The dialog is skipped when the activity is closing, since it needs a
                        // live window; the reset below runs either way.
                        if (!isFinishing()) {
                            GameDataGraph gameDataGraph = new GameDataGraph(MainActivity.this, questionNumber, correct, wrong, totalScore);
                            gameDataGraph.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                            gameDataGraph.show();
                        }
                        //reset values and rest play game indicator
                        totalScore = 0;
                        questionNumber = 0;
                        is_play_mode = false;
                        gameTextView.setText("PLAY");
                        dashboardScore.setVisibility(View.GONE);
                        // Both clocks stop and the grid is rebuilt in browse mode with browse
                        // listeners, as when a quiz is completed.
                        timer.cancel();
                        cancelTimer();
                        gridLayout.removeAllViews();
                        buildGridLayout();
                        clickListenersSetUp();

                    }
                });
                objectAnimatorFinish.start();

            }
        };
        cTimer.start();
    }

    private void cancelTimer() {
        if (cTimer != null)
            cTimer.cancel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_icon_imageview:
                firebaseAnalyticsLogInformation("0", "search_icon", "search_image_button");
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                // The search drawer is the END one; the START drawer holds the navigation menu.
                drawer.openDrawer(GravityCompat.END);
                //allow automatic open keyboard when drawer opens
                mAutoCompleteTextView.requestFocus();
                // The search box was focused just above, and showSoftInput opens the keyboard for
                // that focused view; SHOW_IMPLICIT marks the request as not made directly by the
                // user.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mAutoCompleteTextView, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.settings_icon_imageview:
                SettingsBox settingsBox = new SettingsBox(this);
                settingsBox.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                settingsBox.show();
                break;
            default:
                break;
        }
    }

    private void setUpNavigationDrawer() {
        //Drawer Menu Items
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Each item opens a dialog or starts an outside activity. Afterwards the
                        // START drawer closes and true is returned, which shows the item as
                        // selected.
                        int id = item.getItemId();
                        if (id == R.id.nav_score_dashboard) {
                            // Opened without game tallies, unlike the graph shown at the end of a
                            // game.
                            GameDataGraph gameDataGraph = new GameDataGraph(MainActivity.this);
                            gameDataGraph.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                            gameDataGraph.show();
                        } else if (id == R.id.nav_customization) {
                            firebaseAnalyticsLogInformation("1", "theme_change", "theme_change_button");
                            ThemePickerDialogClass themePickerDialog = new ThemePickerDialogClass(MainActivity.this);
                            themePickerDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                            themePickerDialog.show();
                        } else if (id == R.id.nav_instructions) {
                            firebaseAnalyticsLogInformation("2", "instructions", "instructions_button");
                            InstructionAboutPage instruction = new InstructionAboutPage(MainActivity.this, 2);
                            instruction.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                            instruction.show();
                        } else if (id == R.id.nav_reset_showcase_instructions) {
                            // Writing RanBefore false and recreating makes isFirstTime report a
                            // first run again, so the showcase tutorial restarts from hydrogen.
                            // getPreferences here opens the same private file as the field.
                            SharedPreferences preferences = getPreferences(MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("RanBefore", false);
                            editor.apply();
                            recreate();
                        } else if (id == R.id.nav_share) {
                            firebaseAnalyticsLogInformation("3", "share_button", "share_button_button");
                            AlertDialog.Builder dialog = null;
                            // Lollipop and later use the device-default alert theme; older
                            // versions the builder's default.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                dialog = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                            } else {
                                dialog = new AlertDialog.Builder(MainActivity.this);
                            }
                            dialog
                                    .setTitle("Did you like this app?")
                                    .setMessage("Then share it with your friends")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                                shareIntent.setType("text/plain");
                                                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Periodic Tools");
                                                String shareMessage = "\nLet me recommend you this application\n\n";
                                                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.priravel.www.elementstocompound \n\n";
                                                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                                                startActivity(Intent.createChooser(shareIntent, "choose one"));
                                            } catch (Exception e) {
                                                // Any failure to start the share chooser is only
                                                // logged.
                                                Log.d("Rate my App", "Some error with rate dialog");
                                            }
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // do nothing
                                        }
                                    })
                                    .setIcon(R.mipmap.ic_launcher)
                                    .show();
                        } else if (id == R.id.nav_rate) {
                            firebaseAnalyticsLogInformation("4", "rate_me", "rate_me_button");
                            try {
                                // Tries the store app through a market URI first; when no app
                                // handles it, the same page opens as a web address instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                            }
                        } else if (id == R.id.nav_about_app) {
                            InstructionAboutPage aboutPage = new InstructionAboutPage(MainActivity.this, 0);
                            aboutPage.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                            aboutPage.show();
                        } else if (id == R.id.privacy_policy) {
                            PrivacyPolicy privacyPolicy = new PrivacyPolicy(MainActivity.this);
                            privacyPolicy.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                            privacyPolicy.show();
                        } else if (id == R.id.nav_about_us) {
                            firebaseAnalyticsLogInformation("5", "about_us", "about_us_button");
                            InstructionAboutPage aboutPage = new InstructionAboutPage(MainActivity.this, 1);
                            aboutPage.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                            aboutPage.show();
                        } else if (id == R.id.nav_report_bug) {
                            // ACTION_SEND_MULTIPLE with the rfc822 type asks for an e-mail app;
                            // when none exists, a toast appears in place of the
                            // ActivityNotFoundException.
                            Intent email = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                            email.putExtra(Intent.EXTRA_SUBJECT, "Periodic Tools: Report Bug or Chemistry Mistake");
                            email.setType("message/rfc822");
                            try {
                                startActivity(email);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(MainActivity.this, "No e-mail app found", Toast.LENGTH_SHORT).show();
                            }
                        } else if (id == R.id.nav_suggestions) {
                            Intent email = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                            email.putExtra(Intent.EXTRA_SUBJECT, "Suggestions for Periodic Tools");
                            email.putExtra(Intent.EXTRA_TEXT, "The Periodic Tools can be improved by:");
                            email.setType("message/rfc822");
                            try {
                                startActivity(email);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(MainActivity.this, "No e-mail app found", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The drawer closes after every item, including ones that started another
                        // activity.
                        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                        drawer.closeDrawer(GravityCompat.START);
                        return true;
                    }
                });
    }

    // Logs a SELECT_CONTENT event carrying the three values as item id, item name and content
    // type; callers pass a short numeric string as the id for each feature.
    private void firebaseAnalyticsLogInformation(String itemId, String itemName, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Asks user to select game difficulty via seek bar
     */
    private void selectGameDifficulty() {
        final LinearLayout levelLinear = (LinearLayout) findViewById(R.id.level_radio_linear_layout);
        levelLinear.setVisibility(View.VISIBLE);
        // Begin hides the panel and starts the game with whatever numberOfElements holds at that
        // moment.
        findViewById(R.id.begin_the_game).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibe.vibrate(20);
                levelLinear.setVisibility(View.GONE);
                //begins the game
                playGame();
            }
        });
        //updates the seek bar and number of play items
        final RadioGroup radioGroup = (RadioGroup) findViewById(R.id.level_radio_group);
        final TextView editSeekBarNumber = (TextView) findViewById(R.id.number_of_elements_to_play);
        final SeekBar seekBar = (SeekBar) findViewById(R.id.level_pick_seekbar);
        // The panel keeps the last choice, and the slider always shows it, so the game plays what
        // the panel shows.
        numberOfElements = seekBar.getProgress();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                //10 elements is the minimum
                if (i >= 10) {
                    // Any value of 10 or more becomes the quiz length. It also bounds the shuffled
                    // indices used with mElementsArrayList, so it must not exceed the 118 list
                    // entries.
                    editSeekBarNumber.setText("" + i);
                    numberOfElements = i;
                } else {
                    // Below 10 the slider is pushed back; setProgress calls this listener again
                    // with 10, which takes the branch above.
                    seekBar.setProgress(10);
                    editSeekBarNumber.setText("" + 10);
                    numberOfElements = 10;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each preset sets slider, label and count together; setProgress also triggers the
                // slider listener, which writes the same values again.
                switch (i) {
                    case R.id.radio_basic_level:
                        vibe.vibrate(20);
                        seekBar.setProgress(40);
                        editSeekBarNumber.setText("40");
                        numberOfElements = 40;
                        break;

                    case R.id.radio_most_level:
                        vibe.vibrate(20);
                        seekBar.setProgress(80);
                        editSeekBarNumber.setText("80");
                        numberOfElements = 80;
                        break;

                    case R.id.radio_all_level:
                        vibe.vibrate(20);
                        // 118 covers every element, so the quiz asks for the whole table.
                        seekBar.setProgress(118);
                        editSeekBarNumber.setText("118");
                        numberOfElements = 118;
                        break;
                }
            }
        });

    }

    /**
     * initializes play mode and starts game timer
     */
    private void playGame() {
        // Play mode starts before the grid is rebuilt below, so the rebuild draws quiz cards and
        // attaches answer listeners.
        is_play_mode = true;
        totalTimerView = (TextView) findViewById(R.id.total_time);

        timerView = (TextView) findViewById(R.id.timer_view);
        gameTextView.setText("STOP");

        // Questions come from the first numberOfElements list entries only, in random order: with
        // 40, indices 0 to 39 are shuffled and each is asked once. Question n asks for
        // list.get(n), and a tap is right when its cell position equals it.
        list = new ArrayList<>();
        for (int i = 0; i < numberOfElements; i++) {
            list.add(i);
        }
        Collections.shuffle(list);
        String playerScore = "Correct: 0\nWrong: 0 \nAccuracy: 0%";
        runningScore.setText(playerScore);
        dashboardScore.setVisibility(View.VISIBLE);
        totalScore = 0;
        questionNumber = 0;
        correct = 0;
        wrong = 0;
        milliSeconds = 0;
        // milliSeconds was just zeroed, so this first question gets the 30,000 ms start.
        generateQuestion();
        // onTick receives a second count that is formatted like the countdown: 125 shows "Total
        // Time: 02:05".
        timer = new CountUpTimer(10 * 60 * 1000) {
            @Override
            public void onTick(int second) {
                NumberFormat f = new DecimalFormat("00");
                long min = (second / 60) % 60;
                long sec = second % 60;
                String time = "Total Time: " + f.format(min) + ":" + f.format(sec);
                totalTimerView.setText(time);
            }
        };
        timer.start();

        //for rebuilding grid
        gridLayout.removeAllViews();
        // Rebuilt with is_play_mode now true, so the cells flip into quiz cards of quizType and
        // clickListenersSetUp attaches the answer-checking listeners.
        buildGridLayout();
        clickListenersSetUp();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer, navigation first, before it can leave the activity.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    //Method Used To Initialize the sound pools
    private void initSound() {
        Context context = getApplicationContext();
        // Lollipop and later use the builder; older versions the deprecated constructor on the
        // music stream. Either way only one stream plays at a time.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }

        // soundIds[0] is the correct-answer sound and soundIds[1] the wrong-answer sound, so
        // playSound takes only 0 or 1.
        soundIds = new int[3];
        soundIds[0] = soundPool.load(context, R.raw.correct, 1);
        soundIds[1] = soundPool.load(context, R.raw.wrong, 1);
    }

    //Method Used To play Sound
    private void playSound(int index) {
        // Plays at full volume on both channels with priority 1, no loop and normal rate.
        soundPool.play(soundIds[index], 1, 1, 1, 0, 1);
    }

    //Method used to generate question
    private void generateQuestion() {
        // The running countdown stops first, so only one CountDownTimer writes milliSeconds at a
        // time.
        cancelTimer();
        // The first question gets 30,000 ms; each later one adds 15,000 to what was left, so
        // 12,000 left becomes 27,000.
        if (milliSeconds == 0) {
            milliSeconds = milliSeconds + 30000;//milli seconds is a universal variable within the timer class which obtains the time left when the timerView finishes
        } else {
            milliSeconds = milliSeconds + 15000;//milli seconds is a universal variable within the timer class which obtains the time left when the timerView finishes
        }

        startTimer(milliSeconds);
        // Electron-configuration quizzes ask with the configuration rendered as HTML; the others
        // ask by element name. Requires questionNumber < list.size(), which the answer handler
        // checks before calling.
        if (quizType == 4) {
            questionTextView.setText(Html.fromHtml("Find: " + mElementsArrayList.get(list.get(questionNumber)).getElectronConfiguration()));
        } else {
            questionTextView.setText("Find: " + mElementsArrayList.get(list.get(questionNumber)).getElementName());
        }
    }

    private void clickListenersSetUp() {
        // Two listener sets exist: browse mode pairs picks and opens compound or information
        // dialogs, while play mode checks answers. Both rely on grid child i showing list entry i
        // for i below 118, which buildGridLayout's insertion order makes true; children 118 and
        // 119 are the range labels and get no listener.
        if (!is_play_mode) {
            for (int i = 0; i < 118; i++) {
                // Only the first 28 indices also have an ion cell, so the ion listeners share this
                // loop.
                if (i < 28) {
                    final int position = i;
                    polyatomicGrid.getChildAt(i)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Every tap counts toward the interstitial; it shows on the
                                    // tap that makes the count exactly 6 while an ad is loaded,
                                    // and the count then restarts at 0.
                                    counterForAdvertisements++;
                                    final PolyatomicIons selectedPolyOne = mPolyatomicArrayList.get(position);
                                    //true for PO
                                    elementOrPoly[counter] = true;
                                    // counter now tells how many picks this pair has; 2 means this
                                    // tap completes the pair.
                                    counter++;
                                    //Below Code Will Launch An Ad Every 6 Outputs
                                    if (mInterstitialAd.isLoaded() && counterForAdvertisements == 6) {
                                        mInterstitialAd.show();
                                        counterForAdvertisements = 0;
                                    } else {
                                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                                    }
                                    if (counter == 2) {
                                        // Two ions: the first ion's pulse stops, and the same ion
                                        // tapped twice is refused because entries are compared by
                                        // identity; otherwise the first ion and this one are
                                        // combined.
                                        if (elementOrPoly[0] == true && elementOrPoly[1] == true) {
                                            counter = 0;
                                            polyatomicGrid.getChildAt(positionOfPolyatoms[0]).clearAnimation();
                                            if (selectedPolyatoms[0] == selectedPolyOne) {
                                                Toast.makeText(MainActivity.this, "Select Two Different Elements", Toast.LENGTH_SHORT).show();
                                            } else {
                                                CompoundDialogClass cdc = new CompoundDialogClass(MainActivity.this, calculator.oxidationEntryFunction(selectedPolyatoms[0], selectedPolyOne));
                                                cdc.show();
                                            }
                                        } else {

                                            // The first pick was an element, so it is combined
                                            // with this ion in element-then-ion order.
                                            counter = 0;
                                            gridLayout.getChildAt(positionsOfElements[0]).clearAnimation();

                                            CompoundDialogClass cdc = new CompoundDialogClass(MainActivity.this, calculator.oxidationEntryFunction(selectedCombElements[0], selectedPolyOne));
                                            cdc.show();
                                        }

                                    } else {
                                        // First pick of a pair: it is stored in slot 0 and pulses
                                        // until the pair completes or the table background is
                                        // tapped.
                                        selectedPolyatoms[counter - 1] = selectedPolyOne;
                                        positionOfPolyatoms[counter - 1] = position;
                                        polyatomicGrid.getChildAt(position).startAnimation(pulse);
                                    }


                                }
                            });
                }
                // Element cells: a tap joins the pending pair, and a long press opens the
                // element's details.
                View currentChildView = gridLayout.getChildAt(i);
                //Used For Touch Events
                final int position = i;
                currentChildView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        counterForAdvertisements++;
                        //Finds The Element Index
                        final Elements selectedElementOne = mElementsArrayList.get(position);
                        // false marks an element pick for the kind test when counter reaches 2.
                        elementOrPoly[counter] = false;
                        counter++;

                        //Run the below code every 6 checks
                        if (mInterstitialAd.isLoaded() && counterForAdvertisements == 6) {
                            mInterstitialAd.show();
                            counterForAdvertisements = 0;
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                        // Tutorial step 1: after the first tap (hydrogen), the highlight moves to
                        // oxygen (child 7) and scrolls it into view. In landscape no showcase was
                        // built, so calling hide() on the null view throws, and the catch shows a
                        // hint instead.
                        if (firstTimeOpened) {
                            counterForShowcase++;
                            if (counterForShowcase == 1) {
                                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                                    try {
                                        mShowcaseView.hide();
                                    } catch (NullPointerException e) {
                                        Toast.makeText(MainActivity.this, "Instructions are in the settings tab", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    View target = gridLayout.getChildAt(7);
                                    try {
                                        // Tutorial taps undo this tap's advertisement count, so
                                        // they never bring up an interstitial.
                                        counterForAdvertisements--;
                                        mShowcaseView.setShowcase(new ViewTarget(target), true);
                                        mShowcaseView.setContentTitle("Now Select Oxygen");
                                    } catch (NullPointerException e) {
                                        Toast.makeText(MainActivity.this, "Tutorial is canceled. " +
                                                "Go to settings to see the tutorial again", Toast.LENGTH_SHORT).show();
                                    }
                                    HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontal_scroll);
                                    scrollToView(horizontalScrollView,target);
                                }
                            }
                        }

                        if (counter == 2) {
                            // Two elements: the second fills slot 1, the pair resets and the first
                            // cell's pulse stops. Tapping the same cell twice gives the same list
                            // object, so that pair is refused with a toast.
                            if (elementOrPoly[0] == false && elementOrPoly[1] == false) {
                                selectedCombElements[counter - 1] = selectedElementOne;
                                positionsOfElements[counter - 1] = position;
                                counter = 0;

                                try {
                                    gridLayout.getChildAt(positionsOfElements[0]).clearAnimation();
                                } catch (NullPointerException ie) {
                                    Log.d("Null Pointer Exception", "gridLayout animator clean");
                                }
                                if (selectedCombElements[0] == selectedCombElements[1]) {
                                    Toast.makeText(MainActivity.this, "Select Two Different Elements", Toast.LENGTH_SHORT).show();
                                } else {
                                    CompoundDialogClass cdc = new CompoundDialogClass(MainActivity.this, calculator.oxidationEntryFunction(selectedCombElements[0], selectedCombElements[1]));
                                    // Tutorial step 2, after the first compound: in portrait the
                                    // highlight moves to child 76, named iridium in the prompt,
                                    // and scrolls into view; in landscape the showcase, if any, is
                                    // hidden.
                                    if (firstTimeOpened) {
                                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                            View target = gridLayout.getChildAt(76);
                                            counterForAdvertisements--;
                                            try {
                                                mShowcaseView.setShowcase(new ViewTarget(target), true);
                                                mShowcaseView.setContentTitle("For detailed information about an element, click and hold desired element");
                                                mShowcaseView.setContentText("Click and Hold Iridium, Element 77");
                                            }catch (NullPointerException e){
                                                Log.d("Nullpointer: ","Showcase");
                                            }
                                            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontal_scroll);
                                            scrollToView(horizontalScrollView,target);
                                        } else {
                                            try {
                                                mShowcaseView.hide();
                                            } catch (NullPointerException e) {
                                                Log.d("NullPointer", "Showcase doesnt exists");
                                            }
                                        }
                                    }
                                    // The compound dialog opens after the showcase has moved, with
                                    // the shared dialog animation.
                                    cdc.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                                    cdc.show();

                                }
                            } else {

                                // The first pick was an ion, so this element is combined with it,
                                // element first.
                                counter = 0;
                                polyatomicGrid.getChildAt(positionOfPolyatoms[0]).clearAnimation();
                                CompoundDialogClass cdc = new CompoundDialogClass(MainActivity.this, calculator.oxidationEntryFunction(selectedElementOne, selectedPolyatoms[0]));
                                cdc.show();
                            }

                        } else {
                            selectedCombElements[counter - 1] = selectedElementOne;
                            positionsOfElements[counter - 1] = position;
                            gridLayout.getChildAt(position).startAnimation(pulse);
                        }

                    }
                });
                // Long press works in browse mode at any point, pending pair or not, and leaves
                // the pair state untouched.
                currentChildView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        firebaseAnalyticsLogInformation("7", mElementsArrayList.get(position).getElementName(),
                                mElementsArrayList.get(position).getElementName() + "elementLongClick");
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        ElementInformationDialogFragment elementInformationDialogFragment =
                                ElementInformationDialogFragment.newInstance(mElementsArrayList.get(position), getResources().getConfiguration().orientation);
                        elementInformationDialogFragment.show(fragmentManager, "element_info");
                        // show() only schedules the fragment; running the pending transaction now
                        // creates its dialog, so getDialog below returns it.
                        fragmentManager.executePendingTransactions();
                        // During the tutorial, closing this first information dialog ends it:
                        // RanBefore is written true, the flag clears and the showcase goes away.
                        if (firstTimeOpened){
                            elementInformationDialogFragment.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    SharedPreferences preferences = getPreferences(MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putBoolean("RanBefore", true);
                                    editor.apply();
                                    Toast.makeText(MainActivity.this,"You can reset tutorial in settings",Toast.LENGTH_SHORT).show();
                                    firstTimeOpened = false;
                                    try {
                                        mShowcaseView.hide();
                                    }catch (NullPointerException ne){
                                        Log.d("Showcase Error","Does not exists");
                                    }
                                }
                            });
                        }
                        // Returning true consumes the long press, so the click listener does not
                        // also fire.
                        return true;
                    }
                });
            }
        } else {
            // Only element cells get quiz listeners, replacing the browse ones on the freshly
            // built cells.
            for (int i = 0; i < 118; i++) {
                final int position = i;
                gridLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps after the last question, while the finish animation runs, fall
                        // outside the list and are ignored.
                        if (questionNumber < list.size()) {
                            if (position == list.get(questionNumber)) {
                                //Play
                                playSound(0);
                                //Increment question number
                                questionNumber++;
                                // Each hit adds 25 points below: three hits and no misses give 75.
                                correct++;
                                //Update Score
                                totalScore = totalScore + 25;
                                updateScoreBoard();
                                //Check if we have answered all questions
                                if (questionNumber >= numberOfElements) {
                                    // After the last answer the game ends as on a timeout: the
                                    // score is saved, FINISH shakes for 1000 ms, then the graph
                                    // shows and the state resets to browse mode.
                                    saveScores();
                                    TextView finishTextView = (TextView) findViewById(R.id.score_message);
                                    finishTextView.setText("FINISH");
                                    finishTextView.setTextColor(Color.GREEN);
                                    finishTextView.setVisibility(View.VISIBLE);
                                    ObjectAnimator objectAnimatorFinish = ObjectAnimator.ofFloat(finishTextView, "translationX", 0, 15, -15, 15, -10, 10, -10, 3, -3, 0);
                                    objectAnimatorFinish.setInterpolator(new DecelerateInterpolator());
                                    objectAnimatorFinish.setDuration(1000);
                                    objectAnimatorFinish.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            finishTextView.setVisibility(View.INVISIBLE);
                                            GameDataGraph gameDataGraph = new GameDataGraph(MainActivity.this, questionNumber, correct, wrong, totalScore);
                                            gameDataGraph.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                                            gameDataGraph.show();
                                            //reset values and rest play game indicator
                                            totalScore = 0;
                                            questionNumber = 0;
                                            is_play_mode = false;
                                            gameTextView.setText("PLAY");
                                            dashboardScore.setVisibility(View.GONE);
                                            timer.cancel();
                                            cancelTimer();
                                            gridLayout.removeAllViews();
                                            buildGridLayout();
                                            clickListenersSetUp();

                                        }
                                    });
                                    objectAnimatorFinish.start();
                                } else {
                                    //Generate the next question
                                    generateQuestion();
                                    //add element and then rotate view on x axis similar to element on card
                                    View elementWithQuizView = getElementView(mElementsArrayList.get(position), 0, 0);
                                    // The next question has already restarted the countdown. The
                                    // found cell now gets a full card, quiz type 0, so its details
                                    // show while the cell animates.
                                    final ViewGroup parentView = (ViewGroup) gridLayout.getChildAt(position);
                                    parentView.removeAllViews();
                                    parentView.addView(elementWithQuizView);
                                    // The animators chain through their listeners: scaleX 1 to 0,
                                    // then 0 to 1, then scaleX and scaleY down together. When the
                                    // scaleY shrink ends, the cell's content is removed, so a
                                    // found element leaves a blank slot.
                                    final ObjectAnimator oa1 = ObjectAnimator.ofFloat(parentView, "scaleX", 1f, 0f);
                                    final ObjectAnimator oa2 = ObjectAnimator.ofFloat(parentView, "scaleX", 0f, 1f);
                                    final ObjectAnimator oa3 = ObjectAnimator.ofFloat(parentView, "scaleY", 1f, 0f);
                                    oa1.setInterpolator(new DecelerateInterpolator());
                                    oa1.setDuration(300);
                                    oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                                    oa2.setDuration(300);
                                    oa3.setInterpolator(new AccelerateDecelerateInterpolator());
                                    oa3.setDuration(300);
                                    oa1.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            oa2.start();
                                        }
                                    });
                                    oa1.start();
                                    oa2.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            oa1.start();
                                            oa3.start();
                                        }
                                    });
                                    oa3.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            parentView.removeAllViews();
                                        }
                                    });
                                    //Show new score
                                    TextView finishTextView = (TextView) findViewById(R.id.score_message);
                                    finishTextView.setText(totalScore + " (5 sec)");
                                    finishTextView.setTextColor(Color.YELLOW);
                                    finishTextView.setVisibility(View.VISIBLE);
                                    ObjectAnimator objectAnimatorFinish = ObjectAnimator.ofFloat(finishTextView, "translationX", 0, 15, -15, 15, -10, 10, -10, 3, -3, 0);
                                    objectAnimatorFinish.setInterpolator(new DecelerateInterpolator());
                                    objectAnimatorFinish.setDuration(1200);
                                    objectAnimatorFinish.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            finishTextView.setVisibility(View.INVISIBLE);
                                        }
                                    });
                                    objectAnimatorFinish.start();

                                }
                            } else {
                                //WRONG
                                //play sound
                                playSound(1);
                                // Wrong answer: the tapped cell shakes sideways for 500 ms.
                                ViewGroup element = (ViewGroup) gridLayout.getChildAt(position);
                                ObjectAnimator oa1Wrong = ObjectAnimator.ofFloat(element, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                                        .setDuration(500);
                                oa1Wrong.start();
                                // The 15-point penalty applies only when it keeps the score at
                                // zero or above: 40 becomes 25, while 10 stays 10.
                                if ((totalScore - 15) >= 0) {
                                    totalScore = totalScore - 15;
                                }
                                wrong++;

                                //cancel timer and restart timer with two seconds taken away
                                cancelTimer();
                                // The countdown restarts from its last recorded time less 2000 ms:
                                // 20,000 left becomes 18,000.
                                milliSeconds = milliSeconds - 2000;
                                startTimer(milliSeconds);

                                //-15 on decline animation
                                TextView finishTextView = (TextView) findViewById(R.id.score_message);
                                finishTextView.setText("-15 (-2sec)");
                                finishTextView.setTextColor(Color.RED);
                                finishTextView.setVisibility(View.VISIBLE);
                                ObjectAnimator objectAnimatorFinish = ObjectAnimator.ofFloat(finishTextView, "translationX", 0, 15, -15, 15, -10, 10, -10, 3, -3, 0);
                                objectAnimatorFinish.setInterpolator(new DecelerateInterpolator());
                                objectAnimatorFinish.setDuration(1200);
                                objectAnimatorFinish.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        finishTextView.setVisibility(View.INVISIBLE);
                                    }
                                });
                                objectAnimatorFinish.start();
                                updateScoreBoard();

                            }
                        }

                    }
                });
            }

        }

    }

    // Keeps the last 20 game scores under score_0 to score_19, newest first: the stored values
    // shift one key down, the one at score_19 falls off, and totalScore goes to score_0. With 75
    // saved over 50, 30, … the keys read 75, 50, 30, …; keys never written count as 0.
    private void saveScores() {
        SharedPreferences.Editor editor = preferences.edit();
        int[] scores = new int[20];
        for (int i = 0; i < 20; i++) {
            scores[i] = preferences.getInt("score_" + i, 0);
        }
        for (int i = 19; i > 0; i--) {
            scores[i] = scores[i - 1];
        }
        scores[0] = totalScore;
        for (int i = 0; i < 20; i++) {
            editor.putInt("score_" + i, scores[i]);
            editor.apply();
        }
    }

    private void updateScoreBoard() {
        // The division is done in int, so accuracy is a whole percent: 2 right and 1 wrong gives
        // 66.0. This is called only after correct or wrong was incremented, so
        // the divisor is at least 1.
        double accuracy = correct * 100 / (correct + wrong);
        String playerScore = "Correct: " + correct + "\nWrong: " + wrong + "\nAccuracy: " + accuracy + "%\nScore: " + totalScore;
        runningScore.setText(playerScore);
    }

    private void setUpDropDownBottomNavToolbar() {
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_nav);
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Returning false below keeps no bottom item shown as selected, so each
                        // acts as a one-shot button.
                        switch (item.getItemId()) {
                            case R.id.type_of_table:
                                TableTypeDialog tableTypeDialog = new TableTypeDialog(MainActivity.this);
                                tableTypeDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                                tableTypeDialog.show();
                                break;
                            case R.id.molar_mass_link:
                                firebaseAnalyticsLogInformation("10", "molar_mass_calculator", "molar_mass_calculator_button");
                                // The molar mass calculator receives the current element list.
                                MolarMassCalculator molarMassCalculator = new MolarMassCalculator(MainActivity.this, mElementsArrayList);
                                molarMassCalculator.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                                molarMassCalculator.show();
                                break;
                            case R.id.formulas_link:
                                firebaseAnalyticsLogInformation("11", "formulas_list", "formulas_list_button");
                                Intent intent = new Intent(MainActivity.this, GenerallyUsedFormulasActivity.class);
                                startActivity(intent);
                                break;
                        }
                        return false;
                    }
                }
        );

        //for auto complete text view
        //names of elements
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, namesOfElements);
        // Suggestions come from namesOfElements, which buildGridLayout fills, so this setup must
        // follow it.
        mAutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.search_of_element);
        mAutoCompleteTextView.setAdapter(adapter);
        mAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Object item = adapterView.getItemAtPosition(i);

                if (item instanceof String) {
                    // If the item in the selection list is a String you can get it like this:
                    String selectedItem = (String) item;
                    //rudimentary method for guessing the position
                    for (int j = 0; j < 118; j++) {
                        // The picked name is compared with all 118 entries, and each match opens
                        // its information dialog.
                        if (selectedItem.equals(mElementsArrayList.get(j).getElementName())) {
                            firebaseAnalyticsLogInformation("8", mElementsArrayList.get(j).getElementName(),
                                    mElementsArrayList.get(j).getElementName() + "elementFromSearchView");
                            //build dialogFragment showing element information
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            ElementInformationDialogFragment elementInformationDialogFragment =
                                    ElementInformationDialogFragment.newInstance(mElementsArrayList.get(j), getResources().getConfiguration().orientation);
                            elementInformationDialogFragment.show(fragmentManager, "element_info");
                        }
                    }
                }
            }
        });
    }

    private void setUpMenuUI() {
        // The toolbar becomes the action bar with no title; the drawer toggle ties its menu icon
        // to the drawer, and syncState shows the closed state.
        Toolbar mainToolbar = (Toolbar) findViewById(R.id.main_menu_toolbar);
        setSupportActionBar(mainToolbar);
        getSupportActionBar().setTitle(null);

        //formatting color of the toolbar
        mainToolbar.setBackgroundColor(Color.parseColor("#011627"));


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, mainToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        toggle.getDrawerArrowDrawable().setColor(Color.WHITE);
    }

    /*
    Determine appropriate darkness and lightness for widgets
     */
    private String modifyBrightness(int i, float multiplier) {
        // Scales the HSV value of colour i by multiplier and returns six uppercase hex digits
        // without alpha or "#"; multiplier 0 gives "000000". Element colours are stored in this
        // form, and callers add "#" before parsing.
        float[] temp = new float[3];

        //converts integer to HSV float array
        Color.colorToHSV(i, temp);
        //modifies brightness (also known as value), the third element of the HSV array
        temp[2] *= multiplier;
        //convert back to integer
        return String.format("%06X", (0xFFFFFF & Color.HSVToColor(temp)));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape hides the action bar and the bottom navigation; portrait shows them again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getSupportActionBar().hide();
            bottomNavigationView.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getSupportActionBar().show();
            bottomNavigationView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        //used to animate the element when it is clicked
        pulse = AnimationUtils.loadAnimation(this, R.anim.pulse);
        // Pair state is recreated on every start, so any half-made pair from before is dropped.
        selectedCombElements = new Elements[2];
        positionsOfElements = new int[2];
        counter = 0;

        //Polyatomic list
        selectedPolyatoms = new PolyatomicIons[2];
        positionOfPolyatoms = new int[2];
        elementOrPoly = new boolean[2];
        elementOrPoly[0] = false;
        elementOrPoly[1] = false;


        // Ads are set up on every start. The first interstitial load waits one second through
        // adHandler, and each closed ad starts the next load, so one can be ready for the sixth
        // tap.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        counterForAdvertisements = 0;
        adHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                return false;
            }
        });
        adHandler.sendEmptyMessageDelayed(0, 1000);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed ad load so it does not run after the activity is gone.
        adHandler.removeCallbacksAndMessages(null);
        // A running quiz's clocks stop with the screen, and the sounds are freed.
        if (timer != null)
            timer.cancel();
        cancelTimer();
        soundPool.release();
        super.onDestroy();
    }

    // The showcase event callbacks below do nothing.
    @Override
    public void onShowcaseViewHide(ShowcaseView showcaseView) {

    }

    @Override
    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {

    }

    @Override
    public void onShowcaseViewShow(ShowcaseView showcaseView) {

    }

    @Override
    public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {

    }

    // Scrolls the horizontal view to the target's accumulated x offset at once, so a showcase set
    // just before finds the target where the scroll leaves it.
    private void scrollToView(HorizontalScrollView scrollViewParent, View view) {
        Point childOffset = new Point();
        getDeepChildOffset(scrollViewParent, view.getParent(), view, childOffset);
        scrollViewParent.scrollTo(childOffset.x, childOffset.y);
    }

    // Walks up from child to mainParent, adding each level's left and top, so the sum is child's
    // position inside mainParent; the view must be a descendant of mainParent.
    private void getDeepChildOffset(ViewGroup mainParent, ViewParent parent, View child, Point accumulatedOffset) {
        ViewGroup parentGroup = (ViewGroup) parent;
        // The x step is scaled by 0.8 and the sum truncated back to int: with x at 0, a left of
        // 457 makes it 365.
        accumulatedOffset.x += child.getLeft()*0.8;
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    private boolean isFirstTime() {
        // Returns true only while RanBefore is unset or false, and sets it true at once, so a
        // second call in the same run already returns false.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        boolean ranBefore = preferences.getBoolean("RanBefore", false);
        if (!ranBefore) {
            // first time
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("RanBefore", true);
            editor.apply();
        }
        return !ranBefore;
    }

    /**
     * Reads the polyatomic ions and builds a uniform grid of them, one row per charge
     */
    private void buildPolyatomicGrid() {
        // The CSV is read as one flat list, four fields per ion in the order the PolyatomicIons
        // constructor takes them. Ion i uses entries 4i to 4i + 3, so ion 3 reads 12 to 15, and
        // all 28 need 112 entries.
        InputStream is = getResources().openRawResource(R.raw.common_polyatomic_ions);
        CSVFile csvFile = new CSVFile(is);
        ArrayList<String> data = csvFile.readPolyatomic();

        for (int i = 0; i < 28; i++) {
            //changes the index every turn by multiplying by 4
            mPolyatomicArrayList.add(new PolyatomicIons(data.get(i * 4), data.get((i * 4) + 1), data.get((i * 4) + 2), data.get((i * 4) + 3)));
        }

        //create and format grid

        polyatomicGrid = (GridLayout) findViewById(R.id.polyatomic_ions_table);
        //noinspection WrongConstant
        polyatomicGrid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);

        //eight columns
        polyatomicGrid.setColumnCount(8);
        //eight rows
        polyatomicGrid.setRowCount(8);
        //convert values to density independent pixels for different phone types
        float CELL_HEIGHT_DP = 60;
        float CELL_WIDTH_DP = 80;
        float CELL_MARGIN_DP = 1;
        // Sizes are converted from dp to whole pixels; each ion cell is 60 dp high and 80 dp wide
        // with a 1 dp gap.
        float CELL_HEIGHT_PX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_HEIGHT_DP, getResources().getDisplayMetrics());
        float CELL_WIDTH_PX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_WIDTH_DP, getResources().getDisplayMetrics());
        float CELL_MARGIN_PX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_MARGIN_DP, getResources().getDisplayMetrics());

        // columnCounter wraps at 7, so rows hold at most 7 ions, columns 0 to 6, though 8 columns
        // are declared.
        int columnCounter = 0;
        //starting at two so the first charge already starts a new row, leaving a gap
        String lastCharge = "2";
        int rowCounter = 0;
        //generates polyatomic ion grid
        for (int j = 0; j < 32; j++) {

            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.height = (int) CELL_HEIGHT_PX;
            layoutParams.width = (int) CELL_WIDTH_PX;

            //where the gap between the elements occurs
            layoutParams.rightMargin = layoutParams.topMargin = (int) CELL_MARGIN_PX;

            layoutParams.setGravity(Gravity.CENTER);

            //finishes the row
            if (columnCounter == 7) {
                // A full row of 7 moves the next ion to the start of the following row.
                rowCounter++;
                columnCounter = 0;
            }
            //Make sure cells never try to access invalid indices
            if (j < 28) {
                //adds a new row when the element charge changes
                if (!(lastCharge.equals(mPolyatomicArrayList.get(j).getIonCharge()))) {
                    // Ions are expected grouped by charge: each change of charge starts a new row
                    // at column 0. Example: a "-1" ion after a "1" ion opens the next row.
                    rowCounter++;
                    columnCounter = 0;
                }

                layoutParams.columnSpec = GridLayout.spec(columnCounter);
                layoutParams.rowSpec = GridLayout.spec(rowCounter);
                lastCharge = mPolyatomicArrayList.get(j).getIonCharge();

                View polyatomicIons = getPolyatomicView(j);
                polyatomicIons.setLayoutParams(layoutParams);
                // Adding at index j keeps child j equal to ion j, which clickListenersSetUp relies
                // on; j from 28 to 31 adds nothing.
                polyatomicGrid.addView(polyatomicIons, j);

            }
            columnCounter++;
        }


    }

    private void buildRowColumnCountRuler() {
        //Grids can be used to assist with character alignment
        rowCountingGrid = (GridLayout) findViewById(R.id.row_counting_grid);
        GridLayout columnCountingGrid = (GridLayout) findViewById(R.id.column_counting_grid);

        //for being able to load the preferences
        preferences = getPreferences(MODE_PRIVATE);

        //Added Elevation to Left Ruler
        LinearLayout leftRulerLinearLayout = (LinearLayout) findViewById(R.id.left_ruler);
        // Elevation 40 draws the left ruler above the scrolling table with a shadow.
        ViewCompat.setElevation(leftRulerLinearLayout, 40);

        //noinspection WrongConstant
        rowCountingGrid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);

        //one column for the row numbers
        rowCountingGrid.setColumnCount(1);
        //eight rows
        rowCountingGrid.setRowCount(8);
        //noinspection WrongConstant
        columnCountingGrid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);

        //eighteen columns determined from table of periodic table
        columnCountingGrid.setColumnCount(18);
        //one row for the column numbers
        columnCountingGrid.setRowCount(1);

        //convert values to density independent pixels for different phone types
        float ROW_COUNTER_HEIGHT_DP = 22;
        // Column labels are as wide as the element cells, from the same size preference, so each
        // number sits over its column; row labels swap the dimensions, matching cell height with a
        // 22 dp width.
        float ROW_COUNTER_WIDTH_DP = preferences.getInt("size", 55);
        float CELL_MARGIN_DP = 1;
        float ROW_COUNTER_HEIGHT_PX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_COUNTER_HEIGHT_DP, getResources().getDisplayMetrics());
        float ROW_COUNTER_WIDTH_PX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_COUNTER_WIDTH_DP, getResources().getDisplayMetrics());
        float CELL_MARGIN_PX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_MARGIN_DP, getResources().getDisplayMetrics());

        //generates numbers iterator
        for (int j = 0; j < 18; j++) {

            GridLayout.LayoutParams columnLayoutParams = new GridLayout.LayoutParams();
            columnLayoutParams.height = (int) ROW_COUNTER_HEIGHT_PX;
            columnLayoutParams.width = (int) ROW_COUNTER_WIDTH_PX;
            columnLayoutParams.setGravity(Gravity.CENTER);
            columnLayoutParams.columnSpec = GridLayout.spec(j);
            columnLayoutParams.rowSpec = GridLayout.spec(0);
            // A 1 dp gap follows every column label but the last, like the gap between cells.
            if (j != 17) {
                columnLayoutParams.rightMargin = (int) CELL_MARGIN_PX;
            }

            TextView toBeUpdatedColumnCount = new TextView(this);
            toBeUpdatedColumnCount.setText("" + (j + 1));

            toBeUpdatedColumnCount.setShadowLayer(2, 4, 3, Color.BLACK);
            toBeUpdatedColumnCount.setGravity(Gravity.CENTER);
            toBeUpdatedColumnCount.setTextColor(Color.WHITE);
            toBeUpdatedColumnCount.setTextSize(14);
            toBeUpdatedColumnCount.setLayoutParams(columnLayoutParams);
            columnCountingGrid.addView(toBeUpdatedColumnCount, j);

            // Row labels are numbered 1 to 7; the eighth row declared on the ruler grid is left
            // empty.
            if (j < 7) {
                GridLayout.LayoutParams rowLayoutParams = new GridLayout.LayoutParams();
                rowLayoutParams.height = (int) ROW_COUNTER_WIDTH_PX;
                rowLayoutParams.width = (int) ROW_COUNTER_HEIGHT_PX;
                rowLayoutParams.setGravity(Gravity.CENTER);
                rowLayoutParams.columnSpec = GridLayout.spec(0);
                rowLayoutParams.rowSpec = GridLayout.spec(j);
                if (j != 0) {
                    rowLayoutParams.topMargin = (int) CELL_MARGIN_PX;
                }

                TextView toBeUpdatedRowCount = new TextView(this);
                toBeUpdatedRowCount.setText("" + (j + 1));

                toBeUpdatedRowCount.setShadowLayer(2, 4, 3, Color.BLACK);
                toBeUpdatedRowCount.setGravity(Gravity.CENTER);
                toBeUpdatedRowCount.setTextColor(Color.WHITE);
                toBeUpdatedRowCount.setTextSize(14);
                toBeUpdatedRowCount.setLayoutParams(rowLayoutParams);
                rowCountingGrid.addView(toBeUpdatedRowCount, j);
            }

        }


    }

    //creation of electronegativity table
    private void electroNegativityTable(int i) {
        //firebase analytics
        firebaseAnalyticsLogInformation("8", "electro_negativity_table", "electro_negativity_table_button");
        //TextView for showing the negativity scale name
        TextView scaleName = (TextView) findViewById(R.id.scale_name);
        // The scale label and bar are set on every call; buildGridLayout calls this once per
        // element.
        scaleName.setText("Pauling" + "  Scale");

        //Text view for showing the numbers
        TextView scaleNumber = (TextView) findViewById(R.id.scale_numbers);
        // The labels 0 to 5 line up with the gradient below: its stops are k × 5/14 for k = 0 to
        // 5, which equals k / 2.8, the factor each cell's colour uses. An electronegativity of 1.5
        // gives about 0.54, halfway between stops 1 and 2.
        scaleNumber.setText("   0     1     2     3     4     5 ");
        //blue = #2196F3, brightness scaled by electronegativity / 2.8
        mElementsArrayList.get(i).updateColor(modifyBrightness(Color.parseColor("#2196F3"), (Float.parseFloat(mElementsArrayList.get(i).getElectroNegativity())) / 2.8f));

        //making the drawable visible
        LinearLayout scaleOfNegativityParent = (LinearLayout) findViewById(R.id.scale_parent);
        scaleOfNegativityParent.setVisibility(View.VISIBLE);

        //creation of colors via gradient drawable
        GradientDrawable gradientDrawableColor = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#" + modifyBrightness(Color.parseColor("#2196F3"), 0 / 14f)), Color.parseColor("#" + modifyBrightness(Color.parseColor("#2196F3"), 5 / 14f)), Color.parseColor("#" + modifyBrightness(Color.parseColor("#2196F3"), 10 / 14f)), Color.parseColor("#" + modifyBrightness(Color.parseColor("#2196F3"), 15 / 14f)), Color.parseColor("#" + modifyBrightness(Color.parseColor("#2196F3"), 20 / 14f)), Color.parseColor("#" + modifyBrightness(Color.parseColor("#2196F3"), 25 / 14f))});
        gradientDrawableColor.setCornerRadius(10.0f);

        //setting the background of the drawable
        View scaleOfNegativity = findViewById(R.id.scale_of_negativity);
        scaleOfNegativity.setBackground(gradientDrawableColor);
    }

    //creation of the density table
    private void densityTable(int i) {
        //analytics
        firebaseAnalyticsLogInformation("9", "density_table", "density_table_button");
        //TextView for showing the density scale name
        TextView scaleName = (TextView) findViewById(R.id.scale_name);
        //scale is g/cm^3 so the exponent must be added
        scaleName.setText(Html.fromHtml("Density Scale g/cm<sup><small>3</sup></small>"));

        //Text view for showing the numbers
        TextView scaleNumber = (TextView) findViewById(R.id.scale_numbers);
        // Stops at 0, 10, … 50 divided by 20.8 (52 / 2.5) use the cells' own factor, so each stop
        // sits under its label: density 15 gives about 0.72, halfway between the 10 and 20 stops.
        scaleNumber.setText("  0   10   20   30   40   50");
        //red, brightness scaled by density / 20.8
        mElementsArrayList.get(i).updateColor(modifyBrightness(Color.RED, (Float.parseFloat(mElementsArrayList.get(i).getDensity())) / (52f / 2.5f)));

        //making the drawable visible
        LinearLayout scaleOfNegativityParent = (LinearLayout) findViewById(R.id.scale_parent);
        scaleOfNegativityParent.setVisibility(View.VISIBLE);

        //creation of colors via gradient drawable
        GradientDrawable gradientDrawableColor = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#" + modifyBrightness(Color.RED, 0 / (52f / 2.5f))), Color.parseColor("#" + modifyBrightness(Color.RED, 10 / (52f / 2.5f))), Color.parseColor("#" + modifyBrightness(Color.RED, 20 / (52f / 2.5f))), Color.parseColor("#" + modifyBrightness(Color.RED, 30 / (52f / 2.5f))), Color.parseColor("#" + modifyBrightness(Color.RED, 40 / (52f / 2.5f))), Color.parseColor("#" + modifyBrightness(Color.RED, 50 / (52f / 2.5f)))});
        gradientDrawableColor.setCornerRadius(10.0f);

        //setting the background of the drawable
        View scaleOfNegativity = findViewById(R.id.scale_of_negativity);
        scaleOfNegativity.setBackground(gradientDrawableColor);

    }

    /**
     * build grid layout
     */
    private void buildGridLayout() {
        //build elements
        DataSets elementDataSet = new DataSets();
        // Rebuilding the grid starts a fresh list, so the drawer's list keeps one row per element.
        mElementsArrayList.clear();
        //list of elements is populated here
        for (int i = 0; i < 118; i++) {
            // Each Elements takes index i of every parallel DataSets array, so all the arrays must
            // hold 118 entries in the same order.
            Elements element = new Elements(elementDataSet.atomicNumbers[i], elementDataSet.elementSymbol[i], elementDataSet.elementName[i], elementDataSet.atomicMass[i], elementDataSet.groupBlock[i], elementDataSet.electroNegativity[i], elementDataSet.oxidationNumbers[i], elementDataSet.colorCode[i], elementDataSet.history[i], elementDataSet.imageLink[i], elementDataSet.density[i], elementDataSet.electronConfiguration[i], elementDataSet.yearOfDiscovery[i], elementDataSet.elementState[i], elementDataSet.meltingPoint[i], elementDataSet.boilingPoint[i], elementDataSet.appearance[i], elementDataSet.crystalStructure[i], elementDataSet.fullElectronConfig[i], elementDataSet.youtubeLink[i]);
            mElementsArrayList.add(element);
            namesOfElements[i] = mElementsArrayList.get(i).getElementName();

            //Table has any mode beside the standard mode
            if (!(preferences.getString("theme", "Standard").equals("Standard"))) {
                //apply the theme color stored for the group block
                mElementsArrayList.get(i).updateColor(preferences.getString(mElementsArrayList.get(i).getGroupBlock(), "FF5722"));
                //Creation of electronegativity table
                if (preferences.getString("theme", "Standard").equals("ElectroNegativity")) {
                    // These two themes replace the group colour just set with a shade from the
                    // element's own value.
                    electroNegativityTable(i);
                } else if (preferences.getString("theme", "Standard").equals("Density Table")) {
                    densityTable(i);

                }

            }
        }

        //updates legend
        findViewById(R.id.legend_nonmetal).setBackgroundColor(Color.parseColor("#" + mElementsArrayList.get(0).getColor()));
        // Each legend swatch, including the one above, copies the colour of one list entry from
        // its category, so the swatches follow whatever theme colours were applied above.
        findViewById(R.id.legend_noble).setBackgroundColor(Color.parseColor("#" + mElementsArrayList.get(1).getColor()));
        findViewById(R.id.legend_alkali_metal).setBackgroundColor(Color.parseColor("#" + mElementsArrayList.get(2).getColor()));
        findViewById(R.id.legend_alk_earth_metal).setBackgroundColor(Color.parseColor("#" + mElementsArrayList.get(3).getColor()));
        findViewById(R.id.legend_metalloid).setBackgroundColor(Color.parseColor("#" + mElementsArrayList.get(4).getColor()));
        findViewById(R.id.legend_halogen).setBackgroundColor(Color.parseColor("#" + mElementsArrayList.get(8).getColor()));
        findViewById(R.id.legend_metal).setBackgroundColor(Color.parseColor("#" + mElementsArrayList.get(12).getColor()));
        findViewById(R.id.legend_transition_metal).setBackgroundColor(Color.parseColor("#" + mElementsArrayList.get(21).getColor()));
        findViewById(R.id.legend_post_tr_metal).setBackgroundColor(Color.parseColor("#" + mElementsArrayList.get(114).getColor()));
        findViewById(R.id.legend_lanthanoid).setBackgroundColor(Color.parseColor("#" + mElementsArrayList.get(58).getColor()));
        findViewById(R.id.legend_actinoid).setBackgroundColor(Color.parseColor("#" + mElementsArrayList.get(92).getColor()));

        /*
        Legend is only displayed for the standard table type
         */
        legendLinear.setVisibility(View.GONE);
        // The legend shows only for table_type 0; the other table types hide it.
        if (preferences.getInt("table_type", 0) == 0) {
            legendLinear.setVisibility(View.VISIBLE);
        }

        // The view is looked up again on each rebuild; callers empty it with removeAllViews, and
        // the same GridLayout is refilled.
        gridLayout = (GridLayout) findViewById(R.id.periodic_table_layout);
        //noinspection WrongConstant
        gridLayout.setAlignmentMode(GridLayout.ALIGN_BOUNDS);

        //eighteen columns determined from table of periodic table
        gridLayout.setColumnCount(18);
        //nine rows determined from table
        gridLayout.setRowCount(9);

        //convert values to density independent pixels for different phone types
        float CELL_WIDTH_DP = preferences.getInt("size", 55);

        float CELL_MARGIN_DP = 1;
        // Cells are square, the size preference in dp (55 by default) as pixels, with a 1 dp gap
        // on the right and top.
        float CELL_WIDTH_PX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_WIDTH_DP, getResources().getDisplayMetrics());
        float CELL_MARGIN_PX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_MARGIN_DP, getResources().getDisplayMetrics());

        //current column and row counters
        int currentColumnCount = 0;
        int currentRowCount = 0;

        //index counter for the element to be added
        //null counter holds the child index the next element view is inserted at
        int elementIndexCounter = 0;
        int nullCounter = 0;
        //generates elements for each index
        for (int j = 0; j < 161; j++) {

            // The loop visits the 161 cells of the 18-wide grid in reading order; the two counters
            // track j / 18 as the row and j % 18 as the column.
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = (int) CELL_WIDTH_PX;
            layoutParams.height = (int) CELL_WIDTH_PX;

            //where the gap between the elements occurs
            layoutParams.rightMargin = layoutParams.topMargin = (int) CELL_MARGIN_PX;
            layoutParams.setGravity(Gravity.CENTER);

            //increment next row if necessary
            if (currentColumnCount == 18) {
                currentRowCount++;
                currentColumnCount = 0;
            }
            layoutParams.columnSpec = GridLayout.spec(currentColumnCount);
            layoutParams.rowSpec = GridLayout.spec(currentRowCount);

            //leave spaces and add the individual lanthanoids and actinoids
            if ((j >= 1) && (j <= 16)) {
                // Cells that stay empty reset nullCounter so that, after its increment, the next
                // element goes right after the last one added: the gaps in rows 0 to 2 leave it at
                // 1, 4 and 12.
                nullCounter = 0;
            } else if ((j >= 20) && (j <= 29)) {
                nullCounter = 3;
            } else if ((j >= 38) && (j <= 47)) {
                nullCounter = 11;
            } else if (j == 92) {
                // Cell 92, row 5 column 2, takes the "57-71" label, appended at the end of the
                // children. The element count jumps to list index 71, and nullCounter becomes 56
                // after the increment, so the rest of the row takes child indices 56 onward for
                // now.
                addTextViewToGrid(layoutParams, gridLayout, "57-71", CELL_WIDTH_PX);
                elementIndexCounter = 71;
                nullCounter = 55;
            } else if (j == 110) {
                // Cell 110, row 6 column 2, takes the "89-103" label the same way; the count jumps
                // to list index 103 and the rest of the row takes child indices 73 onward for now.
                addTextViewToGrid(layoutParams, gridLayout, "89-103", CELL_WIDTH_PX);
                elementIndexCounter = 103;
                nullCounter = 72;
            } else if ((j >= (54 + 72)) && (j <= (55 + 72))) {
                // Row 7's first two cells stay empty and reset the counters, so cells 128 to 142
                // insert entries 56 to 70 at children 56 to 70. Each insert shifts every later
                // child up by one, so entry 71, first placed at child 56, ends at child 71.
                elementIndexCounter = 56;
                nullCounter = 55;
            } else if ((j >= (72 + 71)) && (j <= 145)) {
                // Cells 143 to 145 likewise make cells 146 to 160 insert entries 88 to 102 at
                // children 88 to 102. After both passes child i shows entry i for all 118, and the
                // two labels sit at children 118 and 119.
                elementIndexCounter = 88;
                nullCounter = 87;
            } else {
                View elementPeriodicTableView;
                if (is_play_mode) {
                    // Play mode draws quiz-style cards and flips each one in: scaleX 1 to 0 over
                    // 300 ms, then 0 to 1 over 800 ms.
                    elementPeriodicTableView = getElementView(mElementsArrayList.get(elementIndexCounter), preferences.getInt("table_type", 0), quizType);
                    elementPeriodicTableView.setLayoutParams(layoutParams);
                    ObjectAnimator oa1 = ObjectAnimator.ofFloat(elementPeriodicTableView, "scaleX", 1f, 0f);
                    ObjectAnimator oa2 = ObjectAnimator.ofFloat(elementPeriodicTableView, "scaleX", 0f, 1f);
                    oa1.setInterpolator(new DecelerateInterpolator());
                    oa1.setDuration(300);
                    oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                    oa2.setDuration(800);
                    oa1.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            oa2.start();
                        }
                    });
                    oa1.start();
                } else {
                    elementPeriodicTableView = getElementView(mElementsArrayList.get(elementIndexCounter), preferences.getInt("table_type", 0), 0);
                    elementPeriodicTableView.setLayoutParams(layoutParams);
                }
                // Inserting at nullCounter rather than appending is what puts entry i at child i.
                gridLayout.addView(elementPeriodicTableView, nullCounter);
                elementIndexCounter++;
            }

            currentColumnCount++;
            nullCounter++;
        }
        // A tap on the grid outside any cell cancels a pending pick and stops the pulses.
        gridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                counter = 0;
                gridLayout.getChildAt(positionsOfElements[0]).clearAnimation();
                polyatomicGrid.getChildAt(positionOfPolyatoms[0]).clearAnimation();
            }
        });
    }


    /**
     * @param position index of the polyatomic ion
     * @return View of the polyatomic ion
     */
    private View getPolyatomicView(int position) {
        //creates a new view of a polyatomic ion
        PolyatomicIons ion = mPolyatomicArrayList.get(position);

        // Inflated without a parent; buildPolyatomicGrid sets its layout params.
        View view = LayoutInflater.from(this).inflate(R.layout.polyatomic_layout, null);

        TextView ionSymbol = (TextView) view.findViewById(R.id.polyatomic_symbol);
        TextView ionName = (TextView) view.findViewById(R.id.polyatomic_name);
        TextView ionCharge = (TextView) view.findViewById(R.id.polyatomic_charge);

        //html tags used for the elements which have subscripts
        ionSymbol.setText(Html.fromHtml(ion.getHtmlSymbol()));
        ionName.setText(ion.getIonName());
        ionCharge.setText(ion.getIonCharge());
        //background color depends on the charge of the ion
        RelativeLayout ionLayout = (RelativeLayout) view.findViewById(R.id.polyatomic_background);
        // The background follows the charge text: "1", "-1", "-2" and "-3" each get a colour, and
        // any other charge keeps the layout's own background.
        switch (ion.getIonCharge()) {
            case "1":
                ionLayout.setBackgroundColor(Color.parseColor("#EB3D00"));
                break;
            case "-1":
                ionLayout.setBackgroundColor(Color.parseColor("#181D3A"));
                break;
            case "-2":
                ionLayout.setBackgroundColor(Color.parseColor("#204260"));
                break;
            case "-3":
                ionLayout.setBackgroundColor(Color.parseColor("#5C2751"));
                break;
            default:
                break;

        }
        return view;
    }

    /**
     * @param selectedElement Elements to convert into individual view
     * @param tableType       standard: 0, electronegativity: 1, density: 2
     * @param quizType        full view: 0 or 4, symbol: 1, atomic number: 2, atomic mass: 3, electron config: -1
     * @return the view of the element
     */
    private View getElementView(Elements selectedElement, int tableType, int quizType) {
        //changes the resources used for each element view
        View view = LayoutInflater.from(this).inflate(R.layout.element_layout, null);
        TextView elementSymbol = (TextView) view.findViewById(R.id.element_symbol);
        TextView elementNumber = (TextView) view.findViewById(R.id.atomic_number);
        TextView elementAtomicMass = (TextView) view.findViewById(R.id.atomic_mass);
        TextView elementName = (TextView) view.findViewById(R.id.atomic_name);
        LinearLayout backgroundRoundedCorners = (LinearLayout) view.findViewById(R.id.view_element_background);
        // Colours are stored as hex without "#", so it is added here.
        backgroundRoundedCorners.setBackgroundColor(Color.parseColor("#" + selectedElement.getColor()));
        if (tableType == 0) {
            // Quiz types 1 to 3 and −1 show a single value in the symbol slot and blank the rest.
            // Types 0 and 4 both show the full card, so an electron-configuration game shows whole
            // cards while asking by configuration.
            if (quizType == 0 || quizType == 4) {
                elementSymbol.setText(selectedElement.getElementSymbol());
                elementAtomicMass.setText(selectedElement.getAtomicMass());
                elementNumber.setText(selectedElement.getAtomicNumber());
                elementName.setText(selectedElement.getElementName());
            } else if (quizType == 1) {
                elementSymbol.setText(selectedElement.getElementSymbol());
                elementName.setText("");
                elementAtomicMass.setText("");
                elementNumber.setText("");
            } else if (quizType == 2) {
                elementSymbol.setText(selectedElement.getAtomicNumber());
                elementName.setText("");
                elementAtomicMass.setText("");
                elementNumber.setText("");
            } else if (quizType == 3) {
                // The mass is shown to two decimals in a 16 sp font: "12.011" becomes "12.01".
                DecimalFormat df = new DecimalFormat("0.00");
                elementSymbol.setTextSize(16);
                elementSymbol.setText(df.format(Double.parseDouble(selectedElement.getAtomicMass())));
                elementName.setText("");
                elementAtomicMass.setText("");
                elementNumber.setText("");
            } else if (quizType == -1) {
                elementSymbol.setTextSize(12);
                elementSymbol.setText(Html.fromHtml(selectedElement.getFullElectronConfiguration()));
                elementName.setText("");
                elementAtomicMass.setText("");
                elementNumber.setText("");

            }
            //builds electronegativity table
        } else if (tableType == 1) {
            elementSymbol.setText(selectedElement.getElementSymbol());
            elementAtomicMass.setText("");
            elementName.setText(selectedElement.getElementName());
            elementNumber.setText(selectedElement.getElectroNegativity());
            // The coloured block is resized to electronegativity × width / 4 px, computed as × 10
            // then integer / 40: at 165 px wide, 2.0 gives 82 px high.
            float CELL_WIDTH_PX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, preferences.getInt("size", 55), getResources().getDisplayMetrics());
            //noinspection SuspiciousNameCombination
            RelativeLayout.LayoutParams electroNegativeLayoutParams = new RelativeLayout.LayoutParams((int) CELL_WIDTH_PX, ((int) ((Float.parseFloat(selectedElement.getElectroNegativity())) * 10.0f * CELL_WIDTH_PX)) / 40);
            backgroundRoundedCorners.setLayoutParams(electroNegativeLayoutParams);
            //density table
        } else if (tableType == 2) {
            elementSymbol.setText(selectedElement.getElementSymbol());
            elementAtomicMass.setText("");
            elementName.setText(selectedElement.getElementName());
            // Density is shown with four decimals and no forced leading zero: "0.0899" shows as
            // ".0899".
            DecimalFormat decimalFormat = new DecimalFormat("#.0000");
            elementNumber.setText(decimalFormat.format(Double.parseDouble(selectedElement.getDensity())));
            // The block height is density × width / 41 px, integer-divided: at 165 px wide,
            // density 20.5 gives 82 px.
            float CELL_WIDTH_PX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, preferences.getInt("size", 55), getResources().getDisplayMetrics());
            //noinspection SuspiciousNameCombination
            RelativeLayout.LayoutParams densityLayoutParams = new RelativeLayout.LayoutParams((int) CELL_WIDTH_PX, ((int) ((Float.parseFloat(selectedElement.getDensity())) * CELL_WIDTH_PX)) / 41);
            backgroundRoundedCorners.setLayoutParams(densityLayoutParams);
        }
        setUpListView();
        return view;
    }


    //method used to add text views not associated with an element
    private void addTextViewToGrid(GridLayout.LayoutParams layoutParams, GridLayout gridLayout, String text, float WIDTH) {

        // Wraps a label in a LinearLayout that takes the cell's layout params, with text size in
        // sp set to the cell's pixel width / 18, so 165 px gives about 9.2. It is appended without
        // an index, and buildGridLayout's later inserts push both labels past the element
        // children.
        LinearLayout linearLayoutLanthanoidActinoidTextView = new LinearLayout(this);
        linearLayoutLanthanoidActinoidTextView.setLayoutParams(layoutParams);
        TextView lanAc = new TextView(this);
        lanAc.setPadding(8, 8, 0, 0);
        lanAc.setTextColor(Color.WHITE);
        //allows for resizing of text to fit large numbers
        lanAc.setTextSize(WIDTH / 18);
        lanAc.setText(text);
        lanAc.setShadowLayer(2, 2, 1, Color.BLACK);
        linearLayoutLanthanoidActinoidTextView.addView(lanAc);
        gridLayout.addView(linearLayoutLanthanoidActinoidTextView);

    }


}
