/*
 * Walks a new user through building a stock-picking strategy as a sequence of tap-driven panels.
 * Each step fades a panel out over animDelay ms and posts a task on the root view to run as that
 * fade ends. onClick is the single entry for every tap: it sets the state field and calls the
 * matching select or fade method. The two choice buttons serve twice, first picking a stock size
 * and then, once state has left STATE_IDLE, picking a holding period. createContentView must run
 * before any tap, because it binds every view the handlers touch. A chart is filled from JSON read
 * out of a bundled asset.
 */
package com.talrabex.celuechaogu.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.ChartInfoBean;
import com.talrabex.celuechaogu.customViews.ChartLineView;
import com.talrabex.celuechaogu.util.JsonUtils;
import com.talrabex.celuechaogu.util.PageNames;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Strategy Guide Activity
 */
public class GuideForCreateStrategy extends Activity implements View.OnClickListener {

	/**
	 * The inflated layout, which also serves as the handler for the follow-up tasks so each next
	 * step runs on the UI thread after a fade.
	 */
	private View rootView;
	private Context context;
	/**
	 * Progress through the guide. Only the STATE_IDLE checks in onClick read it; the other values
	 * just record which tap came last.
	 */
	private static final int STATE_IDLE = 0;
	private static final int STATE_TYPE_SELECTED = 1;
	private static final int STATE_BASE_FACTORS = 2;
	private static final int STATE_TYPE_CHANGED = 3;
	private static final int STATE_TIME_FACTORS = 4;
	private static final int STATE_RESULT = 5;
	private int state = STATE_IDLE;
	// UI Elements
	View chooseFactorPart;
	View baseFactorsPart;
	View timeFactorsPart;
	private View resultButton;
	View namedPart;
	View reverseResultPart;

	private TextView chooseTypeHint;
	private TextView chooseTypeLeft;
	private TextView chooseTypeRight;

	/**
	 * Holding-period choice; selectTimeSide treats any value other than SIDE_LONG as short.
	 */
	private static final int SIDE_SHORT = 0;
	private static final int SIDE_LONG = 1;
	/**
	 * Stock-size choice; selectChooseType treats any value other than TYPE_LARGE as small.
	 */
	private static final int TYPE_SMALL = 0;
	private static final int TYPE_LARGE = 1;

	// Factors
	private TextView factorSideLeft;
	private TextView factorSideRight;
	private TextView baseFactorHints;
	// Time
	private View timeHintsForLong;
	private ImageView checkMarkLong;
	private ImageView checkMarkShort;
	private View coverLong;
	private View coverShort;
	// Chart
	private ChartLineView chartView;
	// Animation
	private final int animDelay = 300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if (isTranslucentStatusBarSupported()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// Assigned before createContentView, which inflates the layout with this context.
		context = this;
		setContentView(createContentView(savedInstanceState));
		super.onCreate(savedInstanceState);
	}

	public View createContentView(Bundle savedInstanceState) {

		rootView = View.inflate(context, R.layout.activity_guide_for_create_strategy, null);
		chooseFactorPart = rootView.findViewById(R.id.chooseFactorType);
		// Only the type-choice panel starts visible; the others are INVISIBLE rather than GONE, so
		// they keep their layout space until a later step shows them.
		chooseFactorPart.setVisibility(View.VISIBLE);
		baseFactorsPart = rootView.findViewById(R.id.baseFactors);
		baseFactorsPart.setVisibility(View.INVISIBLE);
		// A tap anywhere on the panel advances the guide, routed through onClick by the panel's
		// id.
		baseFactorsPart.setOnClickListener(this);
		timeFactorsPart = rootView.findViewById(R.id.timeFactors);
		timeFactorsPart.setVisibility(View.INVISIBLE);
		timeFactorsPart.setOnClickListener(this);
		reverseResultPart = rootView.findViewById(R.id.rl_reverseResultPart);
		reverseResultPart.setVisibility(View.INVISIBLE);

		resultButton = rootView.findViewById(R.id.rl_strategy_resultBtn);
		resultButton.setOnClickListener(this);

		namedPart = rootView.findViewById(R.id.ll_namedPart);
		namedPart.setVisibility(View.INVISIBLE);
		namedPart.setOnClickListener(this);

		chartView = (ChartLineView) rootView.findViewById(R.id.chartView);
		// Strips the chart down to a thin line with small hint text and no axes or info area, then
		// fills it from the asset.
		chartView.setLineWidth(1);
		chartView.setHintTextSizes(12, 12, 12);
		chartView.setAxisLineVisible(false, false);
		chartView.setInfoVisibility(View.GONE);
		loadChartData(chartView);

		// initState has no body; the lookups after it must finish before any tap, since every
		// handler uses the fields they set.
		initState();
		initChooseTypeViews();
		initBaseFactorViews();
		initTimeViews();
		return rootView;
	}

