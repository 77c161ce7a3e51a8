/*
 * Runs the create-strategy flow in one activity: the user picks base and time factors, they are
 * sent for a backtest, and the scored result is shown with animated cards and a chart before the
 * strategy is named and saved. The chosen factors live in two static lists that other classes
 * change through the static add, remove, get and set methods. The grid adapters hold those same
 * list objects. The steps are sibling views in one layout (factor page, loading, result, naming,
 * login-required), swapped by visibility and sliding translationX animations. onBackPressed works
 * out the previous step from whichever view is visible.
 */
package com.talrabex.celuechaogu.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.Factor;
import com.talrabex.celuechaogu.bean.FactorsTotal;
import com.talrabex.celuechaogu.bean.RankingListBean;
import com.talrabex.celuechaogu.bean.StorageForSelectedFactorsBean;
import com.talrabex.celuechaogu.bean.StrategyDetailsBean;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.customViews.ChartLineView;
import com.talrabex.celuechaogu.dialog.HelpTextDialog;
import com.talrabex.celuechaogu.dialog.StrategyAttributeDialog;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.FactorsCache;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.PageNames;
import com.talrabex.celuechaogu.util.SpUtils;
import com.talrabex.celuechaogu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Also serves as the click listener for the two factor buttons on the factor page, which onClick
 * turns into ChooseFactorActivity launches.
 */
public class CreateStrategyActivity extends BaseTitleActivity implements View.OnClickListener
{
    /**
     * 300 ms, used for the card slide and scale animations, the wait before an outgoing page is
     * handed to HideViewTask, and the delayed keyboard show and hide.
     */
    private static final int SCROLL_DELAY = 300;
    /**
     * Sent as the "type" extra to ChooseFactorActivity: 0 for the base grid button, 1 for the time
     * grid button.
     */
    public static int baseType = 0;
    public static int timeType = 1;
    private GridView baseFactorGrid;
    private GridView timeFactorGrid;

    Random random;
    View rootView;
    /**
     * Static, so these outlive any one activity instance and are reachable from other classes.
     * onDestroy empties them. Each FactorGridAdapter keeps the list object it was built with. If a
     * field is pointed at a new list, new adapters must be built, which is why the restore path
     * calls initViews afterwards.
     */
    static List<Factor> selectedBaseFactors = new ArrayList<Factor>();
    static List<Factor> selectedTimeFactors = new ArrayList<Factor>();
    View returnPart;
    /**
     * Set from initResultViews' return value, so the result page's listeners and animations are
     * built once per instance.
     */
    boolean resultInitialized = false;

    View drawdownPart;
    View rdrPart;
    View stabilityPart;
    private AnimationSet returnAnimSet;
    AnimationSet rdrAnimSet;
    AnimationSet drawdownAnimSet;
    AnimationSet stabilityAnimSet;
    private TextView changeFactorButton;
    private TextView saveStrategyButton;
    private TextView stabilityScoreText;
    private TextView safeScoreText;
    private TextView returnScoreText;
    private ScrollView scrollView;
    /**
     * Same one-time guard for initNameViews, which also creates nameInput and loadingPart.
     */
    boolean nameInitialized = false;
    /**
     * Reset to null whenever a new result's scores are shown, so a ranking fetched for an earlier
     * result is not reused.
     */
    RankingListBean rankingBean;
    private View namedPart;
    private View reverseResultPart;
    EditText nameInput;
    /**
     * Three lazily created attribute dialogs, each reused once made. progressDialog and
     * progressDialog2 are both TYPE_THREE but separate instances; progressDialog1 is TYPE_SIX.
     */
    private StrategyAttributeDialog progressDialog;
    private StrategyAttributeDialog progressDialog2;
    /**
     * Static, so a later setCallback replaces the listener for every instance.
     */
    static FactorChangeListener callback;
    private StrategyAttributeDialog progressDialog1;
    private int redColor;
    private int greenColor;
    private View reverseLoadingPart;
    private View remainderPart;
    View clearNameIcon;
    private View checkRankingButton;
    ChartLineView chartView;
    private AlphaAnimation alphaAnimation;
    private View hintPart;
    private View needLoginPart;
    private View hasLoginPart;
    private TextView remainderText;
    private View baseDivider;
    /**
     * Timeout, in milliseconds, handed to the backtest request in submitFactors.
     */
    private static final int TIMEOUT_MS = 30000;
    private FactorGridAdapter baseAdapter;
    private FactorGridAdapter timeAdapter;
    private View loadingPart;
    /**
     * Last backtest result. Its strategy key goes with a resubmission and with the save request,
     * and openChart reads its chart data. It is written to the saved state under "resultBean".
     */
    StrategyDetailsBean result;
    private View timeDivider;
    private TextView tipsContentText;
    private TextView tipsAuthorText;
    private View tipsPart;
    HelpTextDialog helperDialog;
    private TextView returnScoreLabel;
    private TextView drawdownScoreLabel;
    private TextView rdrScoreLabel;
    private TextView stabilityScoreLabel;
    private TextView percentToFundText;

