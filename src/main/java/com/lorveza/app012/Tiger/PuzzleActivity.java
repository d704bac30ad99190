/*
 * Runs the puzzle screen. onCreate reads the configuration and saved progress, wires the toolbar
 * buttons to listener classes that share this activity's package-private fields, and posts
 * StartLevelTask so that the first loadLevel runs after layout. loadLevel resets the per-level
 * counters, builds a square PuzzleBoard for the level, gives it to JigsawView together with the
 * level picture, and plays the slide animations. A daemon Timer is started on the first load;
 * TimerHandler advances elapsedSeconds only while paused is false and the board is unsolved.
 * Lifecycle callbacks and the exit dialog toggle paused, and onStop saves progress.
 */
package com.lorveza.app012.Tiger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.txzh.AdManager.AdHub;
import com.txzh.AdManager.AdSite;
import com.txzh.AdManager.AppItem;
import com.txzh.puzzle.model.GalleryItem;
import com.txzh.puzzle.model.GameState;
import com.txzh.util.image.BitmapLoader;
import com.umeng.a.a_2;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class PuzzleActivity extends Activity {
    /**
     * Replaced in onCreate by GameConfig.loadGame and saved in onStop and after each solve.
     * currentLevel is 1-based. maxLevel is the highest level the picker accepts, and onSolved
     * raises it.
     */
    GameState progress = new GameState();

    /**
     * Gallery entries in level order. Level n uses index n - 1, both for its picture path and for
     * its caption.
     */
    List<GalleryItem> levels;

    /**
     * Board model for the current level. loadLevel replaces it with a fresh square board on each
     * load.
     */
    PuzzleBoard pieceGrid;

    /**
     * Draws the board and reports pick-ups, moves, steps and the solve to PuzzleStateListener.
     * onCreate sizes it as a square whose side is the screen width.
     */
    JigsawView jigsawView;

    /**
     * Parent of jigsawView. loadLevel animates this container rather than the view, so the whole
     * board slides.
     */
    RelativeLayout puzzleContainer;

    /**
     * Filled in onCreate. The width hides the toolbar on narrow screens and sets the side of the
     * board view.
     */
    private DisplayMetrics metrics = new DisplayMetrics();

    /**
     * SoundPool IDs loaded in onCreate and played by PuzzleStateListener: move on a pick-up, tap
     * on each state change, complete on a solve.
     */
    int moveSoundId;
    // 完成拼图时发出的声音
    int completeSoundId;
    int tapSoundId;

    SoundPool soundPool;

    /**
     * Used as both the left and the right play volume. It is re-read through VolumeUtils after
     * each volume key press.
     */
    int volume;

    AudioManager audioManager;

    // 已经使用的提示数量
    int hintsUsed = 0;
    // 是否暂停计时
    boolean paused = false;

    private RelativeLayout topBar;

    /**
     * Result panel with the score, moves and time. loadLevel hides it, and onSolved makes it
     * visible 300 ms after a solve.
     */
    LinearLayout hintPanel;

    private LinearLayout adContainer, sideBar, bottomBar;

    /**
     * onSolved sets its tag to "down" and its image to the up arrow; its clicks go to
     * PanelToggleListener.
     */
    ImageButton menuButton;

    Vibrator vibrator;

    /**
     * Shows "current/total", for example 3/50, and opens the level picker when clicked.
     */
    Button levelButton;

    /**
     * Shows the move count (onSolved, onStepChanged). loadLevel passes 0 to clear it.
     */
    void showMoveCount(int moves) {
        TextView levelTextView = (TextView) findViewById(R.id.txtLevelNumber);
        levelTextView.setText("" + moves);
    }

    // 置中显示短暂提示信息
    static void showMessage(PuzzleActivity activity, String message) {
        // Delegates to the static helper in PicGallery, so both screens show messages the same
        // way.
        PicGallery.showMessage(activity, message);
    }

    // 载入指定关卡并播放切换动画，isFirstLoad 为 true 时不播放旧关卡移出的动画
    void loadLevel(int level, boolean isFirstLoad, GradientDrawable.Orientation direction) {
        // The per-level counters restart first, so switching levels mid-play clears the clock, the
        // hints and the move display.
        elapsedSeconds = 0;
        hintsUsed = 0;
        showMoveCount(0);
        levelButton.setText(level + "/"
                + GameConfig.getLevelCount());
        // Only the first load schedules the task, with the first tick after 1 s and then one tick
        // every 1 s. A TimerTask cannot be scheduled twice, so later loads keep the running tick
        // and rely on elapsedSeconds having been reset above.
        if (!timerStarted) {
            timer.schedule(tickTask, 1000, 1000);
            timerStarted = true;
        }
        // The board is always square: the size is used as both rows and columns.
        int size = GameConfig.getBoardSize(level);
        pieceGrid = new PuzzleBoard(size, size);

        // The level is 1-based; a level outside the list makes levels.get throw.
        Bitmap bmp = BitmapLoader.load(this, levels.get(level - 1).path);
        jigsawView.setImage(bmp);
        jigsawView.setPuzzle(pieceGrid);
        jigsawView.redraw();

        // On a switch the container first slides out over 350 ms with acceleration. RIGHT_LEFT
        // moves it one parent width to the left (0 to -1), and any other direction moves it one
        // width to the right (0 to 1).
        if (!isFirstLoad) {
            if (direction == GradientDrawable.Orientation.RIGHT_LEFT) {
                Animation anim = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0F,
                        Animation.RELATIVE_TO_PARENT, -1F,
                        Animation.RELATIVE_TO_PARENT, 0.0F,
                        Animation.RELATIVE_TO_PARENT, 0.0F);
                anim.setDuration(350);
                anim.setInterpolator(new AccelerateInterpolator());
                puzzleContainer
                        .startAnimation(anim);
            } else {
                Animation anim = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0F,
                        Animation.RELATIVE_TO_PARENT, 1f,
                        Animation.RELATIVE_TO_PARENT, 0.0F,
                        Animation.RELATIVE_TO_PARENT, 0.0F);
                anim.setDuration(350);
                anim.setInterpolator(new AccelerateInterpolator());
                puzzleContainer
                        .startAnimation(anim);
            }
            System.gc();
        }

        // Hides the result panel left over from a previous solve.
        hintPanel.setVisibility(View.GONE);

        // The incoming slide runs on every load, including the first. RIGHT_LEFT enters from one
        // width to the right (1 to 0) and other directions from one width to the left (-1 to 0).
        // startAnimation replaces any animation set on the container just above.
        if (direction == GradientDrawable.Orientation.RIGHT_LEFT) {
            // 从右向左呈现新关卡
            Animation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 1f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0.0F,
                    Animation.RELATIVE_TO_PARENT, 0.0F);
            anim.setDuration(350);
            anim.setInterpolator(new AccelerateInterpolator());
            puzzleContainer
                    .startAnimation(anim);
        } else {
            // 由左到右呈现新关卡
            Animation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, -1f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0.0F,
                    Animation.RELATIVE_TO_PARENT, 0.0F);
            anim.setDuration(350);
            anim.setInterpolator(new AccelerateInterpolator());
            puzzleContainer
                    .startAnimation(anim);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        GameConfig.initialize(this);
        this.levels = GameConfig.getLevels();

        this.setContentView(R.layout.game);

        audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        hintPanel = (LinearLayout) findViewById(R.id.hintPanel);
        puzzleContainer = (RelativeLayout) findViewById(R.id.puzzleContainer);
        topBar = (RelativeLayout) findViewById(R.id.topBar);
        adContainer = (LinearLayout) findViewById(R.id.adContainer);
        bottomBar = (LinearLayout) findViewById(R.id.bottomBar);
        sideBar = (LinearLayout) findViewById(R.id.sideBar);

        // Screens narrower than 480 px hide the llToolbar row.
        if (metrics.widthPixels < 480) {
            findViewById(R.id.llToolbar).setVisibility(View.GONE);
        }

        // 初始化Context为Activity
        try {
            // Calls initialize again only while AppContext holds no Context. Any exception is
            // logged, and startup continues.
            if (AppContext.getContext() == null)
                GameConfig.initialize(this);
        } catch (Exception e) {
            Log.e("PuzzleActivity", "Context is null!", e);
        }

        // Saved progress replaces the default GameState before the launch extra is applied, so a
        // "level" extra overrides the saved current level.
        this.progress = GameConfig.loadGame();

        // The extra is honoured only on a fresh start. After the activity is recreated, the loaded
        // progress decides the level.
        if (savedInstanceState == null) {
            Bundle extra = getIntent().getExtras();
            if (extra != null && extra.containsKey("level")) {
                int level = extra.getInt("level");
                this.progress.currentLevel = level;
            }
        }

        // 载入广告
        if (GameConfig.isPromoActive()) {
            // When no ad order exists for this site, an AdMob banner is added if GameConfig allows
            // it. Otherwise AdHub fills the ad container.
            if (AdHub.getAdSiteOrder(AdSite.Puzzle) == null) {
                if (GameConfig.useAdmob()) {
                    AdView admobView = new AdView(this, AdSize.BANNER,
                            GameConfig.getAdmobId());
                    adContainer.addView(admobView);
                    admobView.loadAd(new AdRequest());
                }
            } else {
                (new AdHub(AdSite.Puzzle)).ShowAd(this, (LinearLayout) findViewById(R.id.adContainer));
            }
        }

        // Sounds use the music stream, which is the same stream the volume keys adjust in
        // onKeyDown.
        soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
        volume = VolumeUtils.getVolume(this);
        // load returns each ID at once and decodes the sound in the background.
        completeSoundId = soundPool.load(this, R.raw.complete, 1);
        tapSoundId = soundPool.load(this, R.raw.tap, 1);

        moveSoundId = soundPool.load(this,
                R.raw.move, 1);

        // Each button gets its own listener holding this activity. The bottom ibNext reshuffles
        // the board, while btnNext goes to the next level.
        menuButton = (ImageButton) findViewById(R.id.menuToggle);
		menuButton.setOnClickListener(new PanelToggleListener(this));
		findViewById(R.id.btnShare)
				.setOnClickListener(new ShareListener(this));
		findViewById(R.id.btnWallpaper)
				.setOnClickListener(new PuzzleWallpaperListener(this));
		findViewById(R.id.btnNext)
				.setOnClickListener(new NextLevelListener(this));
		findViewById(R.id.btnSave)
				.setOnClickListener(new SaveImageListener(this));
		findViewById(R.id.btnPause)
				.setOnClickListener(new PauseClickListener(this));
		findViewById(R.id.btnMenu)
				.setOnClickListener(new ToolbarClickListener(this));
		findViewById(R.id.ibPrev)
				.setOnClickListener(new PrevLevelListener(this));
		findViewById(R.id.ibHint)
				.setOnClickListener(new HintClickListener(this));
		findViewById(R.id.ibNext)
				.setOnClickListener(new ReshuffleListener(this));

        levelButton = (Button) findViewById(R.id.btnNumber);
        levelButton.setOnClickListener(new LevelSelectListener(this));

        // The view is a square with the screen width as its side, matching the square PuzzleBoard
        // built in loadLevel.
        jigsawView = new JigsawView(this);
        jigsawView.setLayoutParams(new RelativeLayout.LayoutParams(
                metrics.widthPixels, metrics.widthPixels));
        PuzzleListener listener = new PuzzleStateListener(this);
        jigsawView.setListener(listener);
        puzzleContainer.addView(jigsawView);

        // Posted so the first load runs after layout. isFirstLoad is true, so there is no
        // outgoing slide.
        puzzleContainer.post(new StartLevelTask(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key opens the exit dialog. Repeats fall through to
        // the final return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The clock stops while the dialog is up. Cancelling the dialog or pressing its cancel
            // button clears paused again, and OK finishes the activity.
            paused = true;
            builder.setOnCancelListener(new CancelListener(this));

            List<AppItem> extendAppList = AdHub.getExtendAppList();
            Random rnd = new Random(System.currentTimeMillis());
            if (extendAppList != null && extendAppList.size() > 0) {
                // Math.abs then modulo gives an index in range. For example, a draw of -7 with 3
                // apps gives 7 % 3 = 1.
                int n = Math.abs(rnd.nextInt()) % extendAppList.size();
                // 给对话框加上推广应用ICON
                final String packageName = extendAppList.get(n).PackageName;
                final String extFileName = extendAppList.get(n).FileName;
                final String targetUrl = extendAppList.get(n).TargetUrl;

                // The promoted app's picture becomes the dialog's custom view, and the neutral
                // button opens that app through ExtendAppClickListener.
                Bitmap ad = AppUtils.loadBitmap(extFileName);
                ImageView extendApp = new ImageView(this);
                extendApp.setImageBitmap(ad);
                DisplayMetrics metric = new DisplayMetrics();
                this.getWindowManager().getDefaultDisplay().getMetrics(metric);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.weight = (int) (metric.widthPixels - 120 / metric.density);
                lp.height = (int) (metric.widthPixels - 120 / metric.density);
                extendApp.setLayoutParams(lp);

                builder.setView(extendApp);
                builder.setNeutralButton(R.string.menu_submit,
                        new ExtendAppClickListener(this, targetUrl,
                                packageName));
                builder.setMessage(this.getString(R.string.quit_message));
            } else {
                // Without promoted apps, the neutral button asks for a rating, except when
                // GameConfig.isSamsungChannel() is true; in that case only the quit message is
                // shown.
                if (!GameConfig.isSamsungChannel()) {
                    builder.setNeutralButton(R.string.button_rate,
                            new NoticeClickListener(this));
                    builder.setMessage(this
                            .getString(R.string.leave_rate_message));
                } else {
                    builder.setMessage(this.getString(R.string.quit_message));
                }
            }
            builder.setIcon(R.drawable.ic_icon);
            builder.setTitle(android.R.string.dialog_alert_title);
            builder.setPositiveButton(android.R.string.ok,
                    new ExitConfirmListener(this));
            builder.setNegativeButton(android.R.string.cancel,
                    new DismissListener(this));
            AlertDialog dlg = builder.create();
            dlg.show();
            return true;
        } else if (keyCode == android.view.KeyEvent.KEYCODE_VOLUME_DOWN) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE))
                    .adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_LOWER,
                            AudioManager.FLAG_SHOW_UI);
            // The volume key is consumed, and the cached volume is re-read so later sounds play at
            // the new level.
            volume = VolumeUtils.getVolume(this);
            return true;
        } else if (keyCode == android.view.KeyEvent.KEYCODE_VOLUME_UP) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE))
                    .adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_RAISE,
                            AudioManager.FLAG_SHOW_UI);
            volume = VolumeUtils.getVolume(this);
            return true;
        }

        // Any other key is reported as unhandled without calling super.onKeyDown.
        return false;
    }

    @Override
    public void onPause() {
        // Pausing stops the clock. The board view is paused only when
        // GameConfig.isSamsungChannel() is true.
        this.paused = true;
        if (GameConfig.isSamsungChannel()) {
            if (this.jigsawView != null) {
                this.jigsawView.pause();
            }
        }
        super.onPause();
        a_2.a(this);
    }

    @Override
    public void onRestart() {
        this.paused = false;
        super.onRestart();
    }

    @Override
    public void onResume() {
        // onStart, onRestart and onResume each clear paused, so the clock resumes as soon as the
        // screen returns.
        this.paused = false;
        super.onResume();
        a_2.b(this);
    }

    @Override
    public void onStart() {
        this.paused = false;
        super.onStart();
    }

    @Override
    public void onStop() {
        // Progress is saved on every stop. Together with the save in onSolved, this keeps the
        // stored current level and maxLevel up to date.
        GameConfig.saveGame(this.progress);
        this.paused = true;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The clock's thread and the loaded sounds are released with the screen.
        timer.cancel();
        soundPool.release();
        super.onDestroy();
    }

    // 定时更新用时
    Timer timer;

    /**
     * A single task instance lives as long as the activity, matching the single schedule call in
     * loadLevel.
     */
    TimerTask tickTask = new TickTask(this);
    // 进行中的关卡已用时间（秒）
    int elapsedSeconds;
    // 计时器是否已经开始
    boolean timerStarted = false;

    // 用于更新显示时间
    Handler timerHandler = new TimerHandler(this);

    {
        // The timer is a daemon, so its thread does not keep the process alive; onDestroy cancels
        // it.
        timer = new Timer(true);
    }
}
