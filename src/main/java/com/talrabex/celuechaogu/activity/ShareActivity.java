/*
 * Transparent host for the share dialog. onCreate sets a blank transparent view, reads the
 * "shareBean" and "type" extras, builds the dialog through showShareDialog and shows it.
 * ShareDismissListener is attached on dismiss, and finish suppresses the exit animation.
 */
package com.talrabex.celuechaogu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.talrabex.celuechaogu.bean.ShareBean;
import com.talrabex.celuechaogu.customViews.ShareDialog;
import com.talrabex.celuechaogu.util.DialogFactory;

public class ShareActivity extends BaseActivity {

    public ShareDialog shareDialog;
    
    private String title;
    private int shareType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = new View(this);
        setContentView(v);
        v.setBackgroundColor(Color.TRANSPARENT);

        ShareBean shareBean = (ShareBean) getIntent().getSerializableExtra("shareBean");
        shareType = getIntent().getIntExtra("type",-1);
        // Type 0 gives "策略"; any other value, including the -1 default for a missing extra, gives
        // "APP".
        if(shareType==0){
        	title = "策略";
        }else{
        	title = "APP";
        }

        showShareDialog(shareBean, shareType);
        // shareDialog is only assigned inside showShareDialog, so show must come after that call.
        shareDialog.show();
    }

    public void showShareDialog(ShareBean shareBean, int type) {

        shareDialog = DialogFactory.createShareDialog(ShareActivity.this,type);
        shareDialog.setOnDismissListener(new ShareDismissListener(this));
        shareDialog.setShareBean(shareBean);

    }

    @Override
    public void finish() {
        super.finishActivity(false);
        // Zero animations make the transparent screen disappear without a transition.
        overridePendingTransition(0, 0);
    }
    
    
}
