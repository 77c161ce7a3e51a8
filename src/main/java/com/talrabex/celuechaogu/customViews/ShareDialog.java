/*
 * A full-screen, transparent share sheet whose bottom panel slides up on show and down on dismiss.
 * Tapping a platform row builds a share action from the ShareBean given to setShareBean and
 * reports results to ShareResultListener. The chat-group row checks the network and the current
 * user, then hands off to ShareChatCallback and ShareChatGroupCallback, which read this dialog's
 * package-private views and call showSuccessDialog. The dismissing flag is set by dismiss and
 * cleared by show, so repeated dismiss calls do not restart the hide sequence. The real
 * Dialog.dismiss runs later through DismissRunnable.
 */
package com.talrabex.celuechaogu.customViews;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.activity.BaseActivity;
import com.talrabex.celuechaogu.activity.LoginActivity;
import com.talrabex.celuechaogu.activity.ShareActivity;
import com.talrabex.celuechaogu.bean.ShareBean;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.ChatHelper;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.HttpClient;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareDialog extends Dialog implements View.OnClickListener{
    private String logTag = "ShareDialog";
    private View rootView;
    private LinearLayout weixinLayout, weixinCircleLayout, qqLayout, sinaLayout;
    LinearLayout chatGroupLayout;
    View contentView, animPart, loadingGroup;
    TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;
    /**
     * This flag is true from the first dismiss until the next show and stops the hide sequence
     * from starting twice.
     */
    boolean dismissing = false;
    ShareBean shareBean;
    Context context;
    /**
     * This listener receives the outcome of every platform share built in shareTo.
     */
    UMShareListener shareListener = new ShareResultListener(this);
    private UMShareAPI shareApi;
    /**
     * TYPE_NORMAL shows the chat-group row, and any other value hides it in initViews.
     */
    private int shareMode;
    public static final int TYPE_NORMAL = 0, TYPE_GROUP = 1;

    public ShareDialog(Context context, int shareMode){
        super(context);
        // shareTo casts this context to ShareActivity and the error paths cast it to BaseActivity,
        // so those paths throw ClassCastException unless the dialog is built from such an
        // activity.
        this.context = context;
        this.shareMode = shareMode;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //在Android4.4及以上设置透明状态栏
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        com.umeng.socialize.utils.f.b = false;
        shareApi = UMShareAPI.get(context);
        // Each onCreate builds a new styled dialog and assigns it to the share SDK's global
        // Config.dialog, replacing any earlier one.
        final Dialog umengDialog = new Dialog(context, R.style.umeng_dialog);
        umengDialog.setContentView(R.layout.dialog_umeng_share);
        Config.dialog = umengDialog;
        // requestWindowFeature has to run before setContentView below; the platform throws if
        // content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Slides the panel up from one full height of its own below its resting place in 200 ms,
        // and fillAfter keeps it at the end position.
        showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(200);
        showAnimation.setInterpolator(new DecelerateInterpolator());
        showAnimation.setFillAfter(true);

        // The reverse slide moves the panel down by its own height, and fillAfter holds it
        // off-screen until the window is dismissed.
        hideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        hideAnimation.setDuration(200);
        hideAnimation.setInterpolator(new DecelerateInterpolator());
        hideAnimation.setFillAfter(true);

        contentView = View.inflate(context, R.layout.dialog_share, null);
        animPart = contentView.findViewById(R.id.ll_animPart);
        loadingGroup = contentView.findViewById(R.id.group_loading);

        setContentView(contentView);
        // A full-screen window means a tap anywhere outside the panel lands on root_view, which
        // dismisses the dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initViews();
        bindClickListeners();
        // The panel stays hidden until ShowRunnable starts the slide-in, so it is never seen at
        // its final spot before animating.
        animPart.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        // animPart is also bound to this listener but has no case here, so taps on the panel's
        // background are consumed without dismissing.
        switch (view.getId()){
            case R.id.root_view:
                dismiss();
                break;
            case R.id.ll_shareToWinxin:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_shareToWinxinSNS:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_shareToQQ:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_shareToSinaWeibo:
                shareTo(SHARE_MEDIA.SINA);
                break;
            case R.id.ll_shareToChatGroup:
                shareToChatGroup();
                break;
        }
    }

    /**
     * Each branch picks the image and text that ShareBean prepares for that platform. SINA
     * attaches its image with withExtra rather than withMedia. WEIXIN_CIRCLE uses the circle text
     * as both title and text. Every other platform, QQ in onClick, falls to the last branch.
     */
    private void shareTo(SHARE_MEDIA type){
        ShareAction action = new ShareAction((ShareActivity)context);
        if(type.equals(SHARE_MEDIA.WEIXIN)) {
            UMImage image = new UMImage(context, shareBean.getPicBytesForWXSNS());
            action.withTitle(shareBean.getTitle());
            String text = shareBean.getContentToWeiXinSingle();
            action.setPlatform(type).setCallback(shareListener).withTargetUrl(shareBean.getTargetUrl()).withText(text).withMedia(image).share();
        }else if(type.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            UMImage image = new UMImage(context, shareBean.getPicBytesForWXSNS());
            action.withTitle(shareBean.getContentToWeiXinCircle());
            String text = shareBean.getContentToWeiXinCircle();
            action.setPlatform(type).setCallback(shareListener).withTargetUrl(shareBean.getTargetUrl()).withText(text).withMedia(image).share();
        }else if(type.equals(SHARE_MEDIA.SINA)){
            UMImage image = new UMImage(context, shareBean.getPicUrlForSina());
            String text = shareBean.getContentToSinaBlog();
            action.setPlatform(type).withTitle(shareBean.getTitle()).withText(text).setCallback(shareListener).withTargetUrl(shareBean.getTargetUrl()).
                    withExtra(image).share();
        }else {
            UMImage image = new UMImage(context, shareBean.getPicUrl());
            action.withTitle(shareBean.getTitle());
            String text = shareBean.getContentToQQSingle();
            action.setPlatform(type).setCallback(shareListener).withTargetUrl(shareBean.getTargetUrl()).withText(text).withMedia(image).share();
        }
    }
    private void shareToChatGroup(){
        // The network is checked before the row is disabled, so with no network the row stays
        // tappable.
        if(!HttpClient.isNetworkAvailable(context)){
            ((BaseActivity)context).showErrorToast("网络异常, 请重试");
            return;
        }
        // The row is disabled to block repeat taps while the login and share run; the chat
        // callbacks re-enable it on failure.
        chatGroupLayout.setEnabled(false);
        UserBean currUser = ClcgApplication.getCurrentUser();
        // A user whose from value is -1 is handled like no user, and the tap opens the login
        // screen instead.
        if(currUser != null && -1 != currUser.getFrom()){
            loadingGroup.setVisibility(View.VISIBLE);
            ChatHelper.LoginCallback callback = new ShareChatCallback(this);
            ChatHelper.login(context, ""+currUser.getId(), ""+currUser.getId(), callback);
        }else{
            context.startActivity(new Intent(context, LoginActivity.class));
            // The row is re-enabled at once because no asynchronous work was started.
            chatGroupLayout.setEnabled(true);
        }
    }

    private void bindClickListeners(){
        rootView.setOnClickListener(this);
        animPart.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        weixinCircleLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        chatGroupLayout.setOnClickListener(this);
    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        weixinLayout = (LinearLayout) findViewById(R.id.ll_shareToWinxin);
        weixinCircleLayout = (LinearLayout) findViewById(R.id.ll_shareToWinxinSNS);
        qqLayout = (LinearLayout) findViewById(R.id.ll_shareToQQ);
        sinaLayout = (LinearLayout) findViewById(R.id.ll_shareToSinaWeibo);
        chatGroupLayout = (LinearLayout) findViewById(R.id.ll_shareToChatGroup);
        if(shareMode != TYPE_NORMAL)
            chatGroupLayout.setVisibility(View.GONE);
        else
            chatGroupLayout.setVisibility(View.VISIBLE);
    }

    public void setShareBean(ShareBean bean){
        this.shareBean = bean;
    }

    public void setDismissing(boolean d){
        this.dismissing = d;
    }

    @Override
    public void dismiss() {
        // Only a call made while not already dismissing starts the slide-out. The Dialog itself
        // closes 300 ms later, which is 100 ms after the 200 ms animation ends.
        if(!dismissing){
            dismissing = true;
            animPart.startAnimation(hideAnimation);
            animPart.postDelayed(new DismissRunnable(this), 300);
        }
    }

    @Override
    public void show() {
        super.show();
        // super.show runs onCreate on the first show, so animPart exists by this line; the
        // slide-in starts 200 ms later.
        animPart.postDelayed(new ShowRunnable(this), 200);
        // The flag is cleared so that a dialog shown again after a dismiss can be dismissed again.
        dismissing = false;
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    void showSuccessDialog(boolean showConfirm) {
        // A cancel of the confirm dialog goes to ProgressCancelListener, while the button choice
        // goes to GroupEnterCallback along with showConfirm.
        DialogFactory.showConfirmDialog(context, "", "分享成功", "留在当前", "前往群聊", new GroupEnterCallback(this, showConfirm))
                .setOnCancelListener(new ProgressCancelListener(this));
    }

    String getPlatformName(SHARE_MEDIA platform){
        // Maps WEIXIN, WEIXIN_CIRCLE and SINA to their own display names, and every other platform
        // gets the QQ label.
        return platform.equals(SHARE_MEDIA.WEIXIN)?"微信好友":(platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)?"微信朋友圈":
               (platform.equals(SHARE_MEDIA.SINA)?"新浪微博":"QQ好友"));
    }

    void superDismiss(){
        // Bypasses the animated dismiss override so DismissRunnable can close the window for real.
        super.dismiss();
    }
}