	/**
	 * Binds the views that selectTimeSide toggles: one cover and one check mark per side, plus the
	 * hints shown only for the long side.
	 */
	private void initTimeViews() {
		timeHintsForLong = timeFactorsPart.findViewById(R.id.time_hints_for_long);

		checkMarkLong = (ImageView) timeFactorsPart.findViewById(R.id.iv_check_mark_long);
		checkMarkShort = (ImageView) timeFactorsPart.findViewById(R.id.iv_check_mark_short);

		coverLong = timeFactorsPart.findViewById(R.id.time_cover_long);
		coverShort = timeFactorsPart.findViewById(R.id.time_cover_short);
	}

	private void initBaseFactorViews() {
		factorSideLeft = (TextView) baseFactorsPart.findViewById(R.id.factor_side_left);
		factorSideRight = (TextView) baseFactorsPart.findViewById(R.id.factor_side_right);
		baseFactorHints = (TextView) baseFactorsPart.findViewById(R.id.baseFactorHints);
	}

	/**
	 * Binds the two choice buttons and sets the first question's texts; fadeOutBaseFactors later
	 * rewrites these same three views for the second question, so the buttons are reused rather
	 * than replaced.
	 */
	private void initChooseTypeViews() {
		chooseTypeHint = (TextView) chooseFactorPart.findViewById(R.id.tv_chooseTypeHint);
		chooseTypeLeft = (TextView) chooseFactorPart.findViewById(R.id.tv_chooseTypeLeft);
		chooseTypeLeft.setOnClickListener(this);
		chooseTypeRight = (TextView) chooseFactorPart.findViewById(R.id.tv_chooseTypeRight);
		chooseTypeRight.setOnClickListener(this);

		chooseTypeHint.setText("筛选股票时, 您更偏好");
		chooseTypeLeft.setText("大盘股>");
		chooseTypeRight.setText("小盘股>");
	}

	private void initState() {

	}

	/**
	 * Shared by back and by tapping the named panel; the override after finish swaps the default
	 * exit transition for the anim_stay and anim_top_to_bottom resources.
	 */
	private void finishWithAnimation() {
		finish();
		overridePendingTransition(R.anim.anim_stay, R.anim.anim_top_to_bottom);
	}

