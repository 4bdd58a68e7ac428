/*
 * Builds a full-screen notice that lists the sensitive permission groups the host app requests,
 * each with a localized title and description, and calls back when OK is tapped. The constructor
 * resolves a language, inflates a layout found by resource name into this view, collects the
 * requested permission groups once into permissionList, then calls resetUI. resetUI applies the
 * locale to the shared application resources, scales fonts and spacing from the screen size, and
 * rebuilds one entry per group. A configuration change reinflates and repeats resetUI over the
 * same list, and a one-shot layout listener shrinks header and button text that does not fit.
 */
package com.daldavel.module.activeuser.checkpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldavel.module.manager.ModuleManager;
import com.daldavel.module.util.Logger;
import com.daldavel.module.util.LoggerGroup;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

public class CheckPermissionUILayoutV2 extends LinearLayout {
	
	private static final Logger logger = LoggerGroup.createLogger("ActiveUser");

	/**
	 * Application context, used for resource lookups; the activity is used to build views, read
	 * window metrics and set the content view.
	 */
	private Context context;
	private Activity activity; 

	private LinearLayout rootView;
	private LinearLayout permissionLayoutContentView;
	private LinearLayout permissionLayoutTop;
	private TextView permissionLayoutTopTitle, permissionLayoutButtonOK;

	/**
	 * Pixel sizes from the most recent resetUI; screenHeight drives the spacer heights between
	 * entries.
	 */
	private int screenHeight, screenWidth;
	private String language;
	private boolean isLandscape = false;

	/**
	 * Permission group names with duplicates removed; filled once in the constructor and reused on
	 * every rebuild.
	 */
	private ArrayList<String> permissionList;
	/**
	 * Entry containers from the last build, kept so the next resetUI can empty and drop them
	 * before rebuilding.
	 */
	private ArrayList<LinearLayout> textViewArr;
	private OnFinishedListener finishedListener;

	public CheckPermissionUILayoutV2(Activity activity) {
		this(activity, null);
	}

	/**
	 * The listener may be null, in which case tapping OK does nothing.
	 */
	public CheckPermissionUILayoutV2(Activity activity, OnFinishedListener listener) {
		super(activity);

		this.activity = activity;
		this.context = activity.getApplicationContext();
		this.finishedListener = listener;
		// Falls back from the game language to the module language and then to "en", so language
		// is never empty and resetUI can call equals on it.
		this.language = ModuleManager.getDatas(activity).getGameLanguage();
		if (TextUtils.isEmpty(this.language)) {
			this.language = ModuleManager.getDatas(activity).getLanguage();
		}
		if (TextUtils.isEmpty(this.language)) {
			this.language = "en";
		}

		// The layout is found by name at runtime, so this needs no generated R class; inflating
		// with this as root attaches the content to this view, and the returned root is this view
		// itself.
		int contentTabLayout = this.context.getResources().getIdentifier("checkpermission_layout_v2", "layout", this.context.getPackageName());
		this.rootView = (LinearLayout)inflate(activity, contentTabLayout, this);

		activity.setContentView(this.rootView);
		// Must run before resetUI, which reads permissionList.size().
		checkPermissionGroup(activity);
		// Created before resetUI, so the cleanup there always finds a list, empty on the first
		// pass.
		this.textViewArr = new ArrayList<LinearLayout>();

		resetUI();
	}

	/**
	 * Only notifies the listener; closing the screen or calling release is left to the listener.
	 */
	public void finish() {
		if (this.finishedListener != null) {
			this.finishedListener.onFinished();
		}
		
	}

