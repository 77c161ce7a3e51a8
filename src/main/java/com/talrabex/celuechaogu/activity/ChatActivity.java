/*
 * Hosts a ChatFragment for one chat. It passes the fragment the peer id from the launching intent,
 * a chat type of 2 and a keyword array from ChatHelper, and keeps the live screen in a static
 * field. A new intent for a different userId replaces this screen, while one for the same userId
 * is handled in place. Every start and finish goes through overrides that add custom transition
 * animations.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.home.ChatFragment;
import com.talrabex.celuechaogu.util.ChatHelper;
import com.talrabex.celuechaogu.util.PageNames;

public class ChatActivity extends EaseBaseActivity {
	public static final int DEFAULT_CHAT_TYPE = 0;
	
	public static ChatActivity instance;

	ChatFragment chatFragment;
	private Handler handler = new Handler();

	private String userId;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.em_activity_chat);
		// Static handle to the live chat screen; onDestroy sets it back to null if it still points here.
		instance = this;
		chatFragment = new ChatFragment();
		userId = getIntent().getStringExtra("userId");
		ChatHelper.loadKeywords(this, new ChatWordsCallback(this));
		// Read right after loadKeywords is called, so the fragment gets whatever ChatHelper holds
		// at this moment.
		String[] keywords = ChatHelper.getKeywords();
		// The default of -1 means the delayed runnable fires only when the caller sets firsGroup
		// to exactly 0.
		if(getIntent().getIntExtra("firsGroup", -1) == DEFAULT_CHAT_TYPE){
			handler.postDelayed(new ChatRunnable(this), 500);
		}
		
		Bundle arguments = new Bundle();
		arguments.putInt("chatType", 2);
		arguments.putString("userId", getIntent().getStringExtra("userId"));
		arguments.putSerializable("curxWordData", keywords);
		chatFragment.setArguments(arguments);
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
		
	}
	
    @Override
    protected void onDestroy() {
      super.onDestroy();
      if (instance == this) {
        instance = null;
      }
    }
    @Override
    protected void onNewIntent(Intent intent) {
    	String userId = intent.getStringExtra("userId");
    	// For the same peer the intent gets normal handling; for a different peer this screen
    	// finishes and the intent is started again, so a fresh ChatActivity is built for that
    	// user.
    	if(this.userId.equals(userId)){
    		super.onNewIntent(intent);
    	}else{
    		finish();
        	startActivity(intent);
    	}
    }

    @Override
    public void onBackPressed() {
    	// Back is handed to the fragment and super is not called, so the activity does not close
    	// on its own here.
    	chatFragment.onBackPressed();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.open_activity, R.anim.dismiss_activity);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.open_activity, R.anim.dismiss_activity);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.open_activity_finish, R.anim.dismiss_activity_finish);
    }
    
	@Override
	public void onResume(){
    	super.onResume();
    	PageNames.onPageStart("群聊详情页", this);
    }
    
    @Override
    public void onPause(){
    	super.onPause();
    	PageNames.onPageEnd("群聊详情页", this);
    }
}
