/*
 * Builds a programmatic, full-screen introduction panel that shows one or two swipeable pages of
 * image and text, with a row of page dots, a skip label and an arrow. The constructor measures the
 * display and derives per-axis scale factors, then loads and scales the asset bitmaps with them,
 * creates every child view once in createLayouts, and finally arranges those views for the current
 * orientation with onOrientationChanged. Swipes, the arrow and the skip label move between pages
 * or end the panel; ending only notifies the registered OnFinishedListener. The bitmaps stay owned
 * by this object until release recycles them.
 */
package com.daldavel.module.activeuser.checkpermission;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.daldavel.module.util.Logger;
import com.daldavel.module.util.LoggerGroup;

import java.io.IOException;
import java.io.InputStream;

public class CheckPermissionUILayout extends LinearLayout {

    /**
     * Only loadBitmap writes to this logger, to report assets that could not be opened.
     */
    private static final Logger logger = LoggerGroup.createLogger("ActiveUser");
    
    private Activity activity = null;
    /**
     * Selects which pages are built: 0 ends at once without building views, 3 and 4 show only the
     * phone page, 5 and 6 only the storage page, and any other value shows both pages in that
     * order.
     */
    private int checkPermissionCase = 1;
    private OnFinishedListener finishedListener = null;
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Filled from CheckPermission in the constructor; createLayouts reads indexes 0, 1 and 2 as
     * the phone page text, storage page text and skip label, so the array needs at least three
     * entries.
     */
    private String[] flipperText = null;
    
    private LinearLayout layout_pagePointBlock;
    private LinearLayout layout_pagePointWrap;
    private ImageView iv_pagePoint1;
    private ImageView iv_pagePoint2;
    private ViewFlipper layout_flipperBlock;
    private LinearLayout layout_flipperPhone;
    private ImageView iv_flipperPhoneImage;
    private TextFitTextView tv_flipperPhoneText;
    private LinearLayout layout_flipperStorage;
    private ImageView iv_flipperStorageImage;
    private TextFitTextView tv_flipperStorageText;
    private RelativeLayout layout_buttonBlock;
    private TextFitTextView tv_skipButton;
    private ImageView iv_arrowButton;
    
    private Bitmap bmp_arrow = null;
    private Bitmap bmp_pointOff = null;
    private Bitmap bmp_pointOn = null;
    private Bitmap bmp_sdCard = null;
    private Bitmap bmp_phone = null;
    
    private int color_background = Color.rgb(246, 124, 1);
    private int color_flipperText = Color.rgb(255, 255, 255);
    private int color_buttonText = Color.rgb(158, 87, 15);
    /**
     * Display density as reported by DisplayMetrics; used only as the starting value for fontDP.
     */
    private float DP;
    /**
     * Horizontal scale factor: physical x dpi divided by 160, then reduced by a tier chosen from
     * the screen diagonal. All horizontal paddings and bitmap widths go through xDP(int).
     */
    private float xDP;
    private float yDP;
    private float fontDP;
    private int displayWidth;
    private int displayHeight;
    
    private TranslateAnimation ani_appearFromLeft;
    private TranslateAnimation ani_appearFromRight;
    private TranslateAnimation ani_disappearToLeft;
    private TranslateAnimation ani_disappearToRight;
    private long ani_duration = 300;
    
    /**
     * X position of the last ACTION_DOWN on the flipper, compared with the ACTION_UP position to
     * detect a swipe.
     */
    private int preTouchPosX = 0;

    /**
     * Static, so the value is shared by every instance and reflects whichever instance last ran
     * checkMultiWindowMode.
     */
    private static boolean isMultiWindowMode = false;
    
    public CheckPermissionUILayout(Activity activity) {
        this(activity, 1, null);
    }
    
