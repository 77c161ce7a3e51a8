/*
 * Builds the about screen, a titled page with a back button, an agreement button and a version
 * label, and reports page start and end to PageNames as the screen resumes and pauses.
 */
package com.talrabex.celuechaogu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.util.PageNames;

public class AboutActivity extends BaseTitleActivity {
	@Override
	public View createContentView(Bundle savedInstanceState) {
		showBackButton();
		setLeftClickListener(new AboutFinishListener(this));
		setTitleText("关于我们");
		
		View contentView = View.inflate(context, R.layout.activity_about, null);
		
		contentView.findViewById(R.id.btn_agreement).setOnClickListener(new AgreementClickListener(this));
		
		TextView version = (TextView) contentView.findViewById(R.id.tv_vNum);
		// The version is a literal here and is not read from the package, so changing the app
		// version does not change this label.
		version.setText("2.4.0");
		
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		PageNames.onPageStart("关于我们页", context);
	}

	@Override
	public void onPause() {
		super.onPause();
		PageNames.onPageEnd("关于我们页", context);
	}

}
