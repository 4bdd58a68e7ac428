/*
 * Builds a non-cancellable, dimmed popup dialog entirely in code from either a configuration
 * response or a notice response, using bundled asset images scaled to the current screen. Each
 * constructor records display metrics, then createUI calls the getLayout helpers; every helper
 * branches first on which of the two data objects is non-null, and most also branch on whether
 * remaining_time is negative and on whether isTablet judges the device a tablet.
 * getLayoutDialogSpec must run before getLayoutTextSize, because it writes the shared scale field
 * that every text size is multiplied by. A non-negative remaining time gives the layout with a
 * one-second countdown, and a negative one gives the layout without a timer. Touching the button
 * runs the action chosen by the notice action code, and dismiss stops the countdown.
 */
package com.daldavel.module.activeuser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldavel.module.activeuser.ActiveUser.NoticeShowPopupCBWithData;
import com.daldavel.module.activeuser.ActiveUserNetwork.ReceivedConfigurationData;
import com.daldavel.module.activeuser.ActiveUserNetwork.ReceivedGetNoticeData;
import com.daldavel.module.util.Logger;
import com.daldavel.module.util.LoggerGroup;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each constructor passes exactly one data object and null for the other, and every helper tells
 * the two cases apart by testing recvGetNoticeData == null first and recvConfigurationData == null
 * second.
 */
public class ActiveUserUpdateDialog extends Dialog {
    /**
     * Callback run only by the button's action code 3, just before the dialog dismisses itself;
     * that is the only action that leaves the host activity running.
     */
    public interface OnFinishListener {
        public void onFinish();
    }
    /**
     * Null until setOnFinishListener is called, and both touch handlers check for null before
     * calling it, so setting no listener is allowed.
     */
    private OnFinishListener mlistener = null;
    public void setOnFinishListener(OnFinishListener listener) {
        mlistener= listener;
    }
    
    static private Context context = null;
    /**
     * Start values only; processSize overwrites both with the clamped window size while the
     * constructor runs.
     */
    private int width = 690;
    private int height = 690;
    
    /**
     * Views and bitmaps are filled in by createUI when the layout is built and stay referenced by
     * the dialog afterwards.
     */
    private ImageView ivArticleMain         = null;
    private ImageView ivBottomBtnNormal     = null;
    private ImageView ivBottomBtnClicked    = null;
    private ImageView ivTimer               = null;
    
    /**
     * Each bitmap is first decoded at asset size, then replaced by a copy scaled to the pixel size
     * from getLayoutDialogSpec.
     */
    private Bitmap articleMainImg = null;
    private Bitmap bottomBtnNormalImg = null;
    private Bitmap bottomBtnClickedImg = null;
    private Bitmap timerImg = null;
    
    /**
     * Design-pixel width and height of the phone layout with a timer; getLayoutDialogSpec adds a
     * per-screen extra of 0, 15 or 45 to the width before using it as the divisor for scale.
     */
    public static int originMaintenanceDlgWidthForPhone     = 560;
    public static int originMaintenanceDlgHeightForPhone    = 480;
    /**
     * Tablet sizes are final and used unchanged, with no per-screen extra added, unlike the phone
     * sizes above.
     */
    public static final int originMaintenanceDlgWidthForTablet     = 716;
    public static final int originMaintenanceDlgHeightForTablet    = 596;
    
    /**
     * Design-pixel size of the layout without a timer, used when remaining_time is negative.
     */
    public static int originUpdateDlgWidthForPhone     = 560;
    public static int originUpdateDlgHeightForPhone    = 370;
    public static final int originUpdateDlgWidthForTablet     = 716;
    public static final int originUpdateDlgHeightForTablet    = 476;
    
    /**
     * Ratio of real pixels to design pixels, written by getLayoutDialogSpec and read by
     * getLayoutTextSize; it stays 1.0 if text sizes are ever computed before the spec.
     */
    private float scale = 1.0f;
    
    /**
     * Filled from getMetrics in each constructor; getLayoutDialogSpec uses deviceWidth in portrait
     * and deviceHeight in landscape as the span the dialog must fit.
     */
    public int deviceWidth = 0;
    public int deviceHeight = 0;
    /**
     * Set in the constructors and compared in getLayoutDialogSpec against 1794 and 1080 pixels to
     * choose the extra design width for phones.
     */
    public int deviceAbsolWidth = 0;
    public int deviceAbsolHeight = 0;
    
    /**
     * Fraction of the span left as margin on each side, so it is doubled before use; for a 1080 px
     * wide phone in portrait, 1080 * 0.078125 * 2 = 168.75 px of margin leaves 911.25 px for the
     * dialog.
     */
    private float marginRatioWidthPortrait      = 0.078125f;
    private float marginRatioWidthLandscape     = 0.21875f;
    
    /**
     * Tablet margin fractions; in portrait a 1600 px span loses 1600 * 0.265625 * 2 = 850 px,
     * leaving 750 px.
     */
    private float marginRatioWidthPortrait_Tablet   = 0.265625f;
    private float marginRatioWidthLandscape_Tablet  = 0.32421875f;
    
    /**
     * Seconds left on the countdown; it is read and written only inside the runnable posted to the
     * UI thread and by the touch handler, both on the UI thread.
     */
    private int remain_second = 0;
    /**
     * Created only for the timer layout; dismiss cancels it so no more ticks are posted after the
     * dialog closes.
     */
    private Timer timer = null;
    
    private static Logger logger = LoggerGroup.createLogger("ActiveUser");
    
    /**
     * Builds the dialog for a configuration response; the notice constructor below differs only in
     * which data object it hands on.
     */
    public ActiveUserUpdateDialog(Activity activity, ReceivedConfigurationData recvConfigurationData, NoticeShowPopupCBWithData nspCallBack) {
        super(activity);
        
        // A window feature has to be requested before content is set, so this must stay ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel turned off, the back key and outside touches leave the dialog open, so the
        // button is the only way out.
        setCancelable(false);
        // The transparent window background lets only the drawn article and button images show,
        // with the dim layer behind them.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 0.8 darkens the activity behind the dialog strongly while it stays visible; the value
        // only takes effect with FLAG_DIM_BEHIND set above.
        lp.dimAmount=0.8f;
        getWindow().setAttributes(lp);
        
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics reports the size of the area available to the app, which is what the margin
        // ratios are applied to.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;
        
        DisplayMetrics dMet = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dMet);
        deviceAbsolWidth = displayMetrics.widthPixels;
        deviceAbsolHeight = displayMetrics.heightPixels;
        