	/**
	 * Reinflates so a layout chosen by the new orientation takes effect; the permission list is
	 * not queried again.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	
		super.onConfigurationChanged(newConfig);
		removeAllViews();
		int contentTabLayout = this.context.getResources().getIdentifier("checkpermission_layout_v2", "layout", this.context.getPackageName());
		this.rootView = (LinearLayout)inflate(this.activity, contentTabLayout, this);

		this.activity.setContentView(this.rootView);
		resetUI();
	}

	/**
	 * Can run repeatedly; it finds the views again, recomputes sizes, and replaces every entry
	 * under the content view.
	 */
	private void resetUI() {
		
		// Changes the locale of the shared application resources, so every getString below returns
		// text in this language.
		setLanguage(this.language);

		this.permissionLayoutTop = findViewById(this.context.getResources().
				getIdentifier("permissionLayoutTop", "id", this.context.getPackageName()));
		this.permissionLayoutTopTitle = findViewById(this.context.getResources().
				getIdentifier("permissionLayoutTopTitle", "id", this.context.getPackageName()));

		this.permissionLayoutContentView = findViewById(this.context.getResources().
				getIdentifier("permissionLayoutContentView", "id", this.context.getPackageName()));
		this.permissionLayoutButtonOK = findViewById(this.context.getResources().
				getIdentifier("permissionLayoutButtonOK", "id", this.context.getPackageName()));

		DisplayMetrics dm = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;

		// Fonts are designed for a 1440 px reference width: portrait divides the width by 1440 and
		// other orientations divide the height, e.g. a 1080 px portrait width gives 0.75.
		int standardSize = 1440;
		float appliedWidthRatio = standardSize / 1.0F;
		float ratio;

		float topViewFontSize = 86.0F;
		float topDescViewFontSize = 80.0F;
		float contentTitleFontSize = 80.0F;
		float contentDescFontSize = 60.0F;

		int orientation = this.context.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			ratio = this.screenWidth / appliedWidthRatio;
		}
		else {
			ratio = this.screenHeight / appliedWidthRatio;
		}
		