    public CheckPermissionUILayout(Activity activity, int checkPermissionCase, OnFinishedListener finishedListener) {
        super(activity);
        this.activity = activity;
        this.checkPermissionCase = checkPermissionCase;
        this.finishedListener = finishedListener;
        this.orientation = this.activity.getResources().getConfiguration().orientation;

        // Case 0 notifies the listener and returns before any measurement or view creation, so
        // every view field stays null and no layout method may be called on this instance
        // afterwards.
        if(checkPermissionCase == 0) {
            finish();
            return;
        }
        
        flipperText = CheckPermission.getInstance().getFlipperText(this.activity);
        
        DisplayMetrics metrics = new DisplayMetrics();
        // The default display's metrics give both pixel size and physical dpi, which together
        // yield the diagonal used to pick a scale tier below.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;
        DP = metrics.density;
        float dpi_x = metrics.xdpi;
        float dpi_y = metrics.ydpi;
        xDP = dpi_x / 160;
        yDP = dpi_y / 160;

        // screen diagonal in inches
        double display = Math.sqrt((displayWidth / dpi_x) * (displayWidth / dpi_x) + (displayHeight / dpi_y) * (displayHeight / dpi_y));
        fontDP = DP;
        // Very small displays (both sides under 500 px) get a fixed 1.7; otherwise the density is
        // capped at 1.5, so a 2.625 density becomes 1.5 before the tier multiplier.
        if(displayHeight < 500 && displayWidth < 500) {
            fontDP = 1.7f;
        } else if(fontDP > 1.5f) {
            fontDP = 1.5f;
        }

        // Larger screens keep more of their dpi-based scale. Example: 1080x1920 px at 420 dpi
        // gives 2.571 by 4.571 inches, diagonal about 5.25, so the 0.7 tier applies and xDP
        // becomes 420 / 160 * 0.7 = 1.8375.
        if(display > 10) {
          xDP *= 0.85f;
          yDP *= 0.85f;
          fontDP *= 0.9f;
        } else if(display > 7) {
          xDP *= 0.8f;
          yDP *= 0.8f;
          fontDP *= 0.92f;
        } else if(display > 6) {
          xDP *= 0.75f;
          yDP *= 0.75f;
          fontDP *= 0.95f;
        } else if(display > 5) {
          xDP *= 0.7f;
          yDP *= 0.7f;
          fontDP *= 1.f;
        } else if(display > 4.75) {
          xDP *= 0.65f;
          yDP *= 0.65f;
          fontDP *= 1.15f;
        } else if(display > 4.5) {
          xDP *= 0.6f;
          yDP *= 0.6f;
          fontDP *= 1.2f;
        } else if(display > 4) {
          xDP *= 0.55f;
          yDP *= 0.55f;
          fontDP *= 1.4f;
        } else {
          xDP *= 0.5f;
          yDP *= 0.5f;
          fontDP *= 1.7f;
        }

        // RELATIVE_TO_SELF -1 starts the view one of its own widths to the left. The incoming
        // animations wait one full duration (300 ms) before moving, so the outgoing page has slid
        // away before the new page slides in.
        ani_appearFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.f, Animation.RELATIVE_TO_SELF, 0.f, Animation.RELATIVE_TO_SELF, 0.f, Animation.RELATIVE_TO_SELF, 0.f);
        ani_appearFromLeft.setDuration(ani_duration);
        ani_appearFromLeft.setStartOffset(ani_duration);
        ani_appearFromLeft.setInterpolator(new AccelerateDecelerateInterpolator());
        ani_appearFromRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.f, Animation.RELATIVE_TO_SELF, 0.f, Animation.RELATIVE_TO_SELF, 0.f, Animation.RELATIVE_TO_SELF, 0.f);
        ani_appearFromRight.setDuration(ani_duration);
        ani_appearFromRight.setStartOffset(ani_duration);
        ani_appearFromRight.setInterpolator(new AccelerateDecelerateInterpolator());
        // The outgoing animations start immediately with no offset, pairing with the delayed
        // incoming ones during a page change.
        ani_disappearToLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.f, Animation.RELATIVE_TO_SELF, -1.f, Animation.RELATIVE_TO_SELF, 0.f, Animation.RELATIVE_TO_SELF, 0.f);
        ani_disappearToLeft.setDuration(ani_duration);
        ani_disappearToLeft.setInterpolator(new AccelerateDecelerateInterpolator());
        ani_disappearToRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.f, Animation.RELATIVE_TO_SELF, 1.f, Animation.RELATIVE_TO_SELF, 0.f, Animation.RELATIVE_TO_SELF, 0.f);
        ani_disappearToRight.setDuration(ani_duration);
        ani_disappearToRight.setInterpolator(new AccelerateDecelerateInterpolator());

        // Must run after xDP and yDP are set, because loadBitmap scales each image by them, and
        // before createLayouts, which puts the bitmaps into image views.
        loadBitmaps();
        createLayouts();
        // Performs the first arrangement; without it the panel would have no children, since
        // createLayouts only creates views and fills the flipper.
        this.onOrientationChanged(this.orientation);
    }
    
    /**
     * Replaces the callback that finish() will notify; passing null makes finish() do nothing.
     */
    public void setOnFinishedListener(OnFinishedListener finishedListener) {
        this.finishedListener = finishedListener;
    }
    
    /**
     * Rebuilds the child arrangement for the given orientation using the views created in
     * createLayouts; callers pass the new orientation after a configuration change. The
     * multi-window flag is not re-queried here, so the last value set by checkMultiWindowMode is
     * used.
     */
    public void onOrientationChanged(int orientation) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        
        switch(orientation) {
        case Configuration.ORIENTATION_LANDSCAPE:
            // Each reused view can have only one parent, so every container that may hold one is
            // emptied before re-adding; otherwise addView would throw because the child is still
            // attached from the previous arrangement.
            this.removeAllViews();
            layout_pagePointBlock.removeAllViews();
            layout_buttonBlock.removeAllViews();
            
            // phone layout
            layout_flipperPhone.setOrientation(LinearLayout.HORIZONTAL);
            layout_flipperPhone.setGravity(Gravity.FILL_VERTICAL);
            // In multi-window mode the image is reset to wrap its bitmap, replacing any fixed size
            // a portrait pass set.
            if (isMultiWindowMode) {
                LayoutParams iv_imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                iv_flipperPhoneImage.setLayoutParams(iv_imageParams);
            }
            tv_flipperPhoneText.setPadding(0, yDP(73), 0, 0);
            if (isMultiWindowMode) {
                tv_flipperPhoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            } else {
                tv_flipperPhoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            
            // storage layout
            layout_flipperStorage.setOrientation(LinearLayout.HORIZONTAL);
            layout_flipperStorage.setGravity(Gravity.FILL_VERTICAL);
            if (isMultiWindowMode) {
                LayoutParams iv_imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                iv_flipperStorageImage.setLayoutParams(iv_imageParams);
            }
            tv_flipperStorageText.setPadding(0, yDP(73), 0, 0);
            if (isMultiWindowMode) {
                tv_flipperStorageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            } else {
                tv_flipperStorageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }

            // button layout
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp1.addRule(RelativeLayout.CENTER_VERTICAL);
            layout_buttonBlock.addView(tv_skipButton, lp1);
            if (isMultiWindowMode) {
                tv_skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                tv_skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            }
            
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp2.addRule(RelativeLayout.CENTER_VERTICAL);
            layout_buttonBlock.addView(iv_arrowButton, lp2);
            
            // In landscape the page dots move into the centre of the button row between skip and
            // arrow, so layout_pagePointBlock is added below with no children.
            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp3.addRule(RelativeLayout.CENTER_IN_PARENT);
            if (isMultiWindowMode) {
                iv_pagePoint1.setPadding(xDP(20), yDP(20), xDP(20), yDP(20));
                iv_pagePoint2.setPadding(xDP(20), yDP(20), xDP(20), yDP(20));
            } else {
                iv_pagePoint1.setPadding(xDP(10), yDP(10), xDP(10), yDP(10));
                iv_pagePoint2.setPadding(xDP(10), yDP(10), xDP(10), yDP(10));
            }
            layout_buttonBlock.addView(layout_pagePointWrap, lp3);
            
            // final layout
            this.addView(layout_pagePointBlock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 20));
            this.addView(layout_flipperBlock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 10));
            this.addView(layout_buttonBlock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 22));
            break;
        default:
            this.removeAllViews();
            layout_pagePointBlock.removeAllViews();
            layout_buttonBlock.removeAllViews();
            
            // pagepoint layout
            layout_pagePointBlock.addView(layout_pagePointWrap);
            
            // phone layout
            layout_flipperPhone.setOrientation(LinearLayout.VERTICAL);
            layout_flipperPhone.setGravity(Gravity.CENTER_HORIZONTAL);
            if (isMultiWindowMode) {
                // Multi-window sizes the image from the window metrics: 80 percent of width and 50
                // percent of height, so a 1080x1920 window gives an 864x960 px image.
                LayoutParams iv_imageParams = new LayoutParams((int)(screenWidth * 0.8), (int)(screenHeight * 0.5));
                iv_flipperPhoneImage.setLayoutParams(iv_imageParams);
            } else {
                LayoutParams iv_imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                iv_flipperPhoneImage.setLayoutParams(iv_imageParams);
            }
            // The gap above the text is larger in portrait (90 scaled units) than in landscape
            // (73).
            tv_flipperPhoneText.setPadding(0, yDP(90), 0, 0);
            if (isMultiWindowMode) {
                tv_flipperPhoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            } else {
                tv_flipperPhoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            
            // storage layout
            layout_flipperStorage.setOrientation(LinearLayout.VERTICAL);
            layout_flipperStorage.setGravity(Gravity.CENTER_HORIZONTAL);
            if (isMultiWindowMode) {
                LayoutParams iv_imageParams = new LayoutParams((int)(screenWidth * 0.8), (int)(screenHeight * 0.5));
                iv_flipperStorageImage.setLayoutParams(iv_imageParams);
            } else {
                LayoutParams iv_imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                iv_flipperStorageImage.setLayoutParams(iv_imageParams);
            }
            tv_flipperStorageText.setPadding(0, yDP(90), 0, 0);
            if (isMultiWindowMode) {
                tv_flipperStorageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            } else {
                tv_flipperStorageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            
            // button layout
            RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp4.addRule(RelativeLayout.CENTER_VERTICAL);
            layout_buttonBlock.addView(tv_skipButton, lp4);
            if (isMultiWindowMode) {
                tv_skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                tv_skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            }
            
            RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp5.addRule(RelativeLayout.CENTER_VERTICAL);
            layout_buttonBlock.addView(iv_arrowButton, lp5);
            // Dot padding doubles in multi-window mode (20 instead of 10 scaled units), widening
            // the spacing and touch area around each dot.
            if (isMultiWindowMode) {
                iv_pagePoint1.setPadding(xDP(20), yDP(20), xDP(20), yDP(20));
                iv_pagePoint2.setPadding(xDP(20), yDP(20), xDP(20), yDP(20));
            } else {
                iv_pagePoint1.setPadding(xDP(10), yDP(10), xDP(10), yDP(10));
                iv_pagePoint2.setPadding(xDP(10), yDP(10), xDP(10), yDP(10));
            }
            
            // final layout
            this.addView(layout_pagePointBlock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 20));
            this.addView(layout_flipperBlock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 10));
            this.addView(layout_buttonBlock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 22));
            break;
        }
    }
    
    public void onBackKeyDown() {
    }
    
    /**
     * Only notifies the listener; it does not remove this view or free bitmaps, so the owner has
     * to do that in onFinished.
     */
    public void finish() {
        if(finishedListener != null) {
            finishedListener.onFinished();
        }
    }
    
    /**
     * Recycles all five bitmaps; the image views still reference them, so this view must not be
     * drawn again after the call.
     */
    public void release() {
        recycleBitmap();
    }
    
    /**
     * Creates every child view once and fills the flipper with the pages chosen by
     * checkPermissionCase; it does not attach the containers to this layout, which
     * onOrientationChanged does. Bitmaps and flipperText must already be loaded.
     */
    public void createLayouts() {
        // Refreshes the shared multi-window flag first, because text sizes, image sizes and
        // paddings chosen below depend on it.
        checkMultiWindowMode();

        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(color_background);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.TOP);
        // Side padding scales with xDP; at 1.8375 it becomes (int)(40 * 1.8375) = 73 px on each
        // side.
        this.setPadding(xDP(40), 0, xDP(40), 0);
        
        // The first dot starts lit because the flipper is set to show child 0 at the end of this
        // method.
        iv_pagePoint1 = new ImageView(activity);
        iv_pagePoint1.setImageBitmap(bmp_pointOn);
        if (isMultiWindowMode) {
            iv_pagePoint1.setPadding(xDP(20), yDP(20), xDP(20), yDP(20));
        } else {
            iv_pagePoint1.setPadding(xDP(10), yDP(10), xDP(10), yDP(10));
        }

        iv_pagePoint2 = new ImageView(activity);
        iv_pagePoint2.setImageBitmap(bmp_pointOff);
        if (isMultiWindowMode) {
            iv_pagePoint2.setPadding(xDP(20), yDP(20), xDP(20), yDP(20));
        } else {
            iv_pagePoint2.setPadding(xDP(10), yDP(10), xDP(10), yDP(10));
        }

        layout_pagePointBlock = new LinearLayout(activity);
        layout_pagePointBlock.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout_pagePointBlock.setBackgroundColor(Color.TRANSPARENT);
        layout_pagePointBlock.setGravity(Gravity.CENTER);

        layout_pagePointWrap = new LinearLayout(activity);
        layout_pagePointWrap.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout_pagePointWrap.setBackgroundColor(Color.TRANSPARENT);
        layout_pagePointWrap.setOrientation(LinearLayout.HORIZONTAL);
        layout_pagePointWrap.setGravity(Gravity.CENTER);
        
        // This shared params object is later replaced, since addView is called below with its own
        // WRAP_CONTENT params for each text view.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        iv_flipperPhoneImage = new ImageView(activity);
        iv_flipperPhoneImage.setImageBitmap(bmp_phone);
        iv_flipperPhoneImage.setPadding(xDP(122), yDP(54), xDP(42), 0);

        tv_flipperPhoneText = new TextFitTextView(activity);
        tv_flipperPhoneText.setLayoutParams(textParams);
        tv_flipperPhoneText.setTextColor(color_flipperText);
        if (isMultiWindowMode) {
            tv_flipperPhoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        } else {
            tv_flipperPhoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        tv_flipperPhoneText.setLineSpacing(1.1f, 1.1f);
        // Gravity.START exists only from API 14; older releases fall back to LEFT.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            tv_flipperPhoneText.setGravity(Gravity.LEFT);
        } else{
            tv_flipperPhoneText.setGravity(Gravity.START);
        }
        tv_flipperPhoneText.setText(flipperText[0]);

        iv_flipperStorageImage = new ImageView(activity);
        iv_flipperStorageImage.setImageBitmap(bmp_sdCard);
        iv_flipperStorageImage.setPadding(0, 0, xDP(114), 0);

        tv_flipperStorageText = new TextFitTextView(activity);
        tv_flipperStorageText.setLayoutParams(textParams);
        tv_flipperStorageText.setTextColor(color_flipperText);
        if (isMultiWindowMode) {
            tv_flipperStorageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        } else {
            tv_flipperStorageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        tv_flipperStorageText.setLineSpacing(1.1f, 1.1f);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            tv_flipperStorageText.setGravity(Gravity.LEFT);
        } else{
            tv_flipperStorageText.setGravity(Gravity.START);
        }
        tv_flipperStorageText.setText(flipperText[1]);
        
        layout_flipperBlock = new ViewFlipper(activity);
        // swipe left/right to change page
        layout_flipperBlock.setOnTouchListener(new OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for every event, including ACTION_DOWN, keeps the gesture
                // delivered to this listener so the matching ACTION_UP arrives.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    preTouchPosX = (int)event.getX();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int touch = (int)event.getX();
                    int dx = touch - preTouchPosX;
                    // A horizontal move of more than 50 px counts as a swipe: finger moving left
                    // (dx below -50) goes forward, moving right goes back, and smaller moves are
                    // ignored. Example: down at 400, up at 300 gives dx = -100, so the next page
                    // is shown.
                    if(dx < -50) {
                        moveNextView();
                    } else if(dx > 50) {
                        movePreviousView();
                    }
                    preTouchPosX = touch;
                }
                return true;
            }
        });
        
        layout_flipperPhone = new LinearLayout(activity);
        layout_flipperPhone.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout_flipperPhone.setBackgroundColor(Color.TRANSPARENT);
        
        layout_flipperStorage = new LinearLayout(activity);
        layout_flipperStorage.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout_flipperStorage.setBackgroundColor(Color.TRANSPARENT);
        
        RelativeLayout.LayoutParams tbParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tbParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tbParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tv_skipButton = new TextFitTextView(activity);
        tv_skipButton.setLayoutParams(tbParams);
        tv_skipButton.setTextColor(color_buttonText);
        if (isMultiWindowMode) {
            tv_skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            tv_skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
        tv_skipButton.setPaintFlags(tv_skipButton.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        tv_skipButton.setPadding(0, yDP(20), xDP(40), yDP(20));
        tv_skipButton.setText(flipperText[2]);
        // Reacts to a raw touch event rather than a click, so the panel ends as soon as a finger
        // goes down on the label.
        tv_skipButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish();
                return false;
            }
        });
        
        RelativeLayout.LayoutParams ibParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ibParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ibParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iv_arrowButton = new ImageView(activity);
        iv_arrowButton.setLayoutParams(ibParams);
        iv_arrowButton.setImageBitmap(bmp_arrow);
        iv_arrowButton.setPadding(xDP(60), yDP(20), 0, yDP(20));
        // Also a raw touch listener, so it advances on touch-down; on the last page, or in a
        // single-page case, advancing means finish().
        iv_arrowButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                moveNextView();
                return false;
            }
        });
        
        layout_buttonBlock = new RelativeLayout(activity);
        layout_buttonBlock.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // add views
        layout_flipperPhone.addView(iv_flipperPhoneImage);
        layout_flipperPhone.addView(tv_flipperPhoneText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        layout_flipperStorage.addView(iv_flipperStorageImage);
        layout_flipperStorage.addView(tv_flipperStorageText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        
        // Only the two-page default shows a second dot; single-page cases add one dot and one
        // page.
        switch(checkPermissionCase) {
        case 3:
        case 4:
            layout_pagePointWrap.addView(iv_pagePoint1);

            layout_flipperBlock.addView(layout_flipperPhone);
            break;
        case 5:
        case 6:
            layout_pagePointWrap.addView(iv_pagePoint1);

            layout_flipperBlock.addView(layout_flipperStorage);
            break;
        default:
            layout_pagePointWrap.addView(iv_pagePoint1);
            layout_pagePointWrap.addView(iv_pagePoint2);
            layout_flipperBlock.addView(layout_flipperPhone);
            layout_flipperBlock.addView(layout_flipperStorage);
            break;
        }
        // Always starts from the first page, matching the first dot set lit above.
        layout_flipperBlock.setDisplayedChild(0);
    }
    
    /**
     * Single-page cases end immediately. In the two-page case index 1 is the last page, so
     * advancing from it ends the panel instead of letting the flipper wrap back to the first page.
     */
    private void moveNextView() {
        switch(checkPermissionCase) {
        case 3:
        case 4:
        case 5:
        case 6:
            finish();
            break;
        default:
            if(layout_flipperBlock.getDisplayedChild() == 1) {
                finish();
            } else {
                // Animations are reassigned on each move because the same flipper is also used for
                // backward moves with the opposite pair.
                layout_flipperBlock.setInAnimation(ani_appearFromRight);
                layout_flipperBlock.setOutAnimation(ani_disappearToLeft);
                layout_flipperBlock.showNext();
                pagePointChanged(layout_flipperBlock.getDisplayedChild());
            }
            break;
        }
    }
    
    private void movePreviousView() {
        // Stops at the first page; showPrevious would otherwise wrap round to the last child.
        if(layout_flipperBlock.getDisplayedChild() == 0) {
            return;
        }
        layout_flipperBlock.setInAnimation(ani_appearFromLeft);
        layout_flipperBlock.setOutAnimation(ani_disappearToRight);
        layout_flipperBlock.showPrevious();
        pagePointChanged(layout_flipperBlock.getDisplayedChild());
    }
    
    /**
     * Turns both dots off, then lights the one for the page: index 1 lights the second dot, any
     * other index lights the first.
     */
    private void pagePointChanged(int page) {
        iv_pagePoint1.setImageBitmap(bmp_pointOff);
        iv_pagePoint2.setImageBitmap(bmp_pointOff);
        switch(page) {
        case 1:
            iv_pagePoint2.setImageBitmap(bmp_pointOn);
            break;
        default:
            iv_pagePoint1.setImageBitmap(bmp_pointOn);
            break;
        }
    }
    
    /**
     * Each bitmap is loaded only while its field is null, so repeated calls keep already-loaded
     * images and reload only those cleared by recycleBitmap or that failed earlier.
     */
    private void loadBitmaps() {
        if(bmp_arrow == null) {
            bmp_arrow = loadBitmap("common/ActiveUserImage/checkPermission/00_arrow.png");
        }
        if(bmp_pointOff == null) {
            bmp_pointOff = loadBitmap("common/ActiveUserImage/checkPermission/01_page_point_off.png");
        }
        if(bmp_pointOn == null) {
            bmp_pointOn = loadBitmap("common/ActiveUserImage/checkPermission/01_page_point_on.png");
        }
        if(bmp_sdCard == null) {
            bmp_sdCard = loadBitmap("common/ActiveUserImage/checkPermission/02_img_sd-card.png");
        }
        if(bmp_phone == null) {
            bmp_phone = loadBitmap("common/ActiveUserImage/checkPermission/03_img_phone.png");
        }
    }
    
    /**
     * Decodes an asset and scales its width by xDP and its height by yDP independently; a 100x50
     * px image at 1.8375 on both axes becomes 183x91. The stream is closed by try-with-resources,
     * and an IOException is logged and yields null.
     */
    private Bitmap loadBitmap(String filePath) {
        Bitmap bitmap = null;
        try (InputStream in = activity.getResources().getAssets().open(filePath)) {
            bitmap = BitmapFactory.decodeStream(in);
            bitmap = Bitmap.createScaledBitmap(bitmap, xDP(bitmap.getWidth()), yDP(bitmap.getHeight()), true);
        } catch (IOException e) {
            logger.w("[CheckPermissionUILayout] loadBitmap IOException: " + e.toString());
            bitmap = null;
        }
        
        return bitmap;
    }
    
    /**
     * Each field is set to null after recycling so loadBitmaps would load a fresh copy rather than
     * reuse a recycled bitmap.
     */
    private void recycleBitmap() {
        if(bmp_arrow != null) {
            bmp_arrow.recycle();
        }
        bmp_arrow = null;
        if(bmp_pointOff != null) {
            bmp_pointOff.recycle();
        }
        bmp_pointOff = null;
        if(bmp_pointOn != null) {
            bmp_pointOn.recycle();
        }
        bmp_pointOn = null;
        if(bmp_sdCard != null) {
            bmp_sdCard.recycle();
        }
        bmp_sdCard = null;
        if(bmp_phone != null) {
            bmp_phone.recycle();
        }
        bmp_phone = null;
    }
    
    private float fontSize(float size) {
        return size / fontDP;
    }
    
    /**
     * Scales a design value by the horizontal factor and truncates toward zero: with xDP at
     * 1.8375, xDP(10) gives 18.
     */
    private int xDP(int num) {
        return (int)(num * xDP);
    }
    
    /**
     * Same truncating conversion as xDP(int), using the vertical factor.
     */
    private int yDP(int num) {
        return (int)(num * yDP);
    }
    
    /**
     * Callback invoked by finish(), which is reached from the skip label, from advancing past the
     * last page, or from case 0 in the constructor.
     */
    public interface OnFinishedListener {
        public void onFinished();
    }

    /**
     * TextView that, when enabled, lowers its own text size after drawing while its first line
     * extends past a height limit; with fit left false it behaves as a plain TextView.
     */
    class TextFitTextView extends TextView {
        boolean fit = false;
        int maxHeight = -1;

        public TextFitTextView(Context context) {
            super(context);
        }

        public TextFitTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public TextFitTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        /**
         * A limit of -1 enables the flag but leaves shrinking inactive, since _shrinkToFit only
         * acts on a positive maxHeight.
         */
        public void setFitTextToBox(Boolean fit) {
            setFitTextToBox(fit, -1);
        }

        public void setFitTextToBox(Boolean fit, int maxHeight) {
            this.fit = fit;
            this.maxHeight = maxHeight;
        }

        /**
         * Shrinking runs after the normal draw, so a frame can be drawn at the old size before the
         * new size takes effect.
         */
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (fit)
                _shrinkToFit();
        }

        protected void _shrinkToFit() {
            Rect r = new Rect();
            int lineBounds = this.getLineBounds(0, r);
            float size = this.getTextSize();

            if (maxHeight > 0 && lineBounds > maxHeight) {
                setTextSize(size - 1);
                _shrinkToFit();
            }
        }
    }
    
    /*
 * multi-window 여부 확인 
 */
    public void checkMultiWindowMode() {
        // Reset first so a true value left by an earlier call or another instance does not persist
        // when the window is no longer split.
        isMultiWindowMode = false;

        // isInMultiWindowMode exists only from API 24 (N), so older devices always report false.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            if (activity.isInMultiWindowMode()) {
                isMultiWindowMode = true;
            }
        }
    }
}
