// Stand-in for RongCloud IMLib's @MessageTag: the wire name of a message type and whether it is stored and counted as unread.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    /** Stored in the conversation's history. */
    int ISPERSISTED = 1;
    /** Stored and counted as unread when received. */
    int ISCOUNTED = 2;

    String value();

    int flag();
}
