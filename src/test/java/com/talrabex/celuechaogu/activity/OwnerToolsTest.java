package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.FactorsTotal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OwnerToolsTest {

    /** The owner's "more" icon opens the menu; taps one of its items. */
    private static void menu(StrategyDetailsActivityNew a, int item) {
        a.findViewById(R.id.rl_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
    }

    private static ModifyStrategyNameActivity rename(StrategyDetailsActivityNew a, String name) {
        menu(a, R.id.tv_modify_name);
        Intent it = shadowOf(a).getNextStartedActivity();
        ModifyStrategyNameActivity m = Robolectric.buildActivity(ModifyStrategyNameActivity.class, it).setup().get();
        m.nameEdit.setText(name);
        m.findViewById(R.id.btn_save).performClick();
        return m;
    }

    private static String dialogBody() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.isShowing() ? ((TextView) d.findViewById(R.id.tv_body)).getText().toString() : null;
    }

    @Test
    public void ownerRenamesThenDeletes() {
        Details.login(10004, 0);
        StrategyDetailsActivityNew a = Details.open(1016);
        ModifyStrategyNameActivity m = rename(a, "将删策略");
        assertTrue(Backend.await(m::isFinishing));
        a.onActivityResult(998, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        assertEquals("将删策略", a.strategyDetails.getStrategy().getName());

        menu(a, R.id.tv_delete);
        assertEquals("策略一旦删除无法复原, 是否进行删除?", dialogBody());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Backend.await(a::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("updateType", 0));
    }

    @Test
    public void namesAreCheckedHereAndByTheServer() {
        Details.login(10004, 0);
        StrategyDetailsActivityNew a = Details.open(1015);
        ModifyStrategyNameActivity m = rename(a, "稳健红利");
        assertTrue(Backend.await(() -> "此名称太火已被占用，再换一个吧".equals(Details.toast())));
        m.nameEdit.setText("a");
        m.findViewById(R.id.btn_save).performClick();
        assertEquals("名称请输入2-8个字符", Details.toast());
        m.nameEdit.setText("a b!");
        m.findViewById(R.id.btn_save).performClick();
        assertEquals("名称只支持中英文、数字、－、_", dialogBody());
        m.nameEdit.setText("");
        m.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入策略名称", Details.toast());
    }

    @Test
    public void deleteRefusedOnceSomeoneElseFollows() {
        Details.login(10004, 0);
        StrategyDetailsActivityNew owner = Details.open(1015);
        Details.login(10002, 0);
        StrategyDetailsActivityNew other = Details.open(1015);
        other.followButton.performClick();
        assertTrue(Backend.await(() -> other.followed));
        Details.login(10004, 0);
        menu(owner, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Backend.await(() -> "该策略已被其他用户订阅, 不能删除".equals(dialogBody())));
        // once loaded with two followers, the screen refuses by itself
        StrategyDetailsActivityNew again = Details.open(1015);
        menu(again, R.id.tv_delete);
        assertEquals("该策略已被其他用户订阅, 不能删除", dialogBody());
        assertTrue(!owner.isFinishing() && !again.isFinishing());
    }

    @Test
    public void factorsOpenInTheirOwnScreen() {
        Details.login(10001, 0);
        StrategyDetailsActivityNew a = Details.open(1001);
        menu(a, R.id.tv_show_factor);
        assertTrue(Backend.await(() -> a.factorsTotal != null));
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowFactorActivity.class.getName(), it.getComponent().getClassName());
        FactorsTotal total = (FactorsTotal) it.getSerializableExtra("bean");
        assertNotNull(total.getBasicFactor());
        ShowFactorActivity s = Robolectric.buildActivity(ShowFactorActivity.class, it).setup().get();
        android.widget.LinearLayout base = s.findViewById(R.id.ll_basePart);
        assertTrue(base.getChildCount() > 0);
    }
}
