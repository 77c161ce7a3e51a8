/*
 * Exercises the strategy-creation wizard against Backend. setUp starts the backend, empties the
 * static base and time factor selections held by CreateStrategyActivity and logs in a regular
 * user. open builds the screen and waits for FactorsCache to be filled, and backtest picks random
 * factors, runs the backtest and moves the main looper past the loading page. The selected factors
 * live in static lists, so without the clearing in setUp the picks of one test would carry into
 * the next. The tests cover the factor chooser, results and ranking, naming rules, the guest
 * redirect, the tutorial and saving state.
 */
package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.Factor;
import com.talrabex.celuechaogu.bean.StorageForSelectedFactorsBean;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.util.FactorsCache;
import com.talrabex.celuechaogu.util.SpUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateStrategyActivityTest {

    /**
     * Screen under test; set by open, or directly by the background-saving test, and read by view.
     */
    private CreateStrategyActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        // These selections are static and outlive each activity, so they are reset before every
        // test.
        CreateStrategyActivity.getBaseFactors().clear();
        CreateStrategyActivity.getTimeFactors().clear();
        // With a strategy amount of 5 and a count of 4, the first test expects the remainder label
        // to read 1.
        login(10001, 1, 4);
    }

    private static void login(int id, int from, int count) {
        UserBean user = new UserBean();
        user.setId(id);
        user.setFrom(from);
        // A from of -1 marks a guest here; guests get an amount of 0 and everyone else 5.
        user.setStrategyAmount(from == -1 ? 0 : 5);
        user.setStrategyCount(count);
        ClcgApplication.setCurrentUser(user, false);
    }

    /** Opens the wizard as HomeActivity's create icon does and waits for the factor catalogue. */
    private void open() {
        activity = Robolectric.buildActivity(CreateStrategyActivity.class, new Intent()).setup().get();
        // The chooser and the random picks read FactorsCache, so open returns only once the
        // catalogue is cached.
        assertTrue(Backend.await(() -> FactorsCache.getFactors() != null));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void idle(long ms) {
        // Robolectric's main looper clock stands still, so delayed steps and animations only run
        // when fake time is advanced here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String toast() {
        // Reads the text of the app's custom toast layout; it throws if no toast has been shown
        // yet.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Random factors, then the backtest; waits out the loading page. */
    private void backtest() {
        view(R.id.randomFactors).performClick();
        view(R.id.rl_title_right).performClick();
        // The loading page must appear at once, before any result arrives.
        assertEquals(View.VISIBLE, view(R.id.rl_reverseLoadingPart).getVisibility());
        assertTrue(Backend.await(() -> activity.result != null));
        // 5000 ms of looper time lets the loading page hand over, after which the result part must
        // be visible.
        idle(5000);
        assertEquals(View.VISIBLE, view(R.id.rl_reverseResultPart).getVisibility());
    }

    @Test
    public void factorsLoadIntoRandomPicksAndTheChooser() {
        open();
        // On a first open the guide overlay shows; tapping it hides it and records the tutorial as
        // seen in SpUtils.
        assertEquals(View.VISIBLE, view(R.id.tv_guide_index).getVisibility());
        view(R.id.tv_guide_index).performClick();
        assertEquals(View.INVISIBLE, view(R.id.tv_guide_index).getVisibility());
        assertFalse(SpUtils.isFirstOpen(activity, UrlConfig.CREATE_STRATEGY_TUTORIAL_KEY));
        assertEquals("1", ((TextView) view(R.id.tv_remainder)).getText().toString());
        view(R.id.tv_btn_factor_time).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The time-factor button opens the chooser with type set to timeType.
        assertEquals(CreateStrategyActivity.timeType, next.getIntExtra("type", -1));
        ChooseFactorActivity chooser = Robolectric.buildActivity(ChooseFactorActivity.class, next).setup().get();
        // 200 ms lets the chooser build one row per time-factor category.
        idle(200);
        ViewGroup categories = (ViewGroup) chooser.findViewById(R.id.factorsContainer);
        assertEquals(FactorsCache.getFactors().getTimeFactor().size(), categories.getChildCount());
        // The slide button opens a dialog titled with the first factor of the first category.
        chooser.findViewById(R.id.show_slide_btn).performClick();
        Factor first = FactorsCache.getFactors().getTimeFactor().get(0).getFactors().get(0);
        assertEquals(first.getTitle(), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        // Ticking that factor brings the chooser total to 1, and confirming copies it into the
        // static time list.
        chooser.findViewById(R.id.iv_check_mark).performClick();
        assertEquals("1", ((TextView) chooser.findViewById(R.id.tv_totalNum)).getText().toString());
        chooser.findViewById(R.id.rl_title_right).performClick();
        assertEquals(1, CreateStrategyActivity.getTimeCount());

        // Random picks must fill both grids with at least one factor each.
        view(R.id.randomFactors).performClick();
        assertTrue(((GridView) view(R.id.gridView_base_factor)).getAdapter().getCount() >= 1);
        assertTrue(((GridView) view(R.id.gridView_time_factor)).getAdapter().getCount() >= 1);
    }

    @Test
    public void backtestShowsTheScoresRankingAndChart() {
        open();
        backtest();
        // Each score is shown as the plain number from the result's strategy attributes.
        assertEquals(activity.result.getStrategyAttr().getReturnScore() + "",
                ((TextView) view(R.id.tv_result_return)).getText().toString());
        assertEquals(activity.result.getStrategyAttr().getStableScore() + "",
                ((TextView) view(R.id.tv_result_stability)).getText().toString());
        // After another second the stability part appears and repeats the return score.
        idle(1000);
        assertEquals(View.VISIBLE, view(R.id.stability_part).getVisibility());
        assertEquals(activity.result.getStrategyAttr().getReturnScore() + "", ((TextView) view(R.id.tv_return)).getText().toString());
        view(R.id.btn_checkRanking).performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null));
        ListView ranks = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.fixedHeightListview);
        // With the backend's ranking data the dialog list holds 6 entries.
        assertEquals(6, ranks.getAdapter().getCount());
        view(R.id.return_part).performClick();
        Intent chart = shadowOf(activity).getNextStartedActivity();
        assertEquals(LineChartActivity.class.getName(), chart.getComponent().getClassName());
        // The chart screen receives its data as a serializable extra under the key shown.
        assertNotNull(chart.getSerializableExtra("asoidhsajk"));
    }

    @Test
    public void savingUnderAUsedNameIsRefused() {
        open();
        backtest();
        // After a backtest the same title button opens the naming part instead of running again.
        view(R.id.rl_title_right).performClick();
        assertEquals(View.VISIBLE, view(R.id.ll_namedPart).getVisibility());
        EditText name = (EditText) view(R.id.et_name);
        // This name is already taken on the backend, so the save is refused with a toast, the
        // screen stays open and loading is hidden again.
        name.setText("小盘成长");
        view(R.id.btn_save).performClick();
        assertTrue(Backend.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals("此名称太火已被占用，再换一个吧", toast());
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, view(R.id.loadingPart).getVisibility());
    }

    @Test
    public void guestIsSentToLoginBeforeNaming() {
        // User 10005 as a guest with no strategies; the remainder part stays invisible for guests.
        login(10005, -1, 0);
        open();
        assertEquals(View.INVISIBLE, view(R.id.ll_remainderPart).getVisibility());
        backtest();
        // For a guest, saving opens a dialog whose confirm leads to LoginActivity, and the naming
        // part never opens.
        view(R.id.btn_saveStrategy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("完善个人信息创建您的专属策略", ((TextView) dialog.findViewById(R.id.tv_body)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.INVISIBLE, view(R.id.ll_namedPart).getVisibility());
    }

    @Test
    public void tutorialOpensAndStepsThrough() {
        open();
        // The guide is a separate activity; each step below is followed by 300 ms of looper time
        // so its transitions finish.
        view(R.id.openGuide).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideForCreateStrategy.class.getName(), next.getComponent().getClassName());
        GuideForCreateStrategy guide = Robolectric.buildActivity(GuideForCreateStrategy.class, next).setup().get();
        guide.findViewById(R.id.tv_chooseTypeLeft).performClick();
        idle(300);
        assertEquals(View.VISIBLE, guide.baseFactorsPart.getVisibility());
        assertEquals("通常大盘股的总市值较大, 勾选对应因子, 即可筛选此类股票",
                ((TextView) guide.findViewById(R.id.baseFactorHints)).getText().toString());
        guide.baseFactorsPart.performClick();
        idle(300);
        // After the base-factor step the left choice button reads as the long-term option.
        assertEquals("长线操作>", ((TextView) guide.findViewById(R.id.tv_chooseTypeLeft)).getText().toString());
        guide.findViewById(R.id.tv_chooseTypeRight).performClick();
        idle(300);
        assertEquals(View.VISIBLE, guide.timeFactorsPart.getVisibility());
        guide.timeFactorsPart.performClick();
        idle(300);
        assertEquals(View.VISIBLE, guide.reverseResultPart.getVisibility());
        guide.findViewById(R.id.rl_strategy_resultBtn).performClick();
        idle(300);
        assertEquals(View.VISIBLE, guide.namedPart.getVisibility());
        guide.namedPart.performClick();
        // Tapping the naming part, the last step, finishes the guide.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void goingToTheBackgroundSavesTheChosenFactors() {
        // The controller is kept so the test can drive the lifecycle itself.
        ActivityController<CreateStrategyActivity> controller =
                Robolectric.buildActivity(CreateStrategyActivity.class, new Intent()).setup();
        activity = controller.get();
        assertTrue(Backend.await(() -> FactorsCache.getFactors() != null));
        view(R.id.randomFactors).performClick();
        int base = CreateStrategyActivity.getBaseCount();
        int time = CreateStrategyActivity.getTimeCount();
        Bundle state = new Bundle();
        // Saving state after stop must write the current selections to the bundle under "factors".
        controller.pause().stop().saveInstanceState(state).destroy();
        StorageForSelectedFactorsBean saved = (StorageForSelectedFactorsBean) state.getSerializable("factors");
        // The saved lists must match the static counts taken before the activity went away.
        assertEquals(base, saved.getListBase().size());
        assertEquals(time, saved.getListTime().size());
    }

    @Test
    public void nextStepNeedsBothKindsOfFactors() {
        open();
        // Adds one base factor and no time factor, so the next step has to be refused.
        CreateStrategyActivity.addBaseFactor(FactorsCache.getFactors().getBasicFactor().get(0).getFactors().get(0));
        view(R.id.rl_title_right).performClick();
        // The refusal shows a toast, the loading page is never shown and no backtest result is
        // stored.
        assertEquals("请至少选择1个择时因子", toast());
        assertEquals(View.INVISIBLE, view(R.id.rl_reverseLoadingPart).getVisibility());
        assertNull(activity.result);
    }

    @Test
    public void nameMustBeTwoToEightAllowedCharacters() {
        open();
        backtest();
        view(R.id.rl_title_right).performClick();
        EditText name = (EditText) view(R.id.et_name);
        // An empty name, a one-character name and a name with a space each fail a different check;
        // the last is reported in a dialog rather than a toast.
        view(R.id.btn_save).performClick();
        assertEquals("请输入策略名称", toast());
        name.setText("策");
        view(R.id.btn_save).performClick();
        assertEquals("名称请输入2-8个字符", toast());
        name.setText("a b");
        view(R.id.btn_save).performClick();
        assertEquals("名称只支持中英文、数字、－、_",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_body)).getText().toString());
        // The loading part stays GONE, so none of the invalid names started a save.
        assertEquals(View.GONE, view(R.id.loadingPart).getVisibility());
    }
}