        // processSize runs as an argument before createUI does, and createUI's helpers need the
        // metric fields set above, so this call must stay last.
        setContentView(createUI(activity, recvConfigurationData, null, processSize(activity), nspCallBack));
    }
    
    /**
     * Same setup as the configuration constructor, but passes the notice data and null for the
     * configuration data.
     */
    public ActiveUserUpdateDialog(Activity activity, ReceivedGetNoticeData recvGetNoticeData, NoticeShowPopupCBWithData nspCallBack) {
        super(activity);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount=0.8f;
        getWindow().setAttributes(lp);
        
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;
        
        DisplayMetrics dMet = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dMet);
        deviceAbsolWidth = displayMetrics.widthPixels;
        deviceAbsolHeight = displayMetrics.heightPixels;
        
        // Must stay after the metric fields are set, as in the other constructor.
        setContentView(createUI(activity, null, recvGetNoticeData, processSize(activity), nspCallBack));
    }
    
    /**
     * Returns the root view for setContentView; if an asset image cannot be opened, it logs and
     * returns an empty LinearLayout, so only the dimmed background appears and the dialog still
     * cannot be cancelled.
     */
    private View createUI(final Activity activity, final ReceivedConfigurationData recvConfigurationData, final ReceivedGetNoticeData recvGetNoticeData, WindowManager.LayoutParams dialogParams, final NoticeShowPopupCBWithData nspCallBack) {
        
        try {
            
            // Computed first because it stores scale, which getLayoutTextSize reads two lines
            // below.
            HashMap<String, Integer> layoutSpec = getLayoutDialogSpec(activity, recvConfigurationData, recvGetNoticeData);
            HashMap<String, Integer> layoutNumData = getLayoutNumData(recvConfigurationData, recvGetNoticeData);
            HashMap<String, String> layoutText      = getLayoutText(recvConfigurationData, recvGetNoticeData);
            HashMap<String, String> layoutImgPath   = getLayoutImgPath(activity, recvConfigurationData, recvGetNoticeData);
            HashMap<String, Integer> layoutTextSize = getLayoutTextSize(activity, recvConfigurationData, recvGetNoticeData);
            
            // dialogType is 0 when remaining_time is at least 0, so a remaining time of exactly 0
            // still gives the timer layout.
            if(layoutNumData.get("dialogType")==0) {
                // Seeds the countdown from the server value in seconds; the no-timer branch leaves
                // this field at 0.
                remain_second = layoutNumData.get("remainingTime");

                // 1. 전체 레이아웃 : 가로 꽉채우고 세로 꽉채우고, 레이아웃 정중앙에 배치
                LinearLayout llFirstLayer = new LinearLayout(activity);
                llFirstLayer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                llFirstLayer.setGravity(Gravity.CENTER);
                llFirstLayer.setBackgroundColor(Color.TRANSPARENT);
                llFirstLayer.setOrientation(LinearLayout.VERTICAL);

                // Two vertical stacks under the centred root: the first holds the article image
                // with its texts, the second holds the button, so the button sits directly below
                // the article.
                LinearLayout llSecondLayer1 = new LinearLayout(activity);
                llSecondLayer1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                llSecondLayer1.setOrientation(LinearLayout.VERTICAL);
                llFirstLayer.addView(llSecondLayer1);
                LinearLayout llSecondLayer2 = new LinearLayout(activity);
                llSecondLayer2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                llSecondLayer2.setOrientation(LinearLayout.VERTICAL);
                llFirstLayer.addView(llSecondLayer2);

                // RelativeLayouts let the texts be positioned on top of the image by margins
                // measured from its top-left corner.
                RelativeLayout rlThirdLayer1 = new RelativeLayout(activity);
                rlThirdLayer1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                llSecondLayer1.addView(rlThirdLayer1);

                RelativeLayout rlThirdLayer2 = new RelativeLayout(activity);
                rlThirdLayer2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                llSecondLayer2.addView(rlThirdLayer2);

                ///////// ivArticle_main
                ivArticleMain = new ImageView(activity);
                ivArticleMain.setTag("ivArticleMain");
                // The ids give the RelativeLayout rules something to refer to; 10001 is what the
                // button text aligns to.
                ivArticleMain.setId(10000);
                String articleMainImgPath = layoutImgPath.get("articleMain");
                articleMainImg = decodeAsset(activity, articleMainImgPath);
                // Example: on a 1080 x 1920 phone in portrait with the timer layout, scale is
                // 911.25 / 605 = about 1.5062, so the 560 x 398 design image becomes 843 x 599
                // pixels.
                articleMainImg = Bitmap.createScaledBitmap(articleMainImg, layoutSpec.get("AW"), layoutSpec.get("AH"), true);
                ivArticleMain.setImageBitmap(articleMainImg);
                rlThirdLayer1.addView(ivArticleMain);

                ///////// btn
                ivBottomBtnNormal = new ImageView(activity);
                ivBottomBtnNormal.setTag("ivBottomBtn");
                ivBottomBtnNormal.setId(10001);
                String bottomBtnNormalImgPath = layoutImgPath.get("btn");
                bottomBtnNormalImg = decodeAsset(activity, bottomBtnNormalImgPath);
                // With the same scale the 560 x 82 design button becomes 843 x 123 pixels; the
                // pressed image below uses the same size so the two overlap exactly.
                bottomBtnNormalImg = Bitmap.createScaledBitmap(bottomBtnNormalImg, layoutSpec.get("BBW"), layoutSpec.get("BBH"), true);
                ivBottomBtnNormal.setImageBitmap(bottomBtnNormalImg);
                rlThirdLayer2.addView(ivBottomBtnNormal);

                // Pinning the text to all four edges of the button image makes the text view
                // exactly the button's size, so its centred gravity puts the label in the middle
                // of the button.
                RelativeLayout.LayoutParams bottomBtnTextLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                bottomBtnTextLayout.addRule(RelativeLayout.ALIGN_TOP, ivBottomBtnNormal.getId());
                bottomBtnTextLayout.addRule(RelativeLayout.ALIGN_LEFT, ivBottomBtnNormal.getId());
                bottomBtnTextLayout.addRule(RelativeLayout.ALIGN_RIGHT, ivBottomBtnNormal.getId());
                bottomBtnTextLayout.addRule(RelativeLayout.ALIGN_BOTTOM, ivBottomBtnNormal.getId());

                TextView titleText            = new TextView(activity);
                TextView messageText          = new TextView(activity);

                // Left and right margins both come from the title's x table, so the title box is
                // centred within the image width; on the example phone that is 723 px wide with 60
                // px margins.
                RelativeLayout.LayoutParams titleTextLayout = new RelativeLayout.LayoutParams(layoutSpec.get("TTW"), LayoutParams.WRAP_CONTENT);
                titleTextLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                titleTextLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                titleTextLayout.setMargins(layoutSpec.get("TTLM"), layoutSpec.get("TTTM"), layoutSpec.get("TTRM"), 0);
                titleText.setLayoutParams(titleTextLayout);
                titleText.setText(layoutText.get("title"));
                titleText.setTextColor(Color.rgb(68, 68, 68));
                // COMPLEX_UNIT_PX uses the value as raw pixels, which is right here because
                // getLayoutTextSize has already multiplied by scale.
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutTextSize.get("title"));
                // FAKE_BOLD_TEXT_FLAG thickens the glyphs when drawing, so the title looks bold
                // without a bold typeface.
                titleText.setPaintFlags(titleText.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
                titleText.setGravity(Gravity.CENTER);
                rlThirdLayer1.addView(titleText);

                // The message box has a fixed height of MTH pixels; wrapping the text in a
                // ScrollView lets text longer than that scroll inside the box instead of spilling
                // over the button.
                RelativeLayout.LayoutParams messageTextLayout = new RelativeLayout.LayoutParams(layoutSpec.get("MTW"), layoutSpec.get("MTH"));
                messageTextLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                messageTextLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                messageTextLayout.setMargins(layoutSpec.get("MTLM"), layoutSpec.get("MTTM"), layoutSpec.get("MTRM"), 0);
                ScrollView messageTextScroll = new ScrollView(activity);
                messageTextScroll.setSmoothScrollingEnabled(true);
                messageTextScroll.setLayoutParams(messageTextLayout);
                messageText.setText(layoutText.get("message"));
                messageText.setTextColor(Color.rgb(68, 68, 68));
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutTextSize.get("message"));
                // Adds the scaled spacing value as extra pixels between lines, with a multiplier
                // of 1 so the normal line height is kept.
                messageText.setLineSpacing(layoutTextSize.get("spacing"), 1);
                messageTextScroll.addView(messageText);
                rlThirdLayer1.addView(messageTextScroll);

                // Declared final so the timer task's runnable can capture it and update it on
                // every tick.
                final TextView timerTextView  = new TextView(activity);
                timer = new Timer();
                // The task runs on the Timer's own background thread, so it only posts work to the
                // UI thread, where the view may be changed and remain_second is safely updated.
                TimerTask timerTask = new TimerTask() {
                    String temp = "";
                    @Override
                    public void run() {

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // At zero or below the field is clamped to 0, 00:00:00 is shown
                                // and the timer is stopped; the button handler then treats the
                                // remaining 0 as the signal to close without opening the URL.
                                if(remain_second <= 0){
                                    remain_second = 0;
                                    temp = calTime(remain_second);

                                    timerTextView.setText(temp);
                                    timer.cancel();
                                } else{
                                    // The value is decremented before it is shown, so with 90
                                    // seconds left the first tick, which runs at once, shows
                                    // 00:01:29.
                                    remain_second--;
                                    temp = calTime(remain_second);

                                    timerTextView.setText(temp);
                                }
                            }
                        });

                    }
                };
                // No initial delay and a 1000 ms period, so the text appears as soon as the dialog
                // is built and changes once a second.
                timer.schedule(timerTask, 0, 1000); // 타이머 실행...

                // The timer text is placed by margins inside the article image; on the example
                // phone its box is 301 px wide, 271 px from the left and 491 px from the top.
                RelativeLayout.LayoutParams timerTextLayout = new RelativeLayout.LayoutParams(layoutSpec.get("TW"), LayoutParams.WRAP_CONTENT);
                timerTextLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                timerTextLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                timerTextLayout.setMargins(layoutSpec.get("TLM"), layoutSpec.get("TTM"), layoutSpec.get("TRM"), 0);
                timerTextView.setLayoutParams(timerTextLayout);
                // Red, to set the countdown apart from the grey title and message.
                timerTextView.setTextColor(Color.rgb(216, 42, 42));
                timerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutTextSize.get("timer"));
                timerTextView.setGravity(Gravity.CENTER);

                rlThirdLayer1.addView(timerTextView);


                ///////// btn text
                final TextView bottomBtnText = new TextView(activity);
                bottomBtnText.setText(layoutText.get("btn"));
                bottomBtnText.setTextColor(Color.rgb(42, 132, 216));
                bottomBtnText.setGravity(Gravity.CENTER);
                bottomBtnText.setLayoutParams(bottomBtnTextLayout);
                rlThirdLayer2.addView(bottomBtnText);

                ///////// btn clicked
                ivBottomBtnClicked = new ImageView(activity);
                ivBottomBtnClicked.setTag("ivBottomBtnClicked");
                ivBottomBtnClicked.setId(10010);
                String bottomClickedImgPath = layoutImgPath.get("btnClicked");
                bottomBtnClickedImg = decodeAsset(activity, bottomClickedImgPath);
                bottomBtnClickedImg = Bitmap.createScaledBitmap(bottomBtnClickedImg, layoutSpec.get("BBW"), layoutSpec.get("BBH"), true);
                ivBottomBtnClicked.setImageBitmap(bottomBtnClickedImg);
                ivBottomBtnClicked.setVisibility(View.INVISIBLE);
                rlThirdLayer2.addView(ivBottomBtnClicked);

                // The action runs on ACTION_DOWN, as soon as the finger touches, not when it is
                // lifted.
                bottomBtnText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ivBottomBtnClicked.setVisibility(View.VISIBLE);

                                // Action codes: 1 opens the url, 11 opens a settings screen, 3
                                // closes only the dialog and notifies the callback and listener,
                                // and any other value closes the dialog and finishes the activity.
                                switch (layoutNumData.get("action")) {
                                    case 1:
                                        // In this branch dialogType is always 0, so only
                                        // remain_second matters: once the countdown has reached 0,
                                        // a tap finishes the activity without opening the url.
                                        if (layoutNumData.get("dialogType") == 0 && remain_second == 0) {
                                            dismiss();
                                            activity.finish();
                                        } else {
                                            // ACTION_VIEW with the url lets the system pick any
                                            // app that can show that address.
                                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(layoutText.get("url")));
                                            // FLAG_ACTIVITY_NEW_TASK starts the target in its own
                                            // task, so it stays open after this activity finishes
                                            // on the next lines.
                                            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            // A failed start, such as no app able to handle the
                                            // Intent, is only printed, and the dialog and activity
                                            // still close.
                                            try {
                                                activity.startActivity(marketIntent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            dismiss();
                                            activity.finish();
                                        }
                                        break;
                                    case 11:
                                        Intent settingIntent;
                                        // An empty or null url opens the general settings screen;
                                        // otherwise the url is passed as the data Uri of the app
                                        // details settings screen.
                                        if (TextUtils.isEmpty(layoutText.get("url")))
                                            settingIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                        else
                                            settingIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(layoutText.get("url")));
                                        settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        try {
                                            activity.startActivity(settingIntent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        dismiss();
                                        activity.finish();
                                        break;
                                    case 3:
                                        // The touch handler already runs on the UI thread, where
                                        // runOnUiThread runs the runnable at once, so the callback
                                        // fires before the listener and dismiss below.
                                        activity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (nspCallBack != null) {
                                                    nspCallBack.noticeShowPopupCBWithData(ActiveUser.POPUP_STATE.CLOSE);
                                                }
                                            }
                                        });
                                        // Code 3 is the only action that does not finish the
                                        // activity, so the caller keeps running after the dialog
                                        // closes.
                                        if(null != mlistener)
                                            mlistener.onFinish();
                                        dismiss();
                                        break;
                                    default:
                                        // Unknown action codes close both the dialog and the
                                        // activity.
                                        dismiss();
                                        activity.finish();
                                        break;
                                }
                                break;
                            // Lifting the finger hides the pressed image again; the action itself
                            // has already run on the down event.
                            case MotionEvent.ACTION_UP:
                                ivBottomBtnClicked.setVisibility(View.INVISIBLE);
                                break;
                        }
                        // Returning true consumes the down event, which is what makes the view
                        // receive the matching ACTION_UP that hides the pressed image.
                        return true;
                    }
                });
                return llFirstLayer;
            }
            else if(layoutNumData.get("dialogType")==1) {
                // 1. 전체 레이아웃 : 가로 꽉채우고 세로 꽉채우고, 레이아웃 정중앙에 배치
                LinearLayout llFirstLayer = new LinearLayout(activity);
                llFirstLayer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                llFirstLayer.setGravity(Gravity.CENTER);
                llFirstLayer.setBackgroundColor(Color.TRANSPARENT);
                llFirstLayer.setOrientation(LinearLayout.VERTICAL);

                LinearLayout llSecondLayer1 = new LinearLayout(activity);
                llSecondLayer1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                llSecondLayer1.setOrientation(LinearLayout.VERTICAL);
                llFirstLayer.addView(llSecondLayer1);
                LinearLayout llSecondLayer2 = new LinearLayout(activity);
                llSecondLayer2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                llSecondLayer2.setOrientation(LinearLayout.VERTICAL);
                llFirstLayer.addView(llSecondLayer2);

                RelativeLayout rlThirdLayer1 = new RelativeLayout(activity);
                rlThirdLayer1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                llSecondLayer1.addView(rlThirdLayer1);

                RelativeLayout rlThirdLayer2 = new RelativeLayout(activity);
                rlThirdLayer2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                llSecondLayer2.addView(rlThirdLayer2);

                ///////// ivArticle_main
                ivArticleMain = new ImageView(activity);
                ivArticleMain.setTag("ivArticleMain");
                ivArticleMain.setId(10000);
                String articleMainImgPath = layoutImgPath.get("articleMain");
                articleMainImg = decodeAsset(activity, articleMainImgPath);
                // Uses row 1 of the size tables, so on a phone the design image is 560 x 288
                // instead of 560 x 398.
                articleMainImg = Bitmap.createScaledBitmap(articleMainImg, layoutSpec.get("AW"), layoutSpec.get("AH"), true);
                ivArticleMain.setImageBitmap(articleMainImg);
                rlThirdLayer1.addView(ivArticleMain);

                ///////// btn
                ivBottomBtnNormal = new ImageView(activity);
                ivBottomBtnNormal.setTag("ivBottomBtn");
                ivBottomBtnNormal.setId(10001);
                String bottomBtnNormalImgPath = layoutImgPath.get("btn");
                bottomBtnNormalImg = decodeAsset(activity, bottomBtnNormalImgPath);
                bottomBtnNormalImg = Bitmap.createScaledBitmap(bottomBtnNormalImg, layoutSpec.get("BBW"), layoutSpec.get("BBH"), true);
                ivBottomBtnNormal.setImageBitmap(bottomBtnNormalImg);
                rlThirdLayer2.addView(ivBottomBtnNormal);

                RelativeLayout.LayoutParams bottomBtnTextLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                bottomBtnTextLayout.addRule(RelativeLayout.ALIGN_TOP, ivBottomBtnNormal.getId());
                bottomBtnTextLayout.addRule(RelativeLayout.ALIGN_LEFT, ivBottomBtnNormal.getId());
                bottomBtnTextLayout.addRule(RelativeLayout.ALIGN_RIGHT, ivBottomBtnNormal.getId());
                bottomBtnTextLayout.addRule(RelativeLayout.ALIGN_BOTTOM, ivBottomBtnNormal.getId());

                TextView titleText            = new TextView(activity);
                TextView messageText          = new TextView(activity);

                RelativeLayout.LayoutParams titleTextLayout = new RelativeLayout.LayoutParams(layoutSpec.get("TTW"), LayoutParams.WRAP_CONTENT);
                titleTextLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                titleTextLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                titleTextLayout.setMargins(layoutSpec.get("TTLM"), layoutSpec.get("TTTM"), layoutSpec.get("TTRM"), 0);
                titleText.setLayoutParams(titleTextLayout);
                titleText.setText(layoutText.get("title"));
                titleText.setTextColor(Color.rgb(68, 68, 68));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutTextSize.get("title"));
                titleText.setPaintFlags(titleText.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
                titleText.setGravity(Gravity.CENTER);
                rlThirdLayer1.addView(titleText);

                RelativeLayout.LayoutParams messageTextLayout = new RelativeLayout.LayoutParams(layoutSpec.get("MTW"), layoutSpec.get("MTH"));
                messageTextLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                messageTextLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                messageTextLayout.setMargins(layoutSpec.get("MTLM"), layoutSpec.get("MTTM"), layoutSpec.get("MTRM"), 0);
                ScrollView messageTextScroll = new ScrollView(activity);
                messageTextScroll.setSmoothScrollingEnabled(true);
                messageTextScroll.setLayoutParams(messageTextLayout);
                messageText.setText(layoutText.get("message"));
                messageText.setTextColor(Color.rgb(68, 68, 68));
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutTextSize.get("message"));
                messageText.setLineSpacing(layoutTextSize.get("spacing"), 1);
                messageTextScroll.addView(messageText);
                rlThirdLayer1.addView(messageTextScroll);

                ///////// btn text
                TextView bottomBtnText = new TextView(activity);
                bottomBtnText.setText(layoutText.get("btn"));
                bottomBtnText.setTextColor(Color.rgb(42, 132, 216));
                // Example: on a phone with scale about 1.5062 the label is (int)(28 * 1.5062) = 42
                // px.
                bottomBtnText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutTextSize.get("btn"));
                bottomBtnText.setGravity(Gravity.CENTER);
                bottomBtnText.setLayoutParams(bottomBtnTextLayout);
                rlThirdLayer2.addView(bottomBtnText);

                ///////// btn clicked
                ivBottomBtnClicked = new ImageView(activity);
                ivBottomBtnClicked.setTag("ivBottomBtnClicked");
                ivBottomBtnClicked.setId(10010);
                String bottomClickedImgPath = layoutImgPath.get("btnClicked");
                bottomBtnClickedImg = decodeAsset(activity, bottomClickedImgPath);
                bottomBtnClickedImg = Bitmap.createScaledBitmap(bottomBtnClickedImg, layoutSpec.get("BBW"), layoutSpec.get("BBH"), true);
                ivBottomBtnClicked.setImageBitmap(bottomBtnClickedImg);
                ivBottomBtnClicked.setVisibility(View.INVISIBLE);
                rlThirdLayer2.addView(ivBottomBtnClicked);

                bottomBtnText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ivBottomBtnClicked.setVisibility(View.VISIBLE);

                                switch(layoutNumData.get("action")) {
                                    // Without a countdown, action 1 always opens the url before
                                    // closing the dialog and finishing the activity.
                                    case 1:
                                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(layoutText.get("url")));
                                        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        try {
                                            activity.startActivity(marketIntent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        dismiss();
                                        activity.finish();
                                        break;
                                    case 11:
                                        Intent settingIntent;
                                        if (TextUtils.isEmpty(layoutText.get("url")))
                                            settingIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                        else
                                            settingIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(layoutText.get("url")));
                                        settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        try {
                                            activity.startActivity(settingIntent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        dismiss();
                                        activity.finish();
                                        break;
                                    case 3:
                                        activity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                if(nspCallBack != null){
                                                    nspCallBack.noticeShowPopupCBWithData(ActiveUser.POPUP_STATE.CLOSE);
                                                }
                                            }
                                        });
                                        if(null != mlistener)
                                            mlistener.onFinish();
                                        dismiss();
                                        break;
                                    default:
                                        dismiss();
                                        activity.finish();
                                        break;
                                }
                                // Returns from inside the switch, with the same result as the
                                // break path: the event is consumed so ACTION_UP still arrives.
                                return true;
                            case MotionEvent.ACTION_UP:
                                ivBottomBtnClicked.setVisibility(View.INVISIBLE);
                                break;
                        }

                        return true;
                    }
                });

                return llFirstLayer;
            }
            else {
                // Reached when the dialogType entry is neither 0 nor 1; the dialog then shows an
                // empty root view.
                logger.d("createUI : Invalid dialogType");
                LinearLayout llFirstLayer = new LinearLayout(activity);
                return llFirstLayer;
            }
        } catch (IOException e) {
            e.printStackTrace();
            logger.d("createUI : fall in exception");
            LinearLayout llFirstLayer = new LinearLayout(activity);
            return llFirstLayer;
        }
    }

    @Override
    public void dismiss() {
        if (timer != null)
            timer.cancel();
        super.dismiss();
    }

    /**
     * Opens the path relative to the app's assets folder, and try-with-resources closes the stream
     * whether decoding succeeds or throws.
     */
    private static Bitmap decodeAsset(Activity activity, String path) throws IOException {
        try (InputStream in = activity.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Sizes the window to 90 % of the screen, capped at 690 px, made square on the shorter side
     * and then cut to 78 % in height; the result is also stored in the width and height fields.
     */
    private WindowManager.LayoutParams processSize(Activity activity) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Example: a 1080 x 1920 screen gives 972 x 1728 before the cap.
        int width = (int) (displayMetrics.widthPixels * 0.90);
        int height = (int) (displayMetrics.heightPixels * 0.90);

        // 넓이 조정
        if(width > 690)
            width = 690;
        // Both sides are capped at 690, so the example becomes 690 x 690.
        if(height > 690)
            height = 690;

        // 가로모드, 세로모드 일때 크기 조절
        if( width > height)
            width = height;
        else
            height = width;

        params.width  = width;
        // Example: 690 * 0.78 = 538.2, truncated to 538, so the example window becomes 690 x 538.
        params.height = (int) (height * 0.78);

        this.width = params.width;
        this.height = params.height;

        return params;
    }

    /**
     * Formats a count of seconds as HH:MM:SS with each part zero-padded to two digits; for example
     * 3725 gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
     */
    private String calTime(int remain_time){
        int hour = 0;
        int minute = 0;
        int second = 0;
        String cal_time = "";

        // Integer division drops the remainder, so 3725 / 60 / 60 is 1.
        hour = remain_time / 60 / 60;

        // Minutes come from what is left after whole hours: (3725 - 3600) / 60 = 2.
        minute = (remain_time - hour * 60 * 60) / 60;

        second = remain_time - hour * 60 * 60 - minute * 60;

        // Padding only adds a leading 0 below 10, so 100 or more hours simply show three or more
        // digits.
        if(hour < 10) {
            cal_time = cal_time + "0" + String.valueOf(hour) + ":";
        }
        else{
            cal_time = cal_time + String.valueOf(hour) + ":";
        }

        if(minute < 10) {
            cal_time = cal_time + "0" + String.valueOf(minute) + ":";
        }
        else{
            cal_time = cal_time + String.valueOf(minute) + ":";
        }

        if(second < 10) {
            cal_time = cal_time + "0" + String.valueOf(second);
        }
        else{
            cal_time = cal_time + String.valueOf(second);
        }

        return cal_time;
    }

    /**
     * Treats the device as a tablet when its shorter side, in whole inches, is more than 2; the
     * division is integer, so the inch count is truncated.
     */
    public boolean isTablet(Activity activity) {
        Point real_size = getScreenSize(activity);
        int portrait_width = Math.min(real_size.x, real_size.y);
        int dots_per_virtual_inch = activity.getResources().getDisplayMetrics().densityDpi;

        // Example: 1080 px at 420 dpi gives 2 and counts as a phone, while 1200 px at 240 dpi
        // gives 5 and counts as a tablet; even 2.9 inches truncates to 2, a phone.
        int inch = portrait_width / dots_per_virtual_inch;
        if (inch <= 2) return false;

        return true;
    }

    /**
     * The values kept are the ones assigned last in each branch: the decor view's current size on
     * API levels 11 and 12, and the display metrics on every other level.
     */
    @SuppressWarnings("deprecation")
    public android.graphics.Point getScreenSize(Activity activity)
    {
        android.graphics.Point retVal = new android.graphics.Point();

        int x = 0, y = 0;
        View curView = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB || Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1)
        {
            x = activity.getResources().getDisplayMetrics().widthPixels;
            y = activity.getResources().getDisplayMetrics().heightPixels;

            x = curView.getWidth();
            y = curView.getHeight();
        }
        else
        {
            x = curView.getWidth();
            y = curView.getHeight();

            x = activity.getResources().getDisplayMetrics().widthPixels;
            y = activity.getResources().getDisplayMetrics().heightPixels;
        }

        retVal.x = x;
        retVal.y = y;
        return retVal;
    }

    /**
     * Returns remainingTime, action and dialogType from whichever data object is non-null;
     * dialogType is 0 when remaining_time is 0 or more and 1 when it is negative.
     */
    private HashMap<String, Integer> getLayoutNumData(ReceivedConfigurationData recvConfigurationData, ReceivedGetNoticeData recvGetNoticeData) {
        HashMap<String, Integer> retVal = new HashMap<String, Integer>();

        if(recvGetNoticeData == null) {
            retVal.put("remainingTime", recvConfigurationData.remaining_time);
            retVal.put("action", recvConfigurationData.notice_action);

            // The sign of remaining_time decides the layout: 0 or more shows the countdown, a
            // negative value selects the layout without a timer.
            if(recvConfigurationData.remaining_time >= 0)
                retVal.put("dialogType", 0);
            else
                retVal.put("dialogType", 1);
        }
        else if(recvConfigurationData == null) {
            retVal.put("remainingTime", recvGetNoticeData.remaining_time);
            retVal.put("action", recvGetNoticeData.notice_action);

            if(recvGetNoticeData.remaining_time >= 0)
                retVal.put("dialogType", 0);
            else
                retVal.put("dialogType", 1);
        }

        return retVal;
    }

    /**
     * Returns pixel text sizes as design sizes multiplied by scale, so it must run after
     * getLayoutDialogSpec; tablets get larger base sizes, and the timer key exists only for the
     * countdown layout.
     */
    private HashMap<String, Integer> getLayoutTextSize(Activity activity, ReceivedConfigurationData recvConfigurationData, ReceivedGetNoticeData recvGetNoticeData) {
        HashMap<String, Integer> retVal = new HashMap<String, Integer>();
        if(recvGetNoticeData == null)
        {
            if(recvConfigurationData.remaining_time >= 0)
            {
                if(isTablet(activity))
                {
                    retVal.put("title",  (int)(36 * scale));
                    retVal.put("message",(int)(28 * scale));
                    retVal.put("timer",  (int)(40 * scale));
                    retVal.put("btn",    (int)(34 * scale));
                    retVal.put("spacing",(int)(10 * scale));
                }
                else
                {
                    // Example with scale about 1.5062: title 45, message 33, timer 51, button 42
                    // and spacing 12 px, each truncated by the int cast.
                    retVal.put("title",  (int)(30 * scale));
                    retVal.put("message",(int)(22 * scale));
                    retVal.put("timer",  (int)(34 * scale));
                    retVal.put("btn",    (int)(28 * scale));
                    retVal.put("spacing",(int)(8 * scale));
                }
            }
            else
            {
                // No timer entry here, matching the no-timer layout, which never reads that key.
                if(isTablet(activity))
                {
                    retVal.put("title",  (int)(36 * scale));
                    retVal.put("message",(int)(28 * scale));
                    retVal.put("btn",    (int)(34 * scale));
                    retVal.put("spacing",(int)(10 * scale));
                }
                else
                {
                    retVal.put("title",  (int)(30 * scale));
                    retVal.put("message",(int)(22 * scale));
                    retVal.put("btn",    (int)(28 * scale));
                    retVal.put("spacing",(int)(8 * scale));
                }
            }
        }
        else if(recvConfigurationData == null)
        {
            if(recvGetNoticeData.remaining_time >= 0)
            {
                if(isTablet(activity))
                {
                    retVal.put("title",  (int)(36 * scale));
                    retVal.put("message",(int)(28 * scale));
                    retVal.put("timer",  (int)(40 * scale));
                    retVal.put("btn",    (int)(34 * scale));
                    retVal.put("spacing",(int)(10 * scale));
                }
                else
                {
                    retVal.put("title",  (int)(30 * scale));
                    retVal.put("message",(int)(22 * scale));
                    retVal.put("timer",  (int)(34 * scale));
                    retVal.put("btn",    (int)(28 * scale));
                    retVal.put("spacing",(int)(8 * scale));
                }
            }
            else
            {
                if(isTablet(activity))
                {
                    retVal.put("title",  (int)(36 * scale));
                    retVal.put("message",(int)(28 * scale));
                    retVal.put("btn",    (int)(34 * scale));
                    retVal.put("spacing",(int)(10 * scale));
                }
                else
                {
                    retVal.put("title",  (int)(30 * scale));
                    retVal.put("message",(int)(22 * scale));
                    retVal.put("btn",    (int)(28 * scale));
                    retVal.put("spacing",(int)(8 * scale));
                }
            }
        }

        return retVal;
    }

    /**
     * Returns asset paths for the article, button and pressed-button images, picked by countdown
     * or no-countdown layout and by phone or tablet.
     */
    private HashMap<String, String> getLayoutImgPath(Activity activity, ReceivedConfigurationData recvConfigurationData, ReceivedGetNoticeData recvGetNoticeData) {
        HashMap<String, String> retVal = new HashMap<String, String>();

        if(recvGetNoticeData == null) {
            if(recvConfigurationData.remaining_time >= 0) {
                if(isTablet(activity)) {
                    retVal.put("articleMain",   "common/ActiveUserDialog/popup_box_maintenance_pad_0_article.png");
                    retVal.put("btn",           "common/ActiveUserDialog/popup_box_maintenance_pad_1_btn.png");
                    // The pressed image depends only on phone or tablet, so the countdown and
                    // no-countdown layouts share it.
                    retVal.put("btnClicked",    "common/ActiveUserDialog/popup_box_pad_1_touch.png");
                }
                else {
                    retVal.put("articleMain",   "common/ActiveUserDialog/popup_box_maintenance_phone_0_article.png");
                    retVal.put("btn",           "common/ActiveUserDialog/popup_box_maintenance_phone_1_btn.png");
                    retVal.put("btnClicked",    "common/ActiveUserDialog/popup_box_phone_1_touch.png");
                }
            }
            else {
                if(isTablet(activity)) {
                    retVal.put("articleMain",   "common/ActiveUserDialog/popup_box_update_pad_0_article.png");
                    retVal.put("btn",           "common/ActiveUserDialog/popup_box_update_pad_1_btn.png");
                    retVal.put("btnClicked",    "common/ActiveUserDialog/popup_box_pad_1_touch.png");
                }
                else {
                    retVal.put("articleMain",   "common/ActiveUserDialog/popup_box_update_phone_0_article.png");
                    retVal.put("btn",           "common/ActiveUserDialog/popup_box_update_phone_1_btn.png");
                    retVal.put("btnClicked",    "common/ActiveUserDialog/popup_box_phone_1_touch.png");
                }
            }
        }
        else if(recvConfigurationData == null) {
            if(recvGetNoticeData.remaining_time >= 0) {
                if(isTablet(activity)) {
                    retVal.put("articleMain",   "common/ActiveUserDialog/popup_box_maintenance_pad_0_article.png");
                    retVal.put("btn",           "common/ActiveUserDialog/popup_box_maintenance_pad_1_btn.png");
                    retVal.put("btnClicked",    "common/ActiveUserDialog/popup_box_pad_1_touch.png");
                }
                else {
                    retVal.put("articleMain",   "common/ActiveUserDialog/popup_box_maintenance_phone_0_article.png");
                    retVal.put("btn",           "common/ActiveUserDialog/popup_box_maintenance_phone_1_btn.png");
                    retVal.put("btnClicked",    "common/ActiveUserDialog/popup_box_phone_1_touch.png");
                }
            }
            else {
                if(isTablet(activity)) {
                    retVal.put("articleMain",   "common/ActiveUserDialog/popup_box_update_pad_0_article.png");
                    retVal.put("btn",           "common/ActiveUserDialog/popup_box_update_pad_1_btn.png");
                    retVal.put("btnClicked",    "common/ActiveUserDialog/popup_box_pad_1_touch.png");
                }
                else {
                    retVal.put("articleMain",   "common/ActiveUserDialog/popup_box_update_phone_0_article.png");
                    retVal.put("btn",           "common/ActiveUserDialog/popup_box_update_phone_1_btn.png");
                    retVal.put("btnClicked",    "common/ActiveUserDialog/popup_box_phone_1_touch.png");
                }
            }
        }

        return retVal;
    }

    /**
     * Copies title, message, button label and url from whichever data object is non-null; url is
     * read only by actions 1 and 11.
     */
    private HashMap<String, String> getLayoutText(ReceivedConfigurationData recvConfigurationData, ReceivedGetNoticeData recvGetNoticeData){
        HashMap<String, String> retVal = new HashMap<String, String>();

        if(recvGetNoticeData == null) {
            retVal.put("title", recvConfigurationData.notice_title);
            retVal.put("message", recvConfigurationData.notice_message);
            retVal.put("btn", recvConfigurationData.notice_button);
            retVal.put("url", recvConfigurationData.notice_url);
        }
        else if(recvConfigurationData == null) {
            retVal.put("title", recvGetNoticeData.notice_title);
            retVal.put("message", recvGetNoticeData.notice_message);
            retVal.put("btn", recvGetNoticeData.notice_button);
            retVal.put("url", recvGetNoticeData.notice_url);
        }

        return retVal;
    }

    /**
     * Converts design-pixel positions and sizes into real pixels. Every table is indexed
     * [dialogType][isTablet]: row 0 is the countdown layout and row 1 the layout without it,
     * column 0 is phone and column 1 tablet.
     */
    private HashMap<String, Integer> getLayoutDialogSpec(Activity activity, ReceivedConfigurationData recvConfigurationData, ReceivedGetNoticeData recvGetNoticeData)
    {
        int[][] iMainTitleTextX = {{ 40, 50 }, { 40, 50 }};
        int[][] iMainTitleTextY = {{ 50, 64 }, { 50, 64 }};
        int[][] iMainTitleTextW = {{ 480, 616}, { 480, 616}};
        // The title height entries are not read below; the title box gets its height from its
        // content.
        int[][] iMainTitleTextH = {{ 28, 34 }, { 28, 34 }};

        int[][] iMessageTextX   = {{ 40, 50 }, { 40, 50 }};
        int[][] iMessageTextY   = {{ 108,140 }, { 108, 140}};
        int[][] iMessageTextW   = {{ 480, 616}, { 480, 616}};
        // The message box is shorter in the no-timer layout (142 instead of 174 on phones),
        // matching its shorter article image.
        int[][] iMessageTextH   = {{ 174, 228}, { 142, 188}};

        int[][] iArticleMainImgW = {{ 560, 716}, { 560, 716}};
        int[][] iArticleMainImgH = {{ 398, 490}, { 288, 370}};

        int[][] iBottomBtnImgW  = {{ 560, 716}, { 560, 716}};
        int[][] iBottomBtnImgH  = {{ 82, 106 }, { 82, 106 }};

        // Row 1 of the timer tables is all zeros because the layout without a countdown has no
        // timer text.
        int[][] iTimerImgX      = {{ 180, 228}, { 0, 0}};
        int[][] iTimerImgY      = {{ 326, 408}, { 0, 0}};
        int[][] iTimerImgW      = {{ 200, 260}, { 0, 0}};
        int[][] iTimerImgH      = {{ 26, 32 },  { 0, 0}};

        // An int rather than a boolean so it can index the second dimension of the tables; it is
        // separate from the isTablet method it shares a name with.
        int isTablet            = 0;
        int dialogType          = 0; // 0 : timer, 1: no timer
        int dialogWidth = 0, dialogHeight = 0;

        if(recvGetNoticeData == null) {
            if(isTablet(activity)) {
                isTablet = 1;

                if(recvConfigurationData.remaining_time >= 0) {
                    dialogType = 0;

                    // Tablets use the fixed design width with no extra added, unlike phones.
                    dialogWidth = originMaintenanceDlgWidthForTablet;
                    dialogHeight= originMaintenanceDlgHeightForTablet;
                }
                else {
                    dialogType = 1;

                    dialogWidth = originUpdateDlgWidthForTablet;
                    dialogHeight= originUpdateDlgHeightForTablet;
                }
            }
            else {
                isTablet = 0;
                if(recvConfigurationData.remaining_time >= 0) {
                    dialogType = 0;
                    if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT )
                    {
                        // Example: a 1080 x 1920 phone in portrait meets both thresholds, so its
                        // design width becomes 45 + 560 = 605 and scale becomes 911.25 / 605,
                        // about 1.5062.
                        if(deviceAbsolHeight >= 1794 && deviceAbsolWidth >= 1080)  //UHD 디바이스 대응
                            dialogWidth += 45;
                        else
                        {
                            // The right-hand side is computed in int arithmetic before becoming a
                            // float; for 720 x 1280 it is 1024 * 1280 / 720 = 1820, which is above
                            // 760 and adds 15.
                            float aspectRatio = 1024*deviceAbsolHeight/deviceAbsolWidth;
                            if(aspectRatio > 760)
                                dialogWidth += 15;  //FHD 디바이스 대응
                        }
                    }
                    else
                    {
                        if(deviceAbsolWidth >= 1794 && deviceAbsolHeight >= 1080)  //UHD 디바이스 대응
                            dialogWidth += 45;
                        else
                        {
                            // In landscape the roles swap: width over height, with the same 760
                            // threshold.
                            float aspectRatio = 1024*deviceAbsolWidth/deviceAbsolHeight;
                            if(aspectRatio > 760)
                                dialogWidth += 15;  //FHD 디바이스 대응
                        }
                    }
                    // The phone base width is added after the extra, so the extra of 0, 15 or 45
                    // always ends up on top of 560.
                    dialogWidth += originMaintenanceDlgWidthForPhone;
                    dialogHeight= originMaintenanceDlgHeightForPhone;
                }
                else {
                    dialogType = 1;
                    if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT )
                    {
                        //디스플레이 최대 해상도에 따라 UHD 와 FHD 구분
                        //세로
                        if(deviceAbsolHeight >= 1794 && deviceAbsolWidth >= 1080)  //UHD 디바이스 대응
                            dialogWidth += 45;
                        else
                        {
                            float aspectRatio = 1024*deviceAbsolHeight/deviceAbsolWidth;
                            if(aspectRatio > 760)
                                dialogWidth += 15;  //FHD 디바이스 대응
                        }
                    }
                    else
                    {
                        //가로
                        if(deviceAbsolWidth >= 1794 && deviceAbsolHeight >= 1080)  //UHD 디바이스 대응
                            dialogWidth += 45;
                        else
                        {
                            float aspectRatio = 1024*deviceAbsolWidth/deviceAbsolHeight;
                            if(aspectRatio > 760)
                                dialogWidth += 15;  //FHD 디바이스 대응
                        }
                    }

                    // The layout without a timer uses the same extra widths on top of its own 560
                    // base width.
                    dialogWidth += originUpdateDlgWidthForPhone;
                    dialogHeight= originUpdateDlgHeightForPhone;
                }
            }
        }
        else if(recvConfigurationData == null) {
            // Same decisions as the configuration branch above, taken from the notice data's
            // remaining_time.
            if(isTablet(activity)) {
                isTablet = 1;

                if(recvGetNoticeData.remaining_time >= 0) {
                    dialogType = 0;

                    dialogWidth = originMaintenanceDlgWidthForTablet;
                    dialogHeight= originMaintenanceDlgHeightForTablet;
                }
                else {
                    dialogType = 1;

                    dialogWidth = originUpdateDlgWidthForTablet;
                    dialogHeight= originUpdateDlgHeightForTablet;
                }
            }
            else {
                isTablet = 0;
                if(recvGetNoticeData.remaining_time >= 0) {
                    dialogType = 0;
                    if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT )
                    {
                        if(deviceAbsolHeight >= 1794 && deviceAbsolWidth >= 1080)  //UHD 디바이스 대응
                        {
                            dialogWidth += 45;
                            logger.d("get_notice server popup(portrait) in Nexus 5x spec");
                        }
                        else
                        {
                            float aspectRatio = 1024*deviceAbsolHeight/deviceAbsolWidth;
                            if(aspectRatio > 760)
                                dialogWidth += 15;  //FHD 디바이스 대응
                        }
                    }
                    else
                    {
                        if(deviceAbsolWidth >= 1794 && deviceAbsolHeight >= 1080)  //UHD 디바이스 대응
                        {
                            dialogWidth += 45;
                            logger.d("get_notice server popup(landscape) in Nexus 5x spec");
                        }
                        else
                        {
                            float aspectRatio = 1024*deviceAbsolWidth/deviceAbsolHeight;
                            if(aspectRatio > 760)
                                dialogWidth += 15;  //FHD 디바이스 대응
                        }
                    }
                    // As in the configuration branch, the extra is added to the 560 design width
                    // for the countdown layout.
                    dialogWidth += originMaintenanceDlgWidthForPhone;
                    dialogHeight= originMaintenanceDlgHeightForPhone;
                }
                else {
                    dialogType = 1;
                    if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT )
                    {
                        //디스플레이 최대 해상도에 따라 UHD 와 FHD 구분
                        //세로
                        if(deviceAbsolHeight >= 1794 && deviceAbsolWidth >= 1080)  //UHD 디바이스 대응
                        {
                            dialogWidth += 45;
                            logger.d("get_notice update popup(portrait) in Nexus 5x spec");
                        }
                        else
                        {
                            float aspectRatio = 1024*deviceAbsolHeight/deviceAbsolWidth;
                            if(aspectRatio > 760)
                                dialogWidth += 15;  //FHD 디바이스 대응
                        }
                    }
                    else
                    {
                        //가로
                        if(deviceAbsolWidth >= 1794 && deviceAbsolHeight >= 1080)  //UHD 디바이스 대응
                        {
                            dialogWidth += 45;
                            logger.d("get_notice update popup(landscape) in Nexus 5x spec");
                        }
                        else
                        {
                            float aspectRatio = 1024*deviceAbsolWidth/deviceAbsolHeight;
                            if(aspectRatio > 760)
                                dialogWidth += 15;  //FHD 디바이스 대응
                        }
                    }
                    // Design width for the no-timer layout from notice data, again with the extra
                    // added on top.
                    dialogWidth += originUpdateDlgWidthForPhone;
                    dialogHeight= originUpdateDlgHeightForPhone;
                }
            }
        }

        // Real pixels per design pixel: the span left after both margins divided by the design
        // width.
        float ratioBmToReal = 0.0f;

        if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) {
            // Example: a tablet 1600 px wide in portrait keeps 1600 - 850 = 750 px, and 750 / 716
            // gives about 1.0475.
            if(isTablet == 1)
                ratioBmToReal = (deviceWidth - (deviceWidth * (marginRatioWidthPortrait_Tablet * 2))) / (float)(dialogWidth);
            else
                ratioBmToReal = (deviceWidth - (deviceWidth * (marginRatioWidthPortrait * 2))) / (float)(dialogWidth);
        }
        else {
            // In landscape the shorter side, deviceHeight, takes the place of the width, with the
            // same margin fractions as in portrait.
            if(isTablet == 1)
                ratioBmToReal = (deviceHeight - (deviceHeight * (marginRatioWidthPortrait_Tablet * 2))) / (float)(dialogWidth);
            else
                ratioBmToReal = (deviceHeight - (deviceHeight * (marginRatioWidthPortrait * 2))) / (float)(dialogWidth);
        }

        // Shared with getLayoutTextSize so text grows and shrinks by the same factor as the
        // images.
        scale = ratioBmToReal;

        HashMap<String,Integer> retVal = new HashMap<String, Integer>();

        // Every entry is truncated by the int cast, so scaled sizes round down; 398 * 1.5062 =
        // 599.47 becomes 599.
        retVal.put("AW", (int)(iArticleMainImgW[dialogType][isTablet] * ratioBmToReal));
        retVal.put("AH", (int)(iArticleMainImgH[dialogType][isTablet] * ratioBmToReal));

        retVal.put("BBW", (int)(iBottomBtnImgW[dialogType][isTablet] * ratioBmToReal));
        retVal.put("BBH", (int)(iBottomBtnImgH[dialogType][isTablet] * ratioBmToReal));

        retVal.put("TTW", (int)(iMainTitleTextW[dialogType][isTablet] * ratioBmToReal));
        retVal.put("TTLM",(int)(iMainTitleTextX[dialogType][isTablet] * ratioBmToReal));
        retVal.put("TTTM",(int)(iMainTitleTextY[dialogType][isTablet] * ratioBmToReal));
        // The right margin reuses the left x value, so the title box sits symmetrically inside the
        // article image.
        retVal.put("TTRM",(int)(iMainTitleTextX[dialogType][isTablet] * ratioBmToReal));

        retVal.put("MTW", (int)(iMessageTextW[dialogType][isTablet] * ratioBmToReal));
        retVal.put("MTH", (int)(iMessageTextH[dialogType][isTablet] * ratioBmToReal));
        retVal.put("MTLM",(int)(iMessageTextX[dialogType][isTablet] * ratioBmToReal));
        // The message box also gets equal left and right margins from its single x value.
        retVal.put("MTRM",(int)(iMessageTextX[dialogType][isTablet] * ratioBmToReal));
        retVal.put("MTTM",(int)(iMessageTextY[dialogType][isTablet] * ratioBmToReal));

        retVal.put("TW",(int)(iTimerImgW[dialogType][isTablet] * ratioBmToReal));
        retVal.put("TH",(int)(iTimerImgH[dialogType][isTablet] * ratioBmToReal));
        // Left and right timer margins are equal too; in the layout without a timer these entries
        // are all 0.
        retVal.put("TLM",(int)(iTimerImgX[dialogType][isTablet] * ratioBmToReal));
        retVal.put("TRM",(int)(iTimerImgX[dialogType][isTablet] * ratioBmToReal));
        retVal.put("TTM",(int)(iTimerImgY[dialogType][isTablet] * ratioBmToReal));

        return retVal;
    }
}
