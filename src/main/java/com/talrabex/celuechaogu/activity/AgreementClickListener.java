/*
 * Opens HelpActivity from the about screen when tapped, handing it a page title, a page address
 * and a statistics label as Intent extras, so one help screen can show different pages depending
 * on what it receives.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.view.View;

class AgreementClickListener implements android.view.View.OnClickListener {


    final AboutActivity aboutActivity;

    AgreementClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        Intent goToSuggestActivity = new Intent(aboutActivity.activity, HelpActivity.class);
        goToSuggestActivity.putExtra("title", "使用协议");
        goToSuggestActivity.putExtra("url", "https://active.example/help/agreement.html");
        goToSuggestActivity.putExtra("typeStatistic", "使用协议页(HTML)");
        aboutActivity.startActivity(goToSuggestActivity);
    }
}
