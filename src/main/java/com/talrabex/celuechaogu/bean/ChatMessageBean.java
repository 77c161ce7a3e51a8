package com.talrabex.celuechaogu.bean;

/**
 * One line of the group chat as the server lists it: the sender's name and the text.
 */
public class ChatMessageBean {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
