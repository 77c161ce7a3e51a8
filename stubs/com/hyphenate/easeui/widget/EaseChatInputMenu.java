// Stand-in for the chat UI kit's input menu: a text box with a send button, and a row of extend-menu
// buttons, one per registered item.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class EaseChatInputMenu extends LinearLayout {

    /** Told which extend-menu item was clicked. */
    public interface ExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    /** Given the typed text when send is pressed; returns true if it was sent (the box is then cleared). */
    public interface SendListener {
        boolean onSendMessage(String content);
    }

    private final EditText editText;
    private final LinearLayout extendMenu;
    private SendListener sendListener;

    public EaseChatInputMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        editText = new EditText(context);
        inputRow.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (content.isEmpty() || sendListener == null) {
                    return;
                }
                if (sendListener.onSendMessage(content)) {
                    editText.setText("");
                }
            }
        });
        inputRow.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        extendMenu = new LinearLayout(context);
        extendMenu.setOrientation(HORIZONTAL);
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSendListener(SendListener listener) {
        sendListener = listener;
    }

    /** Adds a button labelled nameRes with icon iconRes that calls listener.onClick(itemId, button). */
    public void registerExtendMenuItem(int nameRes, int iconRes, final int itemId,
                                       final ExtendMenuItemClickListener listener) {
        Button item = new Button(getContext());
        try {
            item.setText(nameRes);
        } catch (Resources.NotFoundException e) {
            item.setText(String.valueOf(itemId));
        }
        try {
            item.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        } catch (Resources.NotFoundException e) {
            // No icon for this item.
        }
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(itemId, v);
                }
            }
        });
        extendMenu.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
