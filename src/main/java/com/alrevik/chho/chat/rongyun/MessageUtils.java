/*
 * Static helpers that read or write the extra string and the sender user info on a Rong IM message
 * by testing its content against one fixed list of fourteen message classes: the library's text,
 * image, voice, location, notification, file and sight types plus the app's own Bch types.
 * getMessageExtra returns the extra of the matching class, and setMessageUserInfo writes extra and
 * user info on it. Both chains list the same classes in the same order, so reading and writing
 * cover the same types. A new message type must be added to both chains, or it reads as empty and
 * is silently skipped on write.
 */
package com.alrevik.chho.chat.rongyun;

import com.alrevik.chho.chat.rongyun.customerMessage.BchAppraiseNotificationMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchContactServiceNotificationMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchHealthProductMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchLikeNotificationMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchNewRecallMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchRecipeMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchVideoMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * Holds no state; each method works only on the message it is given.
 */
public class MessageUtils {

    // 获取消息的 extra
    public static String getMessageExtra(io.rong.imlib.model.Message message) {
        // A null message short-circuits to the empty string, so callers never get null back for a
        // missing message.
        if (message != null) {
            // A null content fails every instanceof test below and also falls through to the empty
            // string.
            MessageContent messageContent = message.getContent();
            // Each branch casts only after its instanceof test succeeds, so the casts cannot
            // throw; the first matching class decides which getExtra is called.
            if (messageContent instanceof TextMessage) {
                TextMessage temp = (TextMessage) messageContent;
                return temp.getExtra();
            } else if (messageContent instanceof ImageMessage) {
                ImageMessage temp = (ImageMessage) messageContent;
                return temp.getExtra();
            } else if (messageContent instanceof VoiceMessage) {
                VoiceMessage temp = (VoiceMessage) messageContent;
                return temp.getExtra();
            } else if (messageContent instanceof LocationMessage) {
                LocationMessage temp = (LocationMessage) messageContent;
                return temp.getExtra();
            } else if (messageContent instanceof InformationNotificationMessage) {
                InformationNotificationMessage temp = (InformationNotificationMessage) messageContent;
                return temp.getExtra();
            } else if (messageContent instanceof BchRecipeMessage) {
                BchRecipeMessage temp = (BchRecipeMessage) messageContent;
                return temp.getExtra();
            } else if (messageContent instanceof BchHealthProductMessage) {
                BchHealthProductMessage temp = (BchHealthProductMessage) messageContent;
                return temp.getExtra();
            } else if (messageContent instanceof FileMessage) {
                FileMessage temp = (FileMessage) messageContent;
                return temp.getExtra();
            } else if (messageContent instanceof BchVideoMessage) {
                BchVideoMessage temp = (BchVideoMessage) messageContent;
                return temp.getExtra();
            } else if (messageContent instanceof SightMessage) {
                SightMessage temp = (SightMessage) messageContent;
                return temp.getExtra();
            } else if (messageContent instanceof BchAppraiseNotificationMessage) {
                BchAppraiseNotificationMessage temp = (BchAppraiseNotificationMessage) messageContent;
                return temp.getExtra();
            } else if (messageContent instanceof BchContactServiceNotificationMessage) {
                BchContactServiceNotificationMessage temp = (BchContactServiceNotificationMessage) messageContent;
                return temp.getExtra();
            } else if (messageContent instanceof BchNewRecallMessage) {
                BchNewRecallMessage temp = (BchNewRecallMessage) messageContent;
                return temp.getExtra();
            } else if (messageContent instanceof BchLikeNotificationMessage) {
                BchLikeNotificationMessage temp = (BchLikeNotificationMessage) messageContent;
                return temp.getExtra();
            }
            // Reached for any content class not in the list, such as BchChatHeaderMessage, so an
            // unsupported type and a supported one with an empty extra look the same to callers; a
            // listed type's getExtra result is returned unchanged and is not turned into an empty
            // string here.
            return "";
        } else {
            return "";
        }
    }

