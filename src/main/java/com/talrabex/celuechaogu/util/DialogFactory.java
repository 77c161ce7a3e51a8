/*
 * Creates, shows and wires the app's dialogs, returning each one so callers can configure or
 * dismiss it further. Most methods call show() first and only then set content or listeners on the
 * shown dialog. createShareDialog and createDownloadDialog return dialogs that are not yet shown,
 * so the caller has to show them. The two confirm-style dialogs route button clicks through small
 * listener classes, which call the DialogActionCallback and then dismiss the dialog.
 */
package com.talrabex.celuechaogu.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.talrabex.celuechaogu.bean.Factor;
import com.talrabex.celuechaogu.customViews.ChoosePicDialog;
import com.talrabex.celuechaogu.customViews.PreferenceGuideDialog;
import com.talrabex.celuechaogu.customViews.ShareDialog;
import com.talrabex.celuechaogu.customViews.StrategyMenuDialog;
import com.talrabex.celuechaogu.customViews.SubscribeMenuDialog;
import com.talrabex.celuechaogu.dialog.DownloadDialog;
import com.talrabex.celuechaogu.dialog.FactorDescDialog;
import com.talrabex.celuechaogu.dialog.HelpTextDialog;
import com.talrabex.celuechaogu.dialog.MedalDialog;
import com.talrabex.celuechaogu.dialog.MenuDialog;
import com.talrabex.celuechaogu.dialog.NoticeTextDialog;
import com.talrabex.celuechaogu.dialog.NormalDialog;
import com.talrabex.celuechaogu.dialog.RankingDialog;
import com.talrabex.celuechaogu.dialog.StrategyAttributeDialog;
import com.talrabex.celuechaogu.dialog.TransactionHelpDialog;
import com.talrabex.celuechaogu.dialog.WebViewDialog;

public class DialogFactory {
    public static interface DialogActionCallback {
        public void onConfirm();
        void onCancel();
    }

    public static RankingDialog showRankingDialog(Context context, DialogActionCallback dialogActionCallback) {
        RankingDialog dialog = new RankingDialog(context);
        dialog.show();
        return dialog;
    }

    public static RankingDialog showRankingDialog(Context context) {
        return showRankingDialog(context, null);
    }

    public static WebViewDialog showWebViewDialog(Activity context, String url, DialogActionCallback dialogActionCallback) {
        return showWebViewDialog(context, url, dialogActionCallback, -1);
    }

    /**
     * The wrapper height is applied after the URL has started loading; the three-argument overload
     * passes -1.
     */
    public static WebViewDialog showWebViewDialog(Activity context, String url, DialogActionCallback dialogActionCallback, int wrapperHeight) {
        WebViewDialog dialog = new WebViewDialog(context);
        dialog.show();
        dialog.loadUrl(url);
        dialog.setWrapperHeight(wrapperHeight);
        return dialog;
    }

    /**
     * Touching outside closes the menu; the listener is set only after show() returns.
     */
    public static StrategyMenuDialog showStrategyMenuDialog(Context context, final StrategyMenuDialog.StrategyMenuListener listener) {
        StrategyMenuDialog dialog = new StrategyMenuDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setListener(listener);
        return dialog;
    }

    public static SubscribeMenuDialog showSubscribeMenuDialog(Context context, final SubscribeMenuDialog.SubscribeMenuListener listener) {
        SubscribeMenuDialog dialog = new SubscribeMenuDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setListener(listener);
        return dialog;
    }

    public static StrategyAttributeDialog showAttributeDialog(Activity context, int mode) {
        StrategyAttributeDialog dialog = new StrategyAttributeDialog(context, mode);
        dialog.show();
        return dialog;
    }

    public static HelpTextDialog showHelpTextDialog(Activity context, int mode) {
        HelpTextDialog dialog = new HelpTextDialog(context, mode);
        dialog.show();
        return dialog;
    }

    public static MenuDialog showListDialog(Activity context, String[] items,MenuDialog.MenuItemClickListener listener) {
        MenuDialog dialog = new MenuDialog(context, items);
        dialog.show();
        dialog.setItemClickListener(listener);
        return dialog;
    }

    public static NoticeTextDialog showNoticeDialog(Activity context ) {
        NoticeTextDialog dialog = new NoticeTextDialog(context);
        dialog.show();
        return dialog;
    }

    public static TransactionHelpDialog showTransactionHelpDialog(Activity context) {
        TransactionHelpDialog dialog = new TransactionHelpDialog(context);
        dialog.show();
        return dialog;
    }

    /**
     * Not cancelable, so neither back press nor outside touch can close the guide; it has to be
     * dismissed by its own controls or by the caller.
     */
    public static PreferenceGuideDialog createGuideDialog(Activity context) {
        PreferenceGuideDialog dialog = new PreferenceGuideDialog(context);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * The factor is bound after show(), in the same order as the other content setters here.
     */
    public static FactorDescDialog showFactorDialog(Activity context, Factor factor) {
        FactorDescDialog dialog = new FactorDescDialog(context);
        dialog.show();
        dialog.bindFactor(factor);
        return dialog;
    }

    /**
     * The cancel button gets DialogPositiveListener, which calls onConfirm, and the confirm button
     * gets DialogNegativeListener, which calls onCancel; both then dismiss. VersionResponseHandler
     * relies on this pairing, because its onCancel starts the download from the "立即更新" confirm
     * button. With a null listener, both buttons only dismiss.
     */
    public static NormalDialog showConfirmDialog(Context context, String title, CharSequence body, String cancelBtnText, String confirmBtnText, DialogActionCallback listener) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.show();
        dialog.setTitleText(title);
        dialog.setBodyText(body);
        dialog.setCancelTextDefault(cancelBtnText);
        dialog.setConfirmTextDefault(confirmBtnText);
        dialog.setCancelClickListener(new DialogPositiveListener(listener, dialog));
        dialog.setConfirmClickListener(new DialogNegativeListener(listener, dialog));
        return dialog;
    }
    /**
     * Same wiring as showConfirmDialog, except that the cancel button uses ConfirmDialogListener,
     * which also calls onConfirm before dismissing.
     */
    public static MedalDialog showMedalDialog(Context context, String title, CharSequence body, String cancelBtnText, String confirmBtnText, DialogActionCallback listener) {
        final MedalDialog dialog = new MedalDialog(context);
        dialog.show();
        dialog.setTitleText(title);
        dialog.setBodyText(body);
        dialog.setCancelTextDefault(cancelBtnText);
        dialog.setConfirmTextDefault(confirmBtnText);
        dialog.setCancelClickListener(new ConfirmDialogListener(listener, dialog));
        dialog.setConfirmClickListener(new DialogNegativeListener(listener, dialog));
        return dialog;
    }

    /**
     * Returned unshown; the caller decides when to show it.
     */
    public static ShareDialog createShareDialog(Activity context, int attributesType) {
        return new ShareDialog(context, attributesType);
    }

    public static Dialog showChoosePicDialog(Activity context) {
        ChoosePicDialog dialog = new ChoosePicDialog(context);
        dialog.show();
        return dialog;
    }

    /**
     * Returned unshown; UpdateChecker.downloadApk shows it and keeps it as the progress dialog.
     */
    public static DownloadDialog createDownloadDialog(Context context) {
        return new DownloadDialog(context);
    }
}
