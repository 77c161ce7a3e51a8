/*
 * Customizes an EaseUI chat screen. It registers itself as the chat listener and stamps each
 * outgoing message with the current user's name and avatar URL. It adds a strategy-sharing item to
 * the extended input menu and opens a strategy detail page when a shared-strategy text bubble is
 * tapped. Long-pressing a bubble starts a context-menu activity whose result code picks copy (1)
 * or delete (2). Picking a strategy in the share picker returns its id, names and four scores,
 * which are then sent through sendStrategyMessage.
 */
package com.talrabex.celuechaogu.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.activity.ContextMenuActivity;
import com.talrabex.celuechaogu.activity.SearchForChatShareActivity;
import com.talrabex.celuechaogu.activity.StrategyDetailsActivityNew;
import com.talrabex.celuechaogu.activity.UserInfoActivity;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.bean.UserBean;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentListener {
	/**
	 * Parallel to menuIcons and menuTitles: index i of each array describes one extend-menu item,
	 * so all three must keep the same length and order.
	 */
	protected int[] menuIds = { ITEM_TAKE_PICTURE, ITEM_PICTURE, MENU_SHARE_STRATEGY };
	protected int[] menuIcons = { R.drawable.ease_chat_takepic_selector, R.drawable.ease_chat_image_selector, R.drawable.ease_ic_strategy },
			menuTitles = { R.string.attach_take_pic, R.string.attach_picture, R.string.ShareStrategy };
	private String className = ChatFragment.class.getSimpleName();
	/**
	 * Request codes must stay distinct from each other because onActivityResult switches on them
	 * to tell the share picker and the context menu apart.
	 */
	private final static int REQUEST_SHARE_STRATEGY = 4;
	private final static int ITEM_TAKE_PICTURE = 2;
	private final static int ITEM_PICTURE = 1;
	private final static int REQUEST_CODE_CONTEXT_MENU = 5;

	@Override
	protected void setUpView() {
		// Set before the base setup runs, so any listener callback made during that setup already
		// reaches this fragment.
		setChatFragmentListener(this);
		super.setUpView();
		titleBar.setRightLayoutClickListener(new GroupDetailsClickListener(this));
	}
	
	@Override
	public void onSetMessageAttributes(EMMessage message) {
		UserBean user = ClcgApplication.getCurrentUser();
		// With no logged-in user the message is sent without the name and imgUrl attributes.
		if (user != null) {
			String name = user.getName();
			String imgUrl = user.getImg();
			message.setAttribute("name", name);
			message.setAttribute("imgUrl", imgUrl);
		}
	}

	@Override
	public void onEnterToChatDetails() {
		// 2 为群聊
		if (chatType == 2) {
			EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
			if (group == null) {
				Toast.makeText(getActivity(), "", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onAvatarClick(String username) {
		// 头像点击事件跳转至个人中心
		Intent intent = new Intent(getActivity(), UserInfoActivity.class);
		// The chat username is treated as the numeric user id; a non-numeric name makes parseInt
		// throw NumberFormatException.
		intent.putExtra("uid", Integer.parseInt(username));
		startActivity(intent);
	}

	@Override
	protected void registerExtendMenuItem() {
		registerExtendMenuItems();
	}
	
	protected void registerExtendMenuItems() {
		// Registers one item per title, taking its icon and id from the same index; an icon or id
		// array shorter than menuTitles would throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < menuTitles.length; i++) {
			inputMenu.registerExtendMenuItem(menuTitles[i], menuIcons[i], menuIds[i], extendMenuItemClickListener);
		}
	}

	@Override
	public boolean onMessageBubbleClick(EMMessage message) {
		if (message.getType() == EMMessage.Type.TXT) {
			try {
				// Only text messages whose type attribute is "1" count as shared strategies; a
				// HyphenateException from reading an attribute is caught below and leaves the
				// click without navigation.
				String strategyType = message.getStringAttribute("type");
				if (strategyType.equals("1")) {
					// 分享策略点击事件
					
					int sid = Integer.parseInt(message.getStringAttribute("sid"));				// 策略id
					HomeRecommendStrategyBean bean = new HomeRecommendStrategyBean();
					String safeScore = message.getStringAttribute("security");					// 安全分
					String stableScore = message.getStringAttribute("stable");					// 稳定分
					String returnScore = message.getStringAttribute("profit");					// 收益分
					String handyScore = message.getStringAttribute("convenient");				// 便捷分
					String authorName = message.getStringAttribute("authorName");				// 策略创建者
					// The four scores are parsed only to fill the bean so its colour can be read;
					// the intent carries just the id, author name and that colour.
					bean.setSafeScore(Integer.parseInt(safeScore));
					bean.setStableScore(Integer.parseInt(stableScore));
					bean.setReturnScore(Integer.parseInt(returnScore));
					bean.setHandyScore(Integer.parseInt(handyScore));
					
					// 打开新页面
					Intent intent = new Intent(getContext(), StrategyDetailsActivityNew.class);
					intent.putExtra("id", sid);
					intent.putExtra("name", authorName);	
					intent.putExtra("color", bean.getColor());
					getActivity().startActivity(intent);
				}
			} catch (HyphenateException e) {
				e.printStackTrace();
			}
		}
		// Returns false in every case, leaving the click unconsumed.
		return false;
	}

	/**
	 * Passes the whole message to ContextMenuActivity; its result code is handled under
	 * REQUEST_CODE_CONTEXT_MENU in onActivityResult.
	 */
	@Override
	public void onMessageBubbleLongClick(EMMessage message) {
		// 消息框长按
		startActivityForResult((new Intent(getActivity(), ContextMenuActivity.class)).putExtra("message", message),
				REQUEST_CODE_CONTEXT_MENU);
	}

	@Override
	public boolean onExtendMenuItemClick(int itemId, View view) {
		switch (itemId) {
		case MENU_SHARE_STRATEGY:
			// 跳转到选择分享策略的界面
			Intent intent = new Intent(getActivity(), SearchForChatShareActivity.class);
			startActivityForResult(intent, REQUEST_SHARE_STRATEGY);
			break;
		default:
			break;
		}
		// Returns false for every item, including the share item.
		return false;
	}
	
	/**
	 * Item id of the share-strategy entry, listed in menuIds and matched in onExtendMenuItemClick.
	 */
	private static final int MENU_SHARE_STRATEGY = 3;
	
	@Override
	public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
		// Returning null gives the base fragment no custom chat row provider.
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_CONTEXT_MENU:
			switch (resultCode) {
			// Copy reads contextMenuMessage from the base class and casts its body to a text body.
			case 1:
				// copy message
				clipboard.setText(((EMTextMessageBody) contextMenuMessage.getBody()).getMessage());
				break;
			// Delete removes the message from the conversation by id, then refreshes the list so
			// the row disappears.
			case 2:
				// delete message
				conversation.removeMessage(contextMenuMessage.getMsgId());
				messageList.refresh();
				break;
			default:
				break;
			}
			break;
		case REQUEST_SHARE_STRATEGY:
			// 发送选中的策略
			if (resultCode == Activity.RESULT_OK) {
				// 获取策略信息
				int id = data.getIntExtra("id", -1);
				// Missing integer extras default to -1, and every value is turned into a string
				// before sending; for example id 42 becomes "42" and a missing score becomes "-1".
				String strategyName = data.getStringExtra("strategyName");
				String authorName = data.getStringExtra("userName");
				int returnScore = data.getIntExtra("returnScore", -1);
				int safeScore = data.getIntExtra("safeScore", -1);
				int handyScore = data.getIntExtra("handyScore", -1);
				int stableScore = data.getIntExtra("stableScore", -1);
				sendStrategyMessage(id + "", strategyName, authorName, safeScore + "", stableScore + "", returnScore + "", handyScore
						+ "");
			}
			break;
		default:
			break;
		}
	}
}