		// Only ORIENTATION_LANDSCAPE counts as landscape; any other value gets centered,
		// portrait-style layout even though the height ratio was used above.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.isLandscape = true;
		}
		else {
			this.isLandscape = false;
		}

		logger.d("[CheckPermissionUILayoutV2] screenWidth : " + this.screenWidth + " screenHeight : " + this.screenHeight);
		logger.d("[CheckPermissionUILayoutV2] ratio : " + ratio);
		logger.d("[CheckPermissionUILayoutV2] isLandscape : " + this.isLandscape);

		// Landscape aligns to the start edge, or to the end edge for "ar"; portrait centers
		// everything.
		int gravity = Gravity.CENTER;
		if (this.isLandscape){
			if (this.language.equals("ar")) {
				gravity = Gravity.END | Gravity.CENTER_VERTICAL;
			}
			else {
				gravity = Gravity.START | Gravity.CENTER_VERTICAL;
			}
		}

		this.permissionLayoutTop.setGravity(gravity);

		// Rounds the ratio to one decimal with HALF_DOWN, e.g. 0.75 becomes 0.7; Locale.US keeps
		// the decimal point a '.' so Float.parseFloat can read the result back.
		NumberFormat nm = NumberFormat.getInstance(Locale.US);
		nm.setMaximumFractionDigits(1);
		nm.setMinimumFractionDigits(1);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			nm.setRoundingMode(RoundingMode.HALF_DOWN);
		}
		float formatedFloat = Float.parseFloat(nm.format(ratio));

		// Caps the ratio at 1.0 so wide screens never enlarge fonts, e.g. 2160 / 1440 = 1.5 gives
		// 1.0; a 0.7 ratio turns the 86 px title into 60.2 px.
		if (formatedFloat > 1.0F) {
			ratio = 1.0F;
		}
		else {
			ratio = formatedFloat;
		}

		logger.d("[CheckPermissionUILayoutV2] formatedFloat : " + formatedFloat);
		logger.d("[CheckPermissionUILayoutV2] change ratio : " + ratio);

		this.permissionLayoutTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, topViewFontSize * ratio);
		this.permissionLayoutTopTitle.setText(this.context.getString(
				this.context.getResources().getIdentifier("hive_permission_ui_title", "string", this.context.getPackageName())).toUpperCase(Locale.US));
		this.permissionLayoutTopTitle.setGravity(gravity);

		this.permissionLayoutButtonOK.setTextSize(TypedValue.COMPLEX_UNIT_PX, topDescViewFontSize * ratio);
		this.permissionLayoutButtonOK.setText(this.context.getString(
				this.context.getResources().getIdentifier("hive_permission_ui_ok", "string", this.context.getPackageName())).toUpperCase(Locale.US));

		// A new listener replaces the previous one on each rebuild.
		this.permissionLayoutButtonOK.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				CheckPermissionUILayoutV2.this.finish();
			}
		});

		// Empties and drops the previous entries so a configuration change does not duplicate
		// them.
		if (this.textViewArr != null) {
			for (LinearLayout layout : this.textViewArr) {
				layout.removeAllViews();
			}
			this.textViewArr.clear();
			this.permissionLayoutContentView.removeAllViews();
		}

		// The list's order comes from a HashSet, so entry order is not guaranteed to match the
		// manifest.
		int size = this.permissionList.size();

		for (int i = 0; i < size; i++) {
			String contentTitleStr = getContentsStr(this.permissionList.get(i), 0);
			String contentDescStr = getContentsStr(this.permissionList.get(i), 1);

			// Groups with no text, including any group getContentsStr does not map, are skipped
			// without a view.
			if ((TextUtils.isEmpty(contentTitleStr)) || (TextUtils.isEmpty(contentDescStr))) {
				continue;
			}

			LinearLayout layout = new LinearLayout(this.activity);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(gravity);

			// Landscape uses the smaller 60 px base for titles; descriptions always use 60 px.
			float textSize = contentTitleFontSize;
			if (this.isLandscape) {
				textSize = contentDescFontSize;
			}

			TextView contentTitle = new TextView(this.activity);
			contentTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * ratio);
			contentTitle.setTextColor(Color.parseColor("#222222"));
			contentTitle.setTypeface(null, Typeface.BOLD);
			LinearLayout.LayoutParams contentTitleParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			contentTitle.setLayoutParams(contentTitleParams);
			contentTitle.setText(getContentsStr(this.permissionList.get(i), 0));

			// Empty spacer between title and description, about 2.3% of screen height in portrait
			// and 2.1% in landscape.
			LinearLayout contentTitleMarginLayout = new LinearLayout(this.activity);
			int contentTitleMarginLayoutHeight = 0;
			if (this.isLandscape) {
				contentTitleMarginLayoutHeight = (int)(this.screenHeight * 0.021D);
			}
			else {
				contentTitleMarginLayoutHeight = (int)(this.screenHeight * 0.023D);
			}

			LinearLayout.LayoutParams contentTitleMarginParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, contentTitleMarginLayoutHeight);
			contentTitleMarginLayout.setLayoutParams(contentTitleMarginParams);

			TextView contentDesc = new TextView(this.activity);
			contentDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentDescFontSize * ratio);
			contentDesc.setTextColor(Color.parseColor("#222222"));
			contentDesc.setTypeface(null, Typeface.ITALIC);
			LinearLayout.LayoutParams contentDescParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			contentDesc.setLayoutParams(contentDescParams);
			contentDesc.setText(getContentsStr(permissionList.get(i), 1));

			contentTitle.setGravity(gravity);
			contentDesc.setGravity(gravity);

			layout.addView(contentTitle);
			layout.addView(contentTitleMarginLayout);
			layout.addView(contentDesc);

			// A larger spacer (6.3% or 4.2% of screen height) follows every entry except the one
			// at the list's last index.
			if (i < size - 1) {
				LinearLayout contentDescMarginLayout = new LinearLayout(this.activity);

				int contentDescMarginLayoutHeight = 0;
				if (this.isLandscape) {
					contentDescMarginLayoutHeight = (int)(this.screenHeight * 0.042D);
				}
				else {
					contentDescMarginLayoutHeight = (int)(this.screenHeight * 0.063D);
				}

				LinearLayout.LayoutParams contentDescMarginParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, contentDescMarginLayoutHeight);
				contentDescMarginLayout.setLayoutParams(contentDescMarginParams);

				layout.addView(contentDescMarginLayout);
			}

			this.textViewArr.add(layout);
			permissionLayoutContentView.addView(layout);
		}

		// Measured sizes only exist after layout, so the shrink is done in a global layout
		// callback that removes itself first so it runs once per resetUI.
		this.permissionLayoutButtonOK.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					CheckPermissionUILayoutV2.this.permissionLayoutButtonOK.getViewTreeObserver().
					removeOnGlobalLayoutListener(this);
				}
				else {
					CheckPermissionUILayoutV2.this.permissionLayoutButtonOK.getViewTreeObserver().
					removeGlobalOnLayoutListener(this);
				}

				// Height is compared with lineHeight × lineCount; if smaller, the text size is
				// scaled by their ratio, e.g. 100 px measured against 2 lines of 60 px scales the
				// size by 100 / 120 ≈ 0.83.
				int topViewBounds = CheckPermissionUILayoutV2.this.permissionLayoutTopTitle.getMeasuredHeight();
				int bottomViewBounds = CheckPermissionUILayoutV2.this.permissionLayoutButtonOK.getMeasuredHeight();

				// Text that already fits is left at its computed size.
				if(topViewBounds < CheckPermissionUILayoutV2.this.permissionLayoutTopTitle.getLineHeight() * CheckPermissionUILayoutV2.this.permissionLayoutTopTitle.getLineCount()) {
					float topResizeTextSize = (topViewBounds * 1.0F) / (CheckPermissionUILayoutV2.this.permissionLayoutTopTitle.
							getLineHeight() * CheckPermissionUILayoutV2.this.permissionLayoutTopTitle.getLineCount() * 1.0F);

					CheckPermissionUILayoutV2.this.permissionLayoutTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							CheckPermissionUILayoutV2.this.permissionLayoutTopTitle.getTextSize() * topResizeTextSize);
				}else{
					logger.d("[CheckPermissionUILayoutV2] topView text size is not change.");
				}

				if(bottomViewBounds < CheckPermissionUILayoutV2.this.permissionLayoutButtonOK.
						getLineHeight() * CheckPermissionUILayoutV2.this.permissionLayoutButtonOK.getLineCount()){
					float bottomResizeTextSize = (bottomViewBounds * 1.0F) / (CheckPermissionUILayoutV2.this.permissionLayoutButtonOK.
							getLineHeight() * CheckPermissionUILayoutV2.this.permissionLayoutButtonOK.getLineCount() * 1.0F);

					CheckPermissionUILayoutV2.this.permissionLayoutButtonOK.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							CheckPermissionUILayoutV2.this.permissionLayoutButtonOK.getTextSize() * bottomResizeTextSize);
				}
			}
		});
	}

	/**
	 * Maps "zh-hans" and "zh-hant" to the Chinese script locales and passes any other code
	 * straight to the Locale constructor.
	 */
	public void setLanguage(String lang) {
		Resources res = this.context.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		// Copies the configuration, edits the copy, and writes it back to the shared resources
		// with updateConfiguration.
		Configuration conf = new Configuration(res.getConfiguration());
		switch (lang) {
		case "zh-hans":
			conf.locale = Locale.SIMPLIFIED_CHINESE;
			break;

		case "zh-hant":
			conf.locale = Locale.TRADITIONAL_CHINESE;
			break;
		default:

			conf.locale = new Locale(lang);
		}

		logger.d("[CheckPermissionUILayoutV2] setLanguage lang : " + lang + " locale : " + conf.locale);

		// Affects every later resource lookup through this context, not just this view.
		this.context.getResources().updateConfiguration(conf, dm);
	}

	/**
	 * Collects the group of each permission the host package requests, keeping only the nine group
	 * names checked below.
	 */
	private void checkPermissionGroup(Context context) {
		
		PackageManager pm;
		this.permissionList = new ArrayList<String>();

		try {
			pm = context.getApplicationContext().getPackageManager();
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
			// Each permission is looked up inside its own try, so a lookup that throws drops only
			// that permission.
			for (String permission : info.requestedPermissions) {
				try {
					PermissionInfo permissionInfo = this.activity.getPackageManager().getPermissionInfo(permission, 0);
					PermissionGroupInfo permGroup = this.activity.getPackageManager().getPermissionGroupInfo(permissionInfo.group, 0);
					String name = "";

					logger.d("[CheckPermissionUILayoutV2] permission name : " + permissionInfo.name);
					logger.d("[CheckPermissionUILayoutV2] permission level : " + permissionInfo.protectionLevel);

					// Permissions whose group lookup returns null are logged and left out.
					if (permGroup == null) {
						logger.d("[CheckPermissionUILayoutV2] info null.");
					}
					else {
						name = permGroup.name;
						logger.d("[CheckPermissionUILayoutV2] permission group name : " + permGroup.name);

						// Several permissions can share a group, so a name may be added more than
						// once here; duplicates are removed below.
						if ((name.equals("android.permission-group.PHONE")) || (name.equals("android.permission-group.STORAGE")) || 
								(name.equals("android.permission-group.CONTACTS")) || (name.equals("android.permission-group.MICROPHONE")) || 
								(name.equals("android.permission-group.LOCATION")) || (name.equals("android.permission-group.CAMERA")) || 
								(name.equals("android.permission-group.CALENDAR")) || (name.equals("android.permission-group.SMS")) || 
								(name.equals("android.permission-group.SENSORS"))) {
							this.permissionList.add(name);
						}
					}
				}
				catch (Exception e) {
					logger.d("[CheckPermissionUILayoutV2] exception " + e.toString());
				}

			}

		}
		catch (Exception e) {
			// If reading the package info fails, the list keeps whatever was added before the
			// failure, possibly nothing, and the screen shows no entries.
			logger.d("[CheckPermissionUILayoutV2] exception2 " + e.toString());
			e.printStackTrace();
		}

		// Rebuilding from a HashSet removes duplicate groups but leaves the order unspecified.
		HashSet<String> tempHashSetList = new HashSet<String>(this.permissionList);
		this.permissionList.clear();
		this.permissionList.addAll(tempHashSetList);
		logger.d("[CheckPermissionUILayoutV2] permissionList : " + this.permissionList.toString());
	}

	/**
	 * Returns the title for index 0 and the description for index 1; any group name not listed
	 * yields empty strings, which resetUI treats as a reason to skip the entry.
	 */
	private String getContentsStr(String permissionGroup, int index) {
		
		ArrayList<String> strList = new ArrayList<String>();
		String contentStr = "";
		String descStr = "";
		
		switch (permissionGroup) {
		case "android.permission-group.PHONE":
			contentStr = this.context.getString(this.context.getResources()
					.getIdentifier("hive_permission_phone_title", "string", this.context.getPackageName()));
			descStr  = this.context.getString(this.context.getResources()
					.getIdentifier("hive_permission_phone_desc", "string", this.context.getPackageName()));

			break;

		case "android.permission-group.STORAGE":
			contentStr = this.context.getString(this.context.getResources()
					.getIdentifier("hive_permission_storage_title", "string", this.context.getPackageName()));
			descStr  = this.context.getString(this.context.getResources()
					.getIdentifier("hive_permission_storage_desc", "string", this.context.getPackageName()));

			break;

		case "android.permission-group.LOCATION":
			contentStr = this.context.getString(this.context.getResources()
					.getIdentifier("hive_permission_location_title", "string", this.context.getPackageName()));
			descStr  = this.context.getString(this.context.getResources()
					.getIdentifier("hive_permission_location_desc", "string", this.context.getPackageName()));

			break;

		case "android.permission-group.CONTACTS":
			contentStr = this.context.getString(this.context.getResources()
					.getIdentifier("hive_permission_contacts_title", "string", this.context.getPackageName()));
			descStr  = this.context.getString(this.context.getResources()
					.getIdentifier("hive_permission_contacts_desc", "string", this.context.getPackageName()));

			break;

		case "android.permission-group.CAMERA":
			contentStr = this.context.getString(this.context.getResources()
					.getIdentifier("hive_permission_camera_title", "string", this.context.getPackageName()));
			descStr  = this.context.getString(this.context.getResources()
					.getIdentifier("hive_permission_camera_desc", "string", this.context.getPackageName()));

			break;

		case "android.permission-group.CALENDAR":
			contentStr = this.context.getString(this.context.getResources()
					.getIdentifier("hive_permission_calendar_title", "string", this.context.getPackageName()));
			descStr  = this.context.getString(this.context.getResources()
					.getIdentifier("hive_permission_calendar_desc", "string", this.context.getPackageName()));

			break;

		case "android.permission-group.MICROPHONE":
			contentStr = this.context.getString(this.context.getResources()
					.getIdentifier("hive_permission_microphone_title", "string", this.context.getPackageName()));
			descStr  = this.context.getString(this.context.getResources()
					.getIdentifier("hive_permission_microphone_desc", "string", this.context.getPackageName()));

			break;

		case "android.permission-group.SMS":
			contentStr = this.context.getString(this.context.getResources()
					.getIdentifier("hive_permission_sms_title", "string", this.context.getPackageName()));
			descStr  = this.context.getString(this.context.getResources()
					.getIdentifier("hive_permission_sms_desc", "string", this.context.getPackageName()));

			break;

		case "android.permission-group.SENSORS":
			contentStr = this.context.getString(this.context.getResources()
					.getIdentifier("hive_permission_sensors_title", "string", this.context.getPackageName()));
			descStr  = this.context.getString(this.context.getResources()
					.getIdentifier("hive_permission_sensors_desc", "string", this.context.getPackageName()));

			break;
		}

		// Title and description go in at fixed positions 0 and 1; any other index throws
		// IndexOutOfBoundsException.
		strList.add(contentStr);
		strList.add(descStr);

		return strList.get(index);
	}

	/**
	 * Removes the inflated content; since rootView is this view itself, it empties this layout.
	 */
	public void release() {
		if (this.rootView != null) {
			this.rootView.removeAllViews();
		}
	}

	/**
	 * Called from finish when the OK button is tapped.
	 */
	public interface OnFinishedListener {
		public void onFinished();
	}

}