	// check android is 4.4 (API19) and above
	public boolean isTranslucentStatusBarSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the tapped view's id; ids not listed here do nothing.
		switch (v.getId()) {
			case R.id.ll_namedPart:
				finishWithAnimation();
				break;
			case R.id.baseFactors:
				state = STATE_BASE_FACTORS;
				fadeOutBaseFactors();
				break;
			case R.id.timeFactors:
				state = STATE_TIME_FACTORS;
				fadeOutTimeFactors();
				break;
			case R.id.tv_chooseTypeLeft:
				// The left button picks a size (large) while still idle and a holding period
				// (long) afterwards, matching the texts swapped in by fadeOutBaseFactors. Example:
				// the first tap moves IDLE to TYPE_SELECTED with TYPE_LARGE; any later tap sets
				// TYPE_CHANGED with SIDE_LONG.
				if (state == STATE_IDLE) {
					state = STATE_TYPE_SELECTED;
					selectChooseType(TYPE_LARGE);
					break;
				}
				state = STATE_TYPE_CHANGED;
				selectTimeSide(SIDE_LONG);
				break;
			case R.id.tv_chooseTypeRight:
				// Mirror of the left button: small size while idle, short holding period
				// afterwards.
				if (state == STATE_IDLE) {
					state = STATE_TYPE_SELECTED;
					selectChooseType(TYPE_SMALL);
					break;
				}
				state = STATE_TYPE_CHANGED;
				selectTimeSide(SIDE_SHORT);
				break;
			case R.id.rl_strategy_resultBtn:
				state = STATE_RESULT;
				fadeOutReverseResult();
				break;
		}
	}

	/**
	 * Each fade helper runs a 300 ms alpha animation from 1 to 0 and posts its task with the same
	 * delay, so the task runs about when the fade finishes; the task class chosen decides what
	 * comes next.
	 */
	private void fadeOutReverseResult() {
		ObjectAnimator.ofFloat(reverseResultPart, "alpha", 1, 0).setDuration(animDelay).start();
		rootView.postDelayed(new GuideFadeInStatusTask(this), animDelay);
	}

	private void fadeOutTimeFactors() {
		ObjectAnimator.ofFloat(timeFactorsPart, "alpha", 1, 0).setDuration(animDelay).start();
		rootView.postDelayed(new GuideFadeInNextTask(this), animDelay);
	}

	/**
	 * The texts change before the fade, so the choice buttons carry the holding-period wording for
	 * their second use in onClick.
	 */
	private void fadeOutBaseFactors() {
		chooseTypeHint.setText("操作股票时, 您更喜欢");
		chooseTypeLeft.setText("长线操作>");
		chooseTypeRight.setText("短线操作>");
		ObjectAnimator.ofFloat(baseFactorsPart, "alpha", 1, 0).setDuration(animDelay).start();
		rootView.postDelayed(new GuideFadeInLastTask(this), animDelay);
	}

	/**
	 * Marks the picked side by hiding its cover, showing the other side's cover and swapping the
	 * check-mark images. The long-side hints appear only for SIDE_LONG. The choice panel then
	 * fades out.
	 */
	private void selectTimeSide(int side) {
		if (side == SIDE_LONG) {
			coverLong.setVisibility(View.GONE);
			coverShort.setVisibility(View.VISIBLE);
			checkMarkLong.setImageResource(R.mipmap.choose_factor_checked);
			checkMarkShort.setImageResource(R.mipmap.choose_factor_uncheck);
			timeHintsForLong.setVisibility(View.VISIBLE);
		} else {
			coverLong.setVisibility(View.VISIBLE);
			coverShort.setVisibility(View.GONE);
			checkMarkLong.setImageResource(R.mipmap.choose_factor_uncheck);
			checkMarkShort.setImageResource(R.mipmap.choose_factor_checked);
			timeHintsForLong.setVisibility(View.GONE);
		}
		ObjectAnimator.ofFloat(chooseFactorPart, "alpha", 1, 0).setDuration(animDelay).start();
		rootView.postDelayed(new ChooseFadeRunnable(this), animDelay);
	}

	/**
	 * Marks the picked size on the factor panel: the chosen half gets white text on a solid shape,
	 * the other half blue text on the non-solid shape, and the hint matches the size. The choice
	 * panel then fades and FactorSideRunnable is posted.
	 */
	private void selectChooseType(int type) {
		if (type == TYPE_LARGE) {
			factorSideLeft.setTextColor(getResources().getColor(R.color.global_white));
			factorSideLeft.setBackgroundResource(R.drawable.shape_selected_solid_left_factor);
			factorSideRight.setTextColor(getResources().getColor(R.color.global_blue_1_5));
			factorSideRight.setBackgroundResource(R.drawable.shape_selected_right_factor);
			baseFactorHints.setText("通常大盘股的总市值较大, 勾选对应因子, 即可筛选此类股票");
		} else {
			factorSideLeft.setTextColor(getResources().getColor(R.color.global_blue_1_5));
			factorSideLeft.setBackgroundResource(R.drawable.shape_selected_left_factor);
			factorSideRight.setTextColor(getResources().getColor(R.color.global_white));
			factorSideRight.setBackgroundResource(R.drawable.shape_selected_solid_right_factor);
			baseFactorHints.setText("通常小盘股的总市值较小, 勾选对应因子, 即可筛选此类股票");
		}
		ObjectAnimator.ofFloat(chooseFactorPart, "alpha", 1, 0).setDuration(animDelay).start();
		rootView.postDelayed(new FactorSideRunnable(this), animDelay);
	}

	@Override
	public void onBackPressed() {
		finishWithAnimation();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page statistics use a fixed page name, matched by the onPageEnd call in onPause.
		PageNames.onPageStart("创建策略新手教程页", context);
	}

	@Override
	public void onPause() {
		super.onPause();
		PageNames.onPageEnd("创建策略新手教程页", context);
	}

	/**
	 * Parses the asset text as a ChartInfoBean and passes whatever fromJson returns straight to
	 * setData.
	 */
	private void loadChartData(ChartLineView chartView) {
		String str = readAuthorizedKey();
		ChartInfoBean data = JsonUtils.fromJson(str, ChartInfoBean.class);
		chartView.setData(data);
	}

	/**
	 * Returns the whole text of the authorizedKey asset, or an empty string if opening or reading
	 * throws. Errors are printed, not rethrown, and the stream is closed in finally whether or not
	 * reading succeeded.
	 */
	private String readAuthorizedKey() {
		String str = "";
		InputStream is = null;
		try {
			is = getAssets().open("authorizedKey");
			str = readStream(is);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return str;
	}

	/**
	 * Reads line by line and appends a newline after each, so line ends come out as \n and the
	 * text always ends with one; lines a and b give a\nb\n. The readers are not closed here; the
	 * caller closes the underlying stream.
	 */
	private String readStream(InputStream inputStream) throws Exception {
		InputStreamReader inputStreamReader = null;
		inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader reader = new BufferedReader(inputStreamReader);
		StringBuffer sb = new StringBuffer("");
		String line;
		while ((line = reader.readLine()) != null) {
			sb.append(line);
			sb.append("\n");
		}
		return sb.toString();
	}
}
