package tsou.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import tsou.config.AppConfig;
import tsou.config.AppResource;
import tsou.lib.R;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;

/**
 * The launcher: applies the app's config, then the splash, the guide on the first start, and the
 * home.
 */
public class AppStart extends Activity {
	/** Screen width over the 640 px wide design the layouts are sized for. */
	public static float scaleRate_W = 1;

	private ImageView mGuideView;
	private int mGuidePage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The app's config and resources go first, because the BOOT_ flags and GUARD_ARRAY are
		// read further down.
		AppConfig.initConstants();
		AppResource.initResource();
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		// The float divisor keeps the fraction. For example, a 1080 px wide screen gives 1080 /
		// 640 = 1.6875.
		scaleRate_W = StaticConstant.sWidth / 640f;
		setContentView(R.layout.app_start);
		mGuideView = (ImageView) findViewById(R.id.guide);
		mGuideView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap on the guide moves to the next page. Tapping the last page ends the
				// guide.
				showGuide(mGuidePage + 1);
			}
		});
		if (TsouConfig.BOOT_NEED_SPLASH) {
			// afterSplash runs on the main thread once BOOT_SPLASH_TIME milliseconds have passed.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					afterSplash();
				}
			}, TsouConfig.BOOT_SPLASH_TIME);
		} else {
			afterSplash();
		}
	}

	private void afterSplash() {
		// The guide shows only until "guided" is stored. After that, every start goes straight to
		// the home.
		if (TsouConfig.BOOT_NEED_GUIDE && !appStartPreferences().getBoolean("guided", false)) {
			showGuide(0);
		} else {
			toHome();
		}
	}

	private SharedPreferences appStartPreferences() {
		return getSharedPreferences("app_start", MODE_PRIVATE);
	}

	/** Shows guide page i; past the last page the guide is done. */
	private void showGuide(int i) {
		// With an empty GUARD_ARRAY, showGuide(0) marks the guide done and opens the home at once.
		if (i < TsouRescourse.drawable.GUARD_ARRAY.length) {
			mGuidePage = i;
			mGuideView.setImageResource(TsouRescourse.drawable.GUARD_ARRAY[i]);
			mGuideView.setVisibility(View.VISIBLE);
		} else {
			appStartPreferences().edit().putBoolean("guided", true).apply();
			toHome();
		}
	}

	private void toHome() {
		startActivity(new Intent(this, MainHomeActivity.class));
		// The launcher finishes, so Back from the home does not return here.
		finish();
	}
}
