// Stand-in for the chat UI kit's custom row provider: the app only returns null for it.
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
