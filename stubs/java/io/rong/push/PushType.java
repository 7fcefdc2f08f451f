// Stand-in for RongCloud's PushType: the channel a push notification came through.
package io.rong.push;

public enum PushType {
    RONG
}