    /**
     * Stores the listener in the static field, replacing any earlier one.
     */
    public static void setCallback(FactorChangeListener listener)
    {
        callback = listener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Copies, since onDestroy clears the static lists while the saved state is still held.
        StorageForSelectedFactorsBean factors = new StorageForSelectedFactorsBean();
        factors.setListBase(new ArrayList<Factor>(selectedBaseFactors));
        factors.setListTime(new ArrayList<Factor>(selectedTimeFactors));
        outState.putSerializable("factors", factors);
        // May be null when no backtest has finished. The restore path uses a null here to choose
        // the factor page.
        outState.putSerializable("resultBean", result);
        if(nameInput != null)
        {
            // Only present once the naming views exist. The key spelling must match the one read
            // back in onRestoreInstanceState.
            outState.putSerializable("strtegyName", nameInput.getText().toString());
        }
        LogUtils.logDebug(className,"onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    /**
     * Picks the step to rebuild from the saved values. A non-empty name reopens the naming step.
     * Otherwise a saved result reopens the result page, and no result reopens the factor page.
     */
    @Override
    protected void onRestoreInstanceState(Bundle state)
    {
        super.onRestoreInstanceState(state);
        LogUtils.logDebug(className,"onRestoreInstanceState");
        if(state!=null)
        {
            String strategyName = state.getString("strtegyName");
            if(TextUtils.isEmpty(strategyName))
            {
                StrategyDetailsBean tempResult = (StrategyDetailsBean) state.getSerializable("resultBean");
                if(tempResult == null){
                    StorageForSelectedFactorsBean factors = (StorageForSelectedFactorsBean) state.getSerializable("factors");
                    if(factors != null)
                    {
                        // Points the static fields at the restored lists. The initViews call below
                        // then builds fresh adapters around these new list objects.
                        selectedBaseFactors = factors.getListBase();
                        selectedTimeFactors = factors.getListTime();
                    }
                    LogUtils.logDebug(className,"listBase.size(): "+selectedBaseFactors.size());
                    LogUtils.logDebug(className,"listTime.size(): "+selectedTimeFactors.size());

                    initViews();
                    showFactorPage(true);
                    refreshGrids();
                    LogUtils.logDebug(className,"显示选择因子");
                }else{
                    // Called directly rather than through the guard in showResult, so the result
                    // views are bound before showResult fills them.
                    resultInitialized = initResultViews();
                    showResult(tempResult, true);
                    StorageForSelectedFactorsBean factors = (StorageForSelectedFactorsBean) state.getSerializable("factors");
                    // The setters copy into the existing static lists in place, so adapters
                    // already bound to those lists keep seeing the factors.
                    setBaseFactors(factors.getListBase());
                    setTimeFactors(factors.getListTime());
                    LogUtils.logDebug(className,"显示回测结果");
                }

            }else{
                // initNameViews must run before nameInput is used. Setting the text fires the text
                // watcher, so the clear icon shows for a non-empty name.
                initNameViews();
                showNameStep();
                nameInput.setText(strategyName);
                LogUtils.logDebug(className,"显示起名页面");

            }
        }
    }

    /**
     * Builds the whole layout once. It also caches the step containers before initViews, because
     * showFactorPage, called from initViews, toggles those containers.
     */
    @Override
    public View createContentView(Bundle savedInstanceState)
    {
        // Positive and zero values are drawn in redColor and negative values in greenColor by
        // fillResultCards.
        redColor = getResources().getColor(R.color.global_red_return_1_5);
        greenColor = getResources().getColor(R.color.global_green_1_5);
        setTitleText("选择因子");
        showBackButton();
        setLeftClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        random = new Random();
        // Every later lookup for the steps goes through this root, which the method returns as the
        // content view.
        rootView = View.inflate(this, R.layout.activity_create_strategy, null);
        reverseLoadingPart = rootView.findViewById(R.id.rl_reverseLoadingPart);
        reverseResultPart = rootView.findViewById(R.id.rl_reverseResultPart);
        namedPart = rootView.findViewById(R.id.ll_namedPart);
        needLoginPart = rootView.findViewById(R.id.ll_needLogin);
        hasLoginPart = rootView.findViewById(R.id.rl_hasLogin);
        scrollView = (ScrollView)rootView.findViewById(R.id.mScrollView);

        baseDivider = rootView.findViewById(R.id.divider_base);
        timeDivider = rootView.findViewById(R.id.divider_time);

        tipsPart = rootView.findViewById(R.id.ll_tips);
        tipsContentText = (TextView) rootView.findViewById(R.id.tipsContent);
        tipsAuthorText = (TextView) rootView.findViewById(R.id.tipsAuthor);
        if(ClcgApplication.getCurrentUser() ==null ){
        }
        initViews();
        initGuide();
        // Asks FactorsCache to load the factor catalogue ahead of time with no callback. The
        // factor buttons later check FactorsCache.getFactors() for null before opening the
        // chooser.
        FactorsCache.loadFactorsIfMissing(activity,null);

        initEmptyStep();
        return rootView;
    }

    void initGuide()
    {
        // Shows the tutorial overlay only on the first open of this screen. A tap hides it and
        // marks it seen; the openGuide button opens the step-by-step tutorial.
        boolean createStrategyGuide = SpUtils.isFirstOpen(activity, UrlConfig.CREATE_STRATEGY_TUTORIAL_KEY);
        if(createStrategyGuide)
        {
            final ImageView imageView = (ImageView)findViewById(R.id.tv_guide_index);
            imageView.setImageResource(R.mipmap.guide_create_strategy_tutorials);
            imageView.setVisibility(View.VISIBLE);

            imageView.setOnClickListener(new HintDismissClickListener(this, imageView));
        }
    }


    private void initEmptyStep()
    {
    }

    /**
     * Binds the factor page. It runs on create, again on restore, and from onResume after a login.
     * Each call makes new adapters around whatever lists the static fields hold at that moment.
     */
    private void initViews()
    {

        hintPart= rootView.findViewById(R.id.hintPart);
        remainderPart= rootView.findViewById(R.id.ll_remainderPart);
        remainderText = (TextView) rootView.findViewById(R.id.tv_remainder);
        // hintPart and remainderPart must be found first, because showFactorPage sets their
        // visibility.
        showFactorPage(true);

        rootView.findViewById(R.id.tv_btn_factor_base).setOnClickListener(this);
        rootView.findViewById(R.id.tv_btn_factor_time).setOnClickListener(this);
        baseFactorGrid = (GridView) rootView.findViewById(R.id.gridView_base_factor);
        timeFactorGrid = (GridView) rootView.findViewById(R.id.gridView_time_factor);

        // FactorsClickListener and CreateStrategyGuideListener get this activity, so they can call
        // back into package-level methods such as randomizeFactors.
        rootView.findViewById(R.id.randomFactors).setOnClickListener(new FactorsClickListener(this));

        rootView.findViewById(R.id.openGuide).setOnClickListener(new CreateStrategyGuideListener(this));

        baseAdapter = new FactorGridAdapter(selectedBaseFactors);
        timeAdapter = new FactorGridAdapter(selectedTimeFactors);
        baseFactorGrid.setAdapter(baseAdapter);
        timeFactorGrid.setAdapter(timeAdapter);
    }

    /**
     * Draws a random selection. Base factors come from 1 to 8 draws and time factors from 1 to 3.
     * Each draw takes a random category, then a random factor in it. The add methods skip
     * duplicates, so three draws that hit one factor twice leave two entries. nextInt needs a
     * positive bound, so an empty category list or an empty factor list throws
     * IllegalArgumentException.
     */
    void randomizeFactors(FactorsTotal totalFactors)
    {
        List<FactorsTotal.FactorCategory> basicFactors = totalFactors.getBasicFactor();
        int basicFactorsSize = basicFactors.size();
        int basicFactorsNumber = random.nextInt(8) + 1;
        selectedBaseFactors.clear();
        for(int i = 0; i< basicFactorsNumber; i++)
        {
            List<Factor> factors = basicFactors.get(random.nextInt(basicFactorsSize)).getFactors();
            Factor factor = factors.get(random.nextInt(factors.size()));
            // Only base factors get a random direction. This sets it on the Factor object taken
            // from totalFactors itself.
            factor.setPositive(random.nextBoolean());
            addBaseFactor(factor);
        }
        baseDivider.setVisibility(View.VISIBLE);
        baseFactorGrid.setVisibility(View.VISIBLE);
        baseAdapter.notifyDataSetChanged();

        List<FactorsTotal.FactorCategory> timeFactors = totalFactors.getTimeFactor();
        int timeFactorsSize = timeFactors.size();
        int timeFactorsNumber = random.nextInt(3)+1;
        selectedTimeFactors.clear();
        for(int j=0; j<timeFactorsNumber; j++)
        {
            List<Factor> factors = timeFactors.get(random.nextInt(timeFactorsSize)).getFactors();
            Factor factor = factors.get(random.nextInt(factors.size()));
            addTimeFactor(factor);
        }
        timeDivider.setVisibility(View.VISIBLE);
        timeFactorGrid.setVisibility(View.VISIBLE);
        timeAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the joined factor ids with the key of the current result, or an empty key before the
     * first result. The start time and this activity go to CreateStrategyBacktestCallback along
     * with the request.
     */
    final void submitFactors()
    {
        final long startTime = System.currentTimeMillis();
        String factorIds = buildFactorIds();
        LogUtils.logDebug(className,"facIds: "+factorIds);
        Map<String, String> map = createStringMap();
        map.put("factors",factorIds);
        String strategyKey = result == null ? "" : result.getStrategyKey();
        map.put("skey",strategyKey);

        HttpClient.requestWithTimeout(activity, TIMEOUT_MS, map, UrlConfig.REVIEW_URL, new CreateStrategyBacktestCallback(this, startTime));
    }

    /**
     * Joins the checked ids, base factors first and then time factors, with commas. For example,
     * base ids 3 and 7 and time id 12 give "3,7,12". At least one factor must be selected, because
     * with none substring(0, -1) throws.
     */
    @android.support.annotation.NonNull private String buildFactorIds()
    {
        String facIds = "";
        for (Factor factor : selectedBaseFactors)
        {
            facIds += factor.getCheckedId() + ",";
        }
        for (Factor factor : selectedTimeFactors)
        {
            facIds += factor.getCheckedId() + ",";
        }
        facIds = facIds.substring(0, facIds.length() - 1);
        return facIds;
    }

    /**
     * Switches to the loading step. The title bar's left and right actions are removed, and
     * onBackPressed ignores the loading page, so the user stays there until the result arrives.
     */
    final void startBacktest()
    {
        PageNames.onPageEnd("创建策略页",activity);
        setBackgrounds(Color.WHITE, 0);
        setTitleText("正在回测");
        hideRightActions();
        hideLeftActions();

//设置loadingpage的Tips
        if(ClcgApplication.tipsList !=null){
            // Picks one random entry and uses both its knowledge text and its name from that same
            // index.
            int random1 = random.nextInt(ClcgApplication.tipsList.size());
            tipsContentText.setText(ClcgApplication.tipsList.get(random1).getKnowledge());
            tipsAuthorText.setText("by:  "+ClcgApplication.tipsList.get(random1).getName());
        }

        reverseLoadingPart.setVisibility(View.VISIBLE);
        reverseResultPart.setVisibility(View.INVISIBLE);
        namedPart.setVisibility(View.INVISIBLE);
        // Slides the factor page out to the left while the loading page enters from the right.
        // Both moves are one page width, read from the views' current widths.
        ObjectAnimator.ofFloat(hasLoginPart, "translationX", new float[]{0, -hasLoginPart.getWidth()}).start();
        ObjectAnimator.ofFloat(reverseLoadingPart, "translationX", new float[]{reverseLoadingPart.getWidth(), 0}).start();
        animateOutView(hasLoginPart);
    }

    /**
     * Posts HideViewTask for the page after SCROLL_DELAY. That equals an ObjectAnimator's default
     * 300 ms duration, so the task runs once the slide is over.
     */
    private void animateOutView(final View page)
    {
        rootView.postDelayed(new HideViewTask(this, page), SCROLL_DELAY);
    }

    /**
     * With a detail, fills and animates the scores. With null, as when returning from the naming
     * step, it keeps the scores already shown. The flag picks the direction: true slides the
     * loading page out left and the result in from the right; false slides the naming page out
     * right and the result in from the left.
     */
    void showResult(StrategyDetailsBean strategyDetail, boolean openWithoutAnimation)
    {
        PageNames.onPageStart("创建策略回测结果页",activity);
        scrollView.smoothScrollTo(0,0);
        setTitleText("回测结果");
        showBackButton();
        setRightText("创建");
        setRightClickListener(new CreateStrategyLoginClickListener(this));
        setLeftClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (!resultInitialized)
        {
            resultInitialized = initResultViews();
        }
        if (strategyDetail != null)
        {
            rankingBean = null;
            showScores(strategyDetail);
        }
        reverseResultPart.setVisibility(View.VISIBLE);

        // Both branches hide the naming, login-required and factor containers, so only the sliding
        // pages take part.
        if (openWithoutAnimation)
        {
            namedPart.setVisibility(View.INVISIBLE);
            needLoginPart.setVisibility(View.INVISIBLE);
            hasLoginPart.setVisibility(View.INVISIBLE);
            ObjectAnimator.ofFloat(reverseLoadingPart, "translationX", new float[]{0, -reverseLoadingPart.getWidth()}).start();
            ObjectAnimator.ofFloat(reverseResultPart, "translationX", new float[]{reverseResultPart.getWidth(), 0}).start();
            animateOutView(reverseLoadingPart);
        }
        else
        {
            reverseLoadingPart.setVisibility(View.INVISIBLE);//直接隐藏,没有动画
            needLoginPart.setVisibility(View.INVISIBLE);
            hasLoginPart.setVisibility(View.INVISIBLE);
            ObjectAnimator.ofFloat(namedPart, "translationX", new float[]{0, namedPart.getWidth()}).start();
            ObjectAnimator.ofFloat(reverseResultPart, "translationX", new float[]{-reverseResultPart.getWidth(), 0}).start();
            animateOutView(namedPart);

        }
    }

    /**
     * Fills six metric cards. Each card is found by its container id and reuses the child ids
     * name, number, unit, evaluation and action. Return and return-to-drawdown are colored by
     * sign; drawdown and win ratio keep the layout's color.
     */
    private void fillResultCards(StrategyDetailsBean strategyDetail)
    {
        View returnPart1 = rootView.findViewById(R.id.returnPart);
        TextView name = (TextView) returnPart1.findViewById(R.id.name);
        name.setText("收益率");
        TextView number = (TextView) returnPart1.findViewById(R.id.number);
        TextView unit = (TextView) returnPart1.findViewById(R.id.unit);

        number.setText(strategyDetail.getStrategy().getRetaReturn() + "");
        number.setTextColor((strategyDetail.getStrategy().getRetaReturn()) >= 0 ? redColor : greenColor);
        unit.setTextColor((strategyDetail.getStrategy().getRetaReturn() >= 0 ? redColor : greenColor));
        TextView evaluation = (TextView) returnPart1.findViewById(R.id.evaluation);
        int source = strategyDetail.getStrategyAttr().getReturnRank();
        setScoreBadge(evaluation, source) ;

        returnPart1.findViewById(R.id.action).setOnClickListener(new CreateStrategyStepListener(this));

        View drawdownPart1 = rootView.findViewById(R.id.drawdownPart);
        TextView name2 = (TextView) drawdownPart1.findViewById(R.id.name);
        name2.setText("回撤率");
        TextView number2 = (TextView) drawdownPart1.findViewById(R.id.number);
        number2.setText(strategyDetail.getStrategy().getRetaDrawdown() + "");

        TextView evaluation2 = (TextView) drawdownPart1.findViewById(R.id.evaluation);
        setScoreBadge(evaluation2, strategyDetail.getStrategyAttr().getDrawdownRank()) ;

        drawdownPart1.findViewById(R.id.action).setOnClickListener(new StrategyPeriodOneListener(this));

        View rdrPart1 = rootView.findViewById(R.id.rdrPart);
        TextView name3 = (TextView) rdrPart1.findViewById(R.id.name);
        name3.setText("收益回撤比");
        TextView number3 = (TextView) rdrPart1.findViewById(R.id.number);
        number3.setText(strategyDetail.getStrategy().getRetaReturnDrawdown() + "");
        number3.setTextColor((strategyDetail.getStrategy().getRetaReturnDrawdown()) >= 0 ? redColor : greenColor);
        // This ratio has no unit, so its unit view is removed from the card's layout.
        rdrPart1.findViewById(R.id.unit).setVisibility(View.GONE);
        TextView evaluation3 = (TextView) rdrPart1.findViewById(R.id.evaluation);
        setScoreBadge(evaluation3, strategyDetail.getStrategyAttr().getReturnDrawdownRank()) ;

       rdrPart1.findViewById(R.id.action).setOnClickListener(new StrategyPeriodTwoListener(this));

        View winPart1 = rootView.findViewById(R.id.winPart);
        TextView name4 = (TextView) winPart1.findViewById(R.id.name);
        name4.setText("胜率");
        TextView number4 = (TextView) winPart1.findViewById(R.id.number);
        number4.setText(strategyDetail.getStrategy().getWinRatio() + "");
        TextView evaluation4 = (TextView) winPart1.findViewById(R.id.evaluation);
        setScoreBadge(evaluation4, strategyDetail.getStrategyAttr().getWinRank()) ;

        winPart1.findViewById(R.id.action).setOnClickListener(new StrategyPeriodThreeListener(this));

        View positionPart1 = rootView.findViewById(R.id.positionPart);
        TextView name5 = (TextView) positionPart1.findViewById(R.id.name);
        name5.setText("平均仓位");
        TextView number5 = (TextView) positionPart1.findViewById(R.id.number);
        number5.setText(strategyDetail.getStrategy().getAvgPosition() + "");

        TextView evaluation5 = (TextView) positionPart1.findViewById(R.id.evaluation);
        // Average position and operating period have no rank, so they show "-/-" in gray with the
        // badge background cleared.
        evaluation5.setText("-/-");
        evaluation5.setTextColor(Color.argb(255,163,163,163));
        positionPart1.findViewById(R.id.evaluation).setBackgroundColor(0);

        positionPart1.findViewById(R.id.action).setOnClickListener(new CreateStrategyStep4Listener(this));
        View alivePart1 = rootView.findViewById(R.id.alivePart);
        TextView name6 = (TextView) alivePart1.findViewById(R.id.name);
        name6.setText("操作周期");
        TextView number6 = (TextView) alivePart1.findViewById(R.id.number);
        // When the period has a fraction, the int cast drops it, so 12.8 shows as 12.
        number6.setText((int)strategyDetail.getStrategy().getAvgPeriod() + "");

        TextView evaluation6 = (TextView) alivePart1.findViewById(R.id.evaluation);
        evaluation6.setText("-/-");
        evaluation6.setTextColor(Color.argb(255,163,163,163));
        alivePart1.findViewById(R.id.evaluation).setBackgroundColor(0);

        TextView unit6 = (TextView) alivePart1.findViewById(R.id.unit);
        unit6.setText("天");
        alivePart1.findViewById(R.id.action).setOnClickListener(new CreateStrategyStep5Listener(this));

    }

    /**
     * Maps a 0–100 style rank to one of four badges, with exclusive bounds: above 80 excellent,
     * above 50 good, above 20 medium, else poor. A rank of exactly 80 gets good, and exactly 20
     * gets poor.
     */
    private void setScoreBadge(TextView evaluation, int source) {

        if (source > 80) {
            evaluation.setBackgroundResource(R.drawable.shape_rounded_corner_2dp_red_youxiu);
            evaluation.setText("优秀");
        }else if(source > 50){
            evaluation.setBackgroundResource(R.drawable.shape_rounded_corner_2dp_yellow_lianghao);
            evaluation.setText("良好");
        }else if(source > 20){
            evaluation.setBackgroundResource(R.drawable.shape_rounded_corner_2dp_blue_zhongdeng);
            evaluation.setText("中等");
        }else{
            evaluation.setBackgroundResource(R.drawable.shape_rounded_corner_2dp_gray_jiaocha);
            evaluation.setText("较差");
        }
    }

    /**
     * The first call creates the TYPE_SIX dialog through DialogFactory. Later calls show the same
     * instance again. In both cases the page is set last.
     */
    void showProgress(int page)
    {
        if (progressDialog1 == null)
        {
            progressDialog1 = DialogFactory.showAttributeDialog(activity, StrategyAttributeDialog.TYPE_SIX);
        }
        else
        {
            progressDialog1.show();
        }
        progressDialog1.setPage(page);
    }

    void setBackgrounds(int color, int drawable)
    {
        titleBar.setBackgroundColor(color);
        // A drawable of 0 makes setBackgroundResource remove the root background.
        rootLayout.setBackgroundResource(drawable);
    }

    private void showScores(final StrategyDetailsBean strategyDetails)
    {
        // Captures this result's details, so the ranking request always sends the return of the
        // result currently shown. A stored ranking of 5 rows is shown again without a request.
        checkRankingButton.setOnClickListener(new StrategyRankClickListener(this, strategyDetails));

        returnScoreLabel.setText(strategyDetails.getStrategyAttr().getReturnScore() + "");
        drawdownScoreLabel.setText(strategyDetails.getStrategyAttr().getHandyScore() + "");
        rdrScoreLabel.setText(strategyDetails.getStrategyAttr().getSafeScore() + "");
        stabilityScoreLabel.setText(strategyDetails.getStrategyAttr().getStableScore() + "");

        returnScoreText.setText(strategyDetails.getStrategyAttr().getReturnScore() + "");
        safeScoreText.setText(strategyDetails.getStrategyAttr().getSafeScore() + "");
        stabilityScoreText.setText(strategyDetails.getStrategyAttr().getStableScore() + "");
        fillResultCards(strategyDetails);

        // Hidden first, so the four score parts don't appear in their final places before their
        // staggered animations start.
        returnPart.setVisibility(View.INVISIBLE);
        rdrPart.setVisibility(View.INVISIBLE);
        stabilityPart.setVisibility(View.INVISIBLE);
        drawdownPart.setVisibility(View.INVISIBLE);

        // Share of compared strategies this one beats, rounded to a whole percent. Rank 30 of 200
        // gives 1 - 0.15 = 0.85, and (int)(85 + 0.5) shows 85.
        float top10Percent = 1-(float)strategyDetails.getRank()/strategyDetails.getCount();

        percentToFundText.setText((int)(top10Percent*100+0.5)+"");
        percentToFundText.setText((int)(top10Percent*100+0.5)+"");

        chartView.setData(strategyDetails.getStrategyChart());
        // The cards hidden above come back through their animations' end listeners.
        playResultAnimations();

    }

    /**
     * Starts the four score-part animations 150 ms apart, at 0, 150, 300 and 450 ms, in the order
     * return, rdr, drawdown, stability.
     */
    private void playResultAnimations()
    {
        returnPart.startAnimation(returnAnimSet);
        rootView.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                rdrPart.startAnimation(rdrAnimSet);
            }
        }, 150);
        rootView.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                drawdownPart.startAnimation(drawdownAnimSet);
            }
        }, 300);
        rootView.postDelayed(new StartStabilityPartAnimationRunnable(this), 450);
    }

    /**
     * Asks for the ranking list around a return value, sent as its float text, so 12.5f becomes
     * "12.5". RankingLoadCallback receives the same value.
     */
    void submitRateReturn(float strategyReturn)
    {
        Map<String, String> map = createStringMap() ;
        map.put("rateReturn",strategyReturn+"");
        HttpClient.request(this.activity, map, UrlConfig.RANK_LIST_URL, new RankingLoadCallback(this, strategyReturn));
    }

    /**
     * Needs a non-null result. The extra key must match the key LineChartActivity reads.
     */
    final void openChart()
    {
        Intent chartIntent = new Intent(activity, LineChartActivity.class);
        chartIntent.putExtra("asoidhsajk", result.getStrategyChart());
        startActivity(chartIntent);
    }

    /**
     * Wires the result page once and builds its four animation sets. The offsets are computed from
     * the views' current positions and sizes. It returns true so the caller can store it in
     * resultInitialized.
     */
    private boolean initResultViews()
    {
        findViewById(R.id.fl_result_return).setOnClickListener(new CreateStrategyOption0ClickListener2(this));
        findViewById(R.id.fl_result_stability).setOnClickListener(new CreateStrategyOption2ClickListener2(this));
        findViewById(R.id.fl_result_safe).setOnClickListener(new CreateStrategyOption1ClickListener2(this));
        returnScoreText = (TextView) findViewById(R.id.tv_result_return);
        safeScoreText = (TextView) findViewById(R.id.tv_result_safe);
        stabilityScoreText = (TextView) findViewById(R.id.tv_result_stability);
        RelativeLayout centerPart = (RelativeLayout) findViewById(R.id.rl_centerPart);

        // Makes the center area square by setting its height to its current width.
        centerPart.getLayoutParams().height = centerPart.getWidth();
        centerPart.invalidate();
        // Giving the view a click listener makes it clickable, so taps on it are consumed and
        // don't reach the views beneath.
        findViewById(R.id.blockView).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        //图表
        chartView = (ChartLineView)rootView.findViewById(R.id.chartView);
        chartView.setLineWidth(1);
        chartView.setAxisLineVisible(false, false);
        chartView.setInfoVisibility(View.GONE);
        chartView.animateChart(1000);

        returnPart = findViewById(R.id.return_part);

        returnPart.setOnClickListener(new CreateStrategyConfirmClickListener(this));

        drawdownPart = findViewById(R.id.drawdown_part);
        drawdownPart.setOnClickListener(new CreateStrategyConfirmClickListener(this));
        rdrPart = findViewById(R.id.rdr_part);
        rdrPart.setOnClickListener(new CreateStrategyConfirmClickListener(this));
        stabilityPart = findViewById(R.id.stability_part);
        stabilityPart.setOnClickListener(new CreateStrategyConfirmClickListener(this));

        // Vertical start offset for the return card, used as fromY. The int widths are divided
        // first: a centre of 600 and a card height of 201 with y 0 gives (399)/2 = 199 px. The
        // stability card uses the negated value.
        float returnOffsetX = (centerPart.getWidth() - returnPart.getHeight()) / 2 - returnPart.getY();

        // Horizontal start offset, used as fromX for rdrAnimSet and negated for drawdownAnimSet. A
        // centre of 600, a width of 200 and x 400 give 200 - 400 = -200 px.
        float returnOffsetY = (centerPart.getWidth() - drawdownPart.getWidth()) / 2 - drawdownPart.getX();


        TranslateAnimation returnTranslateAnim = new TranslateAnimation(0, 0, returnOffsetX, 0);
        returnTranslateAnim.setDuration(SCROLL_DELAY);
        // The return card grows from 20% to full size around its center, while the other three
        // grow only to 90%.
        ScaleAnimation returnScaleAnim = new ScaleAnimation(0.20f, 1,0.20f, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        returnScaleAnim.setDuration(SCROLL_DELAY);

        // A 70 ms grow to 110% that reverses once, a 140 ms pulse. Only the return pulse is added
        // to its set. The other three pulses are handed to their sets' listeners instead.
        ScaleAnimation returnAlphaAnimation = new ScaleAnimation(1,1.1f,1,1.1f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        returnAlphaAnimation.setDuration(70);
        returnAlphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        returnAlphaAnimation.setRepeatCount(1);
        returnAlphaAnimation.setFillAfter(false);

        TranslateAnimation drawdownTranslateAnim = new TranslateAnimation(returnOffsetY, 0, 0, 0);
        drawdownTranslateAnim.setDuration(SCROLL_DELAY);
        ScaleAnimation drawdownScaleAnim = new ScaleAnimation(0.20f, 0.9f,0.20f, 0.9f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        drawdownScaleAnim.setDuration(SCROLL_DELAY);


        ScaleAnimation drawdownAlphaAnimation = new ScaleAnimation(1,1.1f,1,1.1f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        drawdownAlphaAnimation.setDuration(70);
        drawdownAlphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        drawdownAlphaAnimation.setRepeatCount(1);
        drawdownAlphaAnimation.setFillAfter(false);


        TranslateAnimation rdrTranslateAnim = new TranslateAnimation(-returnOffsetY, 0, 0, 0);
        rdrTranslateAnim.setDuration(SCROLL_DELAY);
        ScaleAnimation rdrScaleAnim = new ScaleAnimation(0.20f, 0.9f,0.20f, 0.9f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        rdrScaleAnim.setDuration(SCROLL_DELAY);

        ScaleAnimation rdrAlphaAnimation = new ScaleAnimation(1,1.1f,1,1.1f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        rdrAlphaAnimation.setDuration(70);
        rdrAlphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        rdrAlphaAnimation.setRepeatCount(1);
        rdrAlphaAnimation.setFillAfter(false);

        TranslateAnimation stabilityTranslateAnim = new TranslateAnimation(0, 0, -returnOffsetX, 0);
        stabilityTranslateAnim.setDuration(SCROLL_DELAY);
        ScaleAnimation stabilityScaleAnim = new ScaleAnimation(0.20f, 0.9f,0.20f, 0.9f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        stabilityScaleAnim.setDuration(SCROLL_DELAY);

        ScaleAnimation stabilityAlphaAnimation = new ScaleAnimation(1,1.1f,1,1.1f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        stabilityAlphaAnimation.setDuration(70);
        stabilityAlphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        stabilityAlphaAnimation.setRepeatCount(1);
        stabilityAlphaAnimation.setFillAfter(false);

        // A false argument lets each child keep its own interpolator. For the return set, the
        // scale, the slide and the pulse all start together.
        returnAnimSet = new AnimationSet(false);
        returnAnimSet.addAnimation(returnScaleAnim);
        returnAnimSet.addAnimation(returnTranslateAnim);
        returnAnimSet.addAnimation(returnAlphaAnimation);
        returnAnimSet.setAnimationListener(new ShowReturnPartAnimationListener(this, returnAlphaAnimation));

        rdrAnimSet = new AnimationSet(false);
        // rdrAnimSet takes the animations built with drawdown names, and drawdownAnimSet takes the
        // rdr ones, so each set ends up with the offset noted above.
        rdrAnimSet.addAnimation(drawdownScaleAnim);
        rdrAnimSet.addAnimation(drawdownTranslateAnim);
        rdrAnimSet.setAnimationListener(new ShowRdrPartAnimationListener(this, drawdownAlphaAnimation));

        drawdownAnimSet = new AnimationSet(false);
        drawdownAnimSet.addAnimation(rdrScaleAnim);
        drawdownAnimSet.addAnimation(rdrTranslateAnim);
        drawdownAnimSet.setAnimationListener(new ShowDrawdownPartAnimationListener(this, rdrAlphaAnimation));

        stabilityAnimSet = new AnimationSet(false);
        stabilityAnimSet.addAnimation(stabilityScaleAnim);
        stabilityAnimSet.addAnimation(stabilityTranslateAnim);
        stabilityAnimSet.setAnimationListener(new ShowStabilityPartAnimationListener(this, stabilityAlphaAnimation));

        returnScoreLabel = (TextView) reverseResultPart.findViewById(R.id.tv_return);
        drawdownScoreLabel = (TextView) reverseResultPart.findViewById(R.id.tv_drawdown);
        rdrScoreLabel = (TextView) reverseResultPart.findViewById(R.id.tv_rdr);
        stabilityScoreLabel = (TextView) reverseResultPart.findViewById(R.id.tv_stability);

        percentToFundText = (TextView) reverseResultPart.findViewById(R.id.tv_percentToFund);

        changeFactorButton = (TextView) reverseResultPart.findViewById(R.id.btn_changeFactor);
        changeFactorButton.setOnClickListener(new CreateStrategyToggleClickListener(this));

        saveStrategyButton = (TextView) reverseResultPart.findViewById(R.id.btn_saveStrategy);
        saveStrategyButton.setOnClickListener(new CreateStrategyLoginCheckClickListener(this));

        checkRankingButton = reverseResultPart.findViewById(R.id.btn_checkRanking);
        reverseResultPart.findViewById(R.id.iv_help).setOnClickListener(new CreateStrategyOption0ClickListener(this));
        // Always true, and stored by the caller as resultInitialized.
        return true;
    }

    /**
     * Same lazy create-or-reshow pattern as showProgress, but for the first TYPE_THREE dialog.
     */
    final void showProgressPage(int page)
    {
        if (progressDialog == null)
        {
            progressDialog = DialogFactory.showAttributeDialog(activity, StrategyAttributeDialog.TYPE_THREE);
            progressDialog.setPage(page);
        }
        else
        {
            progressDialog.show();
            progressDialog.setPage(page);
        }
    }

    /**
     * Sends the user id, the chosen name and the current result's strategy key to the create
     * endpoint. It needs a logged-in user and a non-null result.
     */
    private void saveStrategy(String name)
    {
        // Removes the right-button action so a second tap can't send another create request while
        // this one runs.
        setRightClickListener((View.OnClickListener) null);
        String facIds = buildFactorIds();
        LogUtils.logDebug(className,"facIds: "+facIds);
        Map<String, String> map = createStringMap();
        map.put("uid",ClcgApplication.getCurrentUser().getId()+"");
        map.put("name",name);

        String strategyKey = result.getStrategyKey();
        map.put("skey",strategyKey);
        HttpClient.request(activity, map, UrlConfig.CREATE_URL, new CreateStrategyRequestCallback(this));
    }

    /**
     * Shows only the login-required container. Its back button returns to the result page with the
     * scores already shown. onResume reinitializes the factor page once this container is visible
     * and a user is present.
     */
    private void showNamingPage()
    {
        hideRightActions();
        setTitleText("创建策略");
        setLeftClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showResult(null, false);
            }
        });
        needLoginPart.setVisibility(View.VISIBLE);
        reverseLoadingPart.setVisibility(View.INVISIBLE);
        reverseResultPart.setVisibility(View.INVISIBLE);
        namedPart.setVisibility(View.INVISIBLE);
        hasLoginPart.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the factor step. The hint area depends on the user: none hides it, a from value of -1
     * hides only the remaining count, and otherwise the count shown is strategyAmount minus
     * strategyCount, for example 10 - 3 = 7.
     */
    void showFactorPage(boolean openWithoutAnimation)
    {
        PageNames.onPageStart("创建策略页",activity);
        setBackgrounds(Color.WHITE, 0);
        setRightText("下一步");
        // CreateStrategySubmitListener checks the quota and the factor counts, then starts the
        // backtest.
        setRightClickListener(new CreateStrategySubmitListener(this));

        setTitleText("选择因子");
        showBackButton();
        setLeftClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        if (ClcgApplication.getCurrentUser()==null){
            hintPart.setVisibility(View.INVISIBLE);
        }else if (-1 == ClcgApplication.getCurrentUser().getFrom()){
            hintPart.setVisibility(View.VISIBLE);
            remainderPart.setVisibility(View.INVISIBLE);

        }else{
            hintPart.setVisibility(View.VISIBLE);
            remainderPart.setVisibility(View.VISIBLE);
            int remainderCount = ClcgApplication.getCurrentUser().getStrategyAmount()- ClcgApplication.getCurrentUser().getStrategyCount();
            remainderText.setText(remainderCount+"");
        }
        hasLoginPart.setVisibility(View.VISIBLE);
        // The animated branch slides the result page out to the right and the factor page in from
        // the left, the reverse of startBacktest.
        if(openWithoutAnimation){
            reverseLoadingPart.setVisibility(View.INVISIBLE);
            reverseResultPart.setVisibility(View.INVISIBLE);
            namedPart.setVisibility(View.INVISIBLE);
            needLoginPart.setVisibility(View.INVISIBLE);
        }else{
            reverseLoadingPart.setVisibility(View.INVISIBLE);//直接隐藏,没有动画
            namedPart.setVisibility(View.INVISIBLE);
            needLoginPart.setVisibility(View.INVISIBLE);
            ObjectAnimator.ofFloat(reverseResultPart, "translationX", new float[]{0,reverseResultPart.getWidth()}).start();
            ObjectAnimator.ofFloat(hasLoginPart, "translationX", new float[]{-hasLoginPart.getWidth(),0}).start();
            animateOutView(reverseResultPart);
        }
    }

    /**
     * Shows the naming step. It slides the result page out left and the naming page in from the
     * right, then focuses the field and opens the keyboard.
     */
    final void showNameStep()
    {
        PageNames.onPageEnd("创建策略回测结果页",activity);
        PageNames.onPageStart("创建策略起名字页",activity);
        setBackgrounds(Color.WHITE, 0);
        hideRightActions();
        setTitleText("起名字");
        showBackButton();
        // The title's back action and both save triggers go through listeners that receive this
        // activity.
        setLeftClickListener(new CreateStrategyRestartListener(this));

        setRightText("完成");
        setRightClickListener(new CreateStrategyLoadListener(this));

        if (!nameInitialized)
        {
            nameInitialized = initNameViews();
        }
        // Clears any loading state left from an earlier save attempt and reinstalls the
        // right-button save action.
        hideSaveLoading();

        namedPart.setVisibility(View.VISIBLE);
        reverseLoadingPart.setVisibility(View.INVISIBLE);
        needLoginPart.setVisibility(View.INVISIBLE);
        hasLoginPart.setVisibility(View.INVISIBLE);
        ObjectAnimator.ofFloat(reverseResultPart, "translationX", new float[]{0, -reverseResultPart.getWidth()}).start();
        ObjectAnimator.ofFloat(namedPart, "translationX", new float[]{namedPart.getWidth(), 0}).start();
        animateOutView(reverseResultPart);

        // Delayed by SCROLL_DELAY, so focus and the keyboard come after the naming page has slid
        // into place.
        rootView.postDelayed(new Runnable(){
            @Override
            public void run() {
                nameInput.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(nameInput, InputMethodManager.SHOW_IMPLICIT);
            }
        },SCROLL_DELAY);
    }

    /**
     * Binds the naming step. It must run before nameInput, clearNameIcon or loadingPart are used,
     * and returns true for nameInitialized.
     */
    private boolean initNameViews()
    {
        loadingPart = namedPart.findViewById(R.id.loadingPart);
        nameInput = (EditText) namedPart.findViewById(R.id.et_name);
        clearNameIcon = namedPart.findViewById(R.id.iv_clear);

        clearNameIcon.setVisibility(View.INVISIBLE);

        View saveButton = namedPart.findViewById(R.id.btn_save);

        // Keeps the clear icon in step with the text: hidden when the field is empty, shown
        // otherwise.
        nameInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                clearNameIcon.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
        clearNameIcon.setOnClickListener(new CreateStrategyClearInputListener(this));

        saveButton.setOnClickListener(new CreateStrategyLoadListener(this));
        return true;
    }

    /**
     * Checks the name in order: empty, then length, then allowed characters, each with its own
     * message. Only a valid name from a logged-in user starts the save; with no user, the login
     * screen opens instead.
     */
    final void validateAndSave()
    {
        String etString = nameInput.getText().toString();
        if (TextUtils.isEmpty(etString))
        {
            // Length counts UTF-16 units, so "ab" and "策略一号" pass, while "a" and nine or more
            // characters are rejected.
            showErrorToast("请输入策略名称");
        }
        else if (etString.length() > 8 || etString.length() < 2)
        {
            showErrorToast("名称请输入2-8个字符");
        }
        else if (!isValidName(etString))
        {
            // This dialog has a single confirm button, and CreateStrategyEmptyDialogCallback gets
            // this activity.
            DialogFactory.showConfirmDialog(activity, "", "名称只支持中英文、数字、－、_", "", "确定",new CreateStrategyEmptyDialogCallback(this)
            )
                    .setButtonLayout(false,true);
        }
        else
        {
            if (ClcgApplication.getCurrentUser() == null)
            {
                openActivity(LoginActivity.class);
            }
            else
            {
                showSaveLoading();
                saveStrategy(etString);
            }
        }
    }

    /**
     * Paired with hideSaveLoading: this removes the right action and shows the spinner; the other
     * reinstalls the action and removes the spinner.
     */
    private void showSaveLoading()
    {
        setRightClickListener((View.OnClickListener) null);
        loadingPart.setVisibility(View.VISIBLE);
    }

    final void hideSaveLoading()
    {
        setRightClickListener(new CreateStrategyLoadListener(this));
        loadingPart.setVisibility(View.GONE);
    }

    /**
     * Accepts one or more characters from the common CJK range, ASCII letters, digits, underscore
     * and hyphen. A space or a dot fails.
     */
    private boolean isValidName(String etString)
    {
        return StringUtils.matchesPattern(etString, "^[\\u4e00-\\u9fa5a-zA-Z0-9_-]+$");
    }

    /**
     * Duplicates are judged by Factor.equals, so re-adding an equal factor leaves the list
     * unchanged.
     */
    public static void addBaseFactor(Factor factor)
    {
        if (!selectedBaseFactors.contains(factor))
        {
            selectedBaseFactors.add(factor);
        }

    }

    public static int getBaseCount()
    {
        int count = selectedBaseFactors.size();
        return count;
    }
    public static int getTimeCount()
    {
        int count = selectedTimeFactors.size();
        return count;
    }

    /**
     * Removes the first equal factor. If none is present, the list is unchanged.
     */
    public static void removeBaseFactor(Factor factor)
    {
        selectedBaseFactors.remove(factor);
    }

    public static void addTimeFactor(Factor factor)
    {
        if (!selectedTimeFactors.contains(factor))
        {
            selectedTimeFactors.add(factor  );
        }
    }

    public static void removeTimeFactor(Factor factor)
    {
        selectedTimeFactors.remove(factor);
    }

    /**
     * Returns the live static list, not a copy, so a caller's changes alter the selection and the
     * grid's data.
     */
    public static List<Factor> getBaseFactors()
    {
        return selectedBaseFactors;
    }

    public static List<Factor> getTimeFactors()
    {
        return selectedTimeFactors;
    }

    /**
     * Refills the existing list object so the bound adapters stay valid. Passing the list from
     * getBaseFactors itself leaves it empty, because clear runs before addAll.
     */
    public static void setBaseFactors(List<Factor> baseFactors)
    {
        selectedBaseFactors.clear();
        selectedBaseFactors.addAll(baseFactors);
    }

    public static void setTimeFactors(List<Factor> timeFactors)
    {
        selectedTimeFactors.clear();
        selectedTimeFactors.addAll(timeFactors);
    }

    /**
     * Returning to the activity reinitializes the factor page when the login-required container is
     * showing and a user is now present. It then always refreshes the grids, so changes made to
     * the static lists while the activity was away are drawn.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if(needLoginPart.getVisibility() == View.VISIBLE && ClcgApplication.getCurrentUser()!=null) {
            initViews();
            initGuide();
        }
        refreshGrids();
    }

    @Override
    public void onPause()
    {
        super.onPause();


    }

    /**
     * Shows each grid with fresh data when its list has factors. An empty list hides its grid only
     * while the factor page is visible; on other steps the grids are left as they are.
     */
    private void refreshGrids()
    {
        if (selectedBaseFactors != null && selectedBaseFactors.size() > 0)
        {
            baseDivider.setVisibility(View.VISIBLE);
            baseFactorGrid.setVisibility(View.VISIBLE);
            baseAdapter.notifyDataSetChanged();
        }
        else if (hasLoginPart.getVisibility() == View.VISIBLE)
        {
            baseDivider.setVisibility(View.GONE);
            baseFactorGrid.setVisibility(View.GONE);
        }

        if (selectedTimeFactors != null && selectedTimeFactors.size() > 0)
        {
            timeDivider.setVisibility(View.VISIBLE);
            timeFactorGrid.setVisibility(View.VISIBLE);
            timeAdapter.notifyDataSetChanged();
        }
        else if (hasLoginPart.getVisibility() == View.VISIBLE)
        {
            timeDivider.setVisibility(View.GONE);
            timeFactorGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.tv_btn_factor_base:

                // The chooser opens only when there is a network connection or factors are already
                // cached; offline with no cache, an error toast shows.
                if(!HttpClient.isNetworkAvailable(activity) && FactorsCache.getFactors()==null){
                    showErrorToast("网络异常,请重试");

                }else {
                    Intent intent = new Intent(CreateStrategyActivity.this, ChooseFactorActivity.class)
                            .putExtra("type", baseType);
                    startActivity(intent);
                }
                break;
            case R.id.tv_btn_factor_time:
                if(!HttpClient.isNetworkAvailable(activity) && FactorsCache.getFactors()==null){
                    showErrorToast("网络异常,请重试");

                }else {
                    Intent intent = new Intent(CreateStrategyActivity.this, ChooseFactorActivity.class)
                            .putExtra("type", timeType);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Single-method hook kept in the static callback field through setCallback.
     */
    public interface FactorChangeListener
    {
        void onFactorsChanged();

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Emptied here so the next creation starts with no factors. onSaveInstanceState keeps its
        // own copies.
        selectedBaseFactors.clear();
        selectedTimeFactors.clear();
    }

    /**
     * Steps back one page: naming goes to the result, the result goes to the factor page, and the
     * loading page ignores Back. Any other state leaves through exitPage.
     */
    @Override
    public void onBackPressed()
    {
        if(namedPart.getVisibility() == View.VISIBLE){
            showResult(null, false);
        }else if(reverseResultPart.getVisibility()==View.VISIBLE){
            showFactorPage(false);
        }else if(reverseLoadingPart.getVisibility() == View.VISIBLE){
        }else {
            exitPage();
        }
    }

    /**
     * Finishes at once when nothing is selected; otherwise it asks before discarding the
     * selection.
     */
    final void exitPage()
    {
        PageNames.onPageEnd("创建策略页",activity);
            if (!hasSelectedFactors())
            {
                finish();
            } else {
                confirmDiscard();
            }
    }

    private void confirmDiscard()
    {
        // Only onCancel is handled, and it finishes the activity. The other choice leaves the page
        // as it is.
        DialogFactory.showConfirmDialog(activity, "", "是否放弃创建策略?", "保留", "放弃", new CreateStrategyFinishDialogCallback(this))
                .setConfirmTextColor(activity.getResources().getColor(R.color.dialog_red));
    }

    /**
     * True when either list has at least one factor.
     */
    private boolean hasSelectedFactors()
    {
        return (selectedBaseFactors!=null && selectedBaseFactors.size()>0)
                ||
                (selectedTimeFactors!=null && selectedTimeFactors.size()>0);
    }

    /**
     * Same lazy create-or-reshow pattern as showProgressPage, using a second TYPE_THREE dialog
     * instance.
     */
    final void showSecondProgress(int page)
    {
        if (progressDialog2 == null)
        {
            progressDialog2 = DialogFactory.showAttributeDialog(activity, StrategyAttributeDialog.TYPE_THREE);
        }
        else
        {
            progressDialog2.show();
        }
        progressDialog2.setPage(page);
    }

    /**
     * Waits SCROLL_DELAY before the base-class hide, so the keyboard closes after page slides of
     * the same length.
     */
    @Override
    protected void hideKeyboard()
    {
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                CreateStrategyActivity.super.hideKeyboard();
            }
        }, SCROLL_DELAY);
    }

    /**
     * Reads straight from the list it was given, so notifyDataSetChanged is enough after that list
     * changes. getItem returns null and getItemId returns 0 for every position.
     */
    class FactorGridAdapter extends BaseAdapter
    {

        List<Factor> factors;

        FactorGridAdapter(List<Factor> list)
        {
            this.factors = list;
        }

        @Override
        public int getCount()
        {
            return factors.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Inflates a new cell for every position and ignores convertView.
            View rootView = View.inflate(CreateStrategyActivity.this, R.layout.create_strategy_grieview_item, null);
            Factor factor = factors.get(position);
            // Factors with type "0" show the title plus, in brackets, either the name or the
            // opposite name according to isPositive. Other types hide the bracketed line.
            if("0".equals(factor.getFactorType())) {
                String factorTitle = factor.isPositive() ? factor.getName() : factor.getNameOpp();
                ((TextView) rootView.findViewById(R.id.tv_title)).setText(factor.getTitle());
                ((TextView) rootView.findViewById(R.id.tv_type)).setText("("+factorTitle+")");
            }else {
                ((TextView) rootView.findViewById(R.id.tv_title)).setText(factor.getTitle());
                rootView.findViewById(R.id.tv_type).setVisibility(View.GONE);
            }
            return rootView;
        }
    }

    /**
     * Holds an animation and, when the listened animation ends, sets that held animation to keep
     * its end state after it runs.
     */
    private class AnimationListenerImpl implements Animation.AnimationListener
    {
        private Animation alphaAnimation2;

        public AnimationListenerImpl(Animation animation) {
            alphaAnimation2 = animation;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if(alphaAnimation2 !=null) {
                alphaAnimation2.setFillAfter(true);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
