// Stand-in for the chat SDK's connection listener: told when the client connects and disconnects.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
