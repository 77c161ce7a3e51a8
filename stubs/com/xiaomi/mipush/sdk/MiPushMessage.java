// Stand-in for the push SDK's message: content, title and topic.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private String content;
    private String title;
    private String topic;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