    // 设置消息的 用户信息，extra
    public static void setMessageUserInfo(Message message, String extra, UserInfo mCurrentUserInfo) {
        // The message itself is dereferenced without a null check, so callers must pass a non-null
        // message; a null content simply matches no branch.
        MessageContent messageContent = message.getContent();
        // Same class list and order as getMessageExtra; for a matching class the extra is written
        // before the user info, and both values are handed to the setters unchanged.
        if (messageContent instanceof TextMessage) {
            TextMessage mMess = (TextMessage) messageContent;
            mMess.setExtra(extra);
            mMess.setUserInfo(mCurrentUserInfo);
        } else if (messageContent instanceof ImageMessage) {
            ImageMessage mMess = (ImageMessage) messageContent;
            mMess.setExtra(extra);
            mMess.setUserInfo(mCurrentUserInfo);
        } else if (messageContent instanceof VoiceMessage) {
            VoiceMessage mMess = (VoiceMessage) messageContent;
            mMess.setExtra(extra);
            mMess.setUserInfo(mCurrentUserInfo);
        } else if (messageContent instanceof LocationMessage) {
            LocationMessage mMess = (LocationMessage) messageContent;
            mMess.setExtra(extra);
            mMess.setUserInfo(mCurrentUserInfo);
        } else if (messageContent instanceof InformationNotificationMessage) {
            InformationNotificationMessage mMess = (InformationNotificationMessage) messageContent;
            mMess.setExtra(extra);
            mMess.setUserInfo(mCurrentUserInfo);
        } else if (messageContent instanceof BchRecipeMessage) {
            BchRecipeMessage mMess = (BchRecipeMessage) messageContent;
            mMess.setExtra(extra);
            mMess.setUserInfo(mCurrentUserInfo);
        } else if (messageContent instanceof BchHealthProductMessage) {
            BchHealthProductMessage mMess = (BchHealthProductMessage) messageContent;
            mMess.setExtra(extra);
            mMess.setUserInfo(mCurrentUserInfo);
        } else if (messageContent instanceof FileMessage) {
            FileMessage mMess = (FileMessage) messageContent;
            mMess.setExtra(extra);
            mMess.setUserInfo(mCurrentUserInfo);
        } else if (messageContent instanceof BchVideoMessage) {
            BchVideoMessage mMess = (BchVideoMessage) messageContent;
            mMess.setExtra(extra);
            mMess.setUserInfo(mCurrentUserInfo);
        } else if (messageContent instanceof SightMessage) {
            SightMessage mMess = (SightMessage) messageContent;
            mMess.setExtra(extra);
            mMess.setUserInfo(mCurrentUserInfo);
        } else if (messageContent instanceof BchAppraiseNotificationMessage) {
            BchAppraiseNotificationMessage mMess = (BchAppraiseNotificationMessage) messageContent;
            mMess.setExtra(extra);
            mMess.setUserInfo(mCurrentUserInfo);
        } else if (messageContent instanceof BchContactServiceNotificationMessage) {
            BchContactServiceNotificationMessage mMess = (BchContactServiceNotificationMessage) messageContent;
            mMess.setExtra(extra);
            mMess.setUserInfo(mCurrentUserInfo);
        } else if (messageContent instanceof BchNewRecallMessage) {
            BchNewRecallMessage mMess = (BchNewRecallMessage) messageContent;
            mMess.setExtra(extra);
            mMess.setUserInfo(mCurrentUserInfo);
        } else if (messageContent instanceof BchLikeNotificationMessage) {
            // Any content class not listed above, BchChatHeaderMessage among them, leaves the
            // chain with neither field changed and no error.
            BchLikeNotificationMessage mMess = (BchLikeNotificationMessage) messageContent;
            mMess.setExtra(extra);
            mMess.setUserInfo(mCurrentUserInfo);
        }
    }

}
