/*
 * Reads and writes the extra string and sender info on IM message content, and turns messages into
 * short preview labels. getExtra and setExtra test the content against a chain of instanceof
 * checks and call that type's own getter or setter; the first matching branch wins. getExtraBean
 * builds on getExtra to parse the extra into a MessageExtraBean with Gson. getContent labels a
 * message object, while getMessageContent labels a bare message type string. The two labelling
 * methods cover different type sets and give different text for an unknown type.
 */
package com.alrevik.chho.chat.rongyun;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrevik.chho.chat.rongyun.customerMessage.BchAppraiseNotificationMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchChatHeaderMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchContactServiceNotificationMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchHealthProductMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchLikeNotificationMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchNewArticleMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchNewRecallNotificationMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchNoAnswerMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchRecipeMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchVideoMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.MessageExtraBean;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class MessageContentUtils {

    /**
     * Reads the extra through getExtra and parses it with Gson. A recall notification or an
     * unlisted type yields "", and a message whose extra was never set yields null; Gson returns
     * null for both, so callers must handle a null bean. A non-empty string that is not valid JSON
     * makes Gson throw JsonSyntaxException.
     */
    public static MessageExtraBean getExtraBean(MessageContent content){
        String extra=MessageContentUtils.getExtra(content);
        // A new Gson is built on each call; for this non-generic class the TypeToken gives the
        // same type as MessageExtraBean.class.
        return new Gson().fromJson(extra, new TypeToken<MessageExtraBean>() {}.getType());
    }

    /**
     * Returns the matching type's extra field as stored, which may be null if it was never set.
     * Null content fails every instanceof test and ends in "", like any unlisted type.
     */
    public static String getExtra(MessageContent content){
        if(content instanceof TextMessage){
            return ((TextMessage) content).getExtra();
        } else if(content instanceof VoiceMessage){
            return ((VoiceMessage) content).getExtra();
        } else if(content instanceof ImageMessage){
            return ((ImageMessage) content).getExtra();
        } else if(content instanceof FileMessage){
            return ((FileMessage) content).getExtra();
        } else if(content instanceof SightMessage){
            return ((SightMessage) content).getExtra();
        }else if(content instanceof BchRecipeMessage){
            return ((BchRecipeMessage) content).getExtra();
        } else if(content instanceof BchHealthProductMessage){
            return ((BchHealthProductMessage) content).getExtra();
        } else if(content instanceof BchNewArticleMessage){
            return ((BchNewArticleMessage) content).getExtra();
        } else if(content instanceof BchVideoMessage){
            return ((BchVideoMessage) content).getExtra();
        } else if(content instanceof BchChatHeaderMessage){
            return ((BchChatHeaderMessage) content).getExtra();
        }else if(content instanceof InformationNotificationMessage){
            return ((InformationNotificationMessage) content).getExtra();
        }else if(content instanceof RecallNotificationMessage){
            // No extra is read for this type; the result is the same empty string an unknown type
            // gets.
            return "";
        }else if(content instanceof BchNoAnswerMessage){
            return ((BchNoAnswerMessage) content).getExtra();
        }else if(content instanceof BchNewRecallNotificationMessage){
            return ((BchNewRecallNotificationMessage) content).getExtra();
        }else if(content instanceof BchAppraiseNotificationMessage){
            return ((BchAppraiseNotificationMessage) content).getExtra();
        }else if(content instanceof BchContactServiceNotificationMessage){
            return ((BchContactServiceNotificationMessage) content).getExtra();
        }else if(content instanceof BchLikeNotificationMessage){
            return ((BchLikeNotificationMessage) content).getExtra();
        }
        return "";
    }


    /**
     * Sets both the sender info and the extra string on content when its type has a branch here.
     * Content of any other type, and null content, is left unchanged and no error is raised.
     */
    public static void setExtra(UserInfo userInfo, MessageContent content, String extra){
        if(content instanceof TextMessage){
            TextMessage tContent=(TextMessage) content;
            tContent.setUserInfo(userInfo);
            tContent.setExtra(extra);
        } else if(content instanceof VoiceMessage){
            VoiceMessage tContent=(VoiceMessage) content;
            tContent.setUserInfo(userInfo);
            tContent.setExtra(extra);
        } else if(content instanceof ImageMessage){
            ImageMessage tContent=(ImageMessage) content;
            tContent.setUserInfo(userInfo);
            tContent.setExtra(extra);
        } else if(content instanceof FileMessage){
            FileMessage tContent=(FileMessage) content;
            tContent.setUserInfo(userInfo);
            tContent.setExtra(extra);
        } else if(content instanceof SightMessage){
            SightMessage tContent=(SightMessage) content;
            tContent.setUserInfo(userInfo);
            tContent.setExtra(extra);
        }else if(content instanceof BchRecipeMessage){
            BchRecipeMessage tContent=(BchRecipeMessage) content;
            tContent.setUserInfo(userInfo);
            tContent.setExtra(extra);
        } else if(content instanceof BchHealthProductMessage){
            BchHealthProductMessage tContent=(BchHealthProductMessage) content;
            tContent.setUserInfo(userInfo);
            tContent.setExtra(extra);
        } else if(content instanceof BchVideoMessage){
            BchVideoMessage tContent=(BchVideoMessage) content;
            tContent.setUserInfo(userInfo);
            tContent.setExtra(extra);
        } else if(content instanceof BchChatHeaderMessage){
            BchChatHeaderMessage msgContent=(BchChatHeaderMessage) content;
            msgContent.setUserInfo(userInfo);
            msgContent.setExtra(extra);
        }else if(content instanceof InformationNotificationMessage){
            InformationNotificationMessage tContent=(InformationNotificationMessage) content;
            tContent.setUserInfo(userInfo);
            tContent.setExtra(extra);
        }else if(content instanceof RecallNotificationMessage){
            // Recall notifications receive only the user info; the extra argument is dropped for
            // them, and getExtra likewise never reads one.
            RecallNotificationMessage tContent=(RecallNotificationMessage) content;
            tContent.setUserInfo(userInfo);
        }else if(content instanceof BchNoAnswerMessage){
            BchNoAnswerMessage tContent=(BchNoAnswerMessage) content;
            tContent.setUserInfo(userInfo);
            tContent.setExtra(extra);
        }else if(content instanceof BchNewRecallNotificationMessage){
            BchNewRecallNotificationMessage tContent=(BchNewRecallNotificationMessage) content;
            tContent.setUserInfo(userInfo);
            tContent.setExtra(extra);
        }else if(content instanceof BchAppraiseNotificationMessage){
            BchAppraiseNotificationMessage msgContent=(BchAppraiseNotificationMessage) content;
            msgContent.setUserInfo(userInfo);
            msgContent.setExtra(extra);
        }else if(content instanceof BchContactServiceNotificationMessage){
            BchContactServiceNotificationMessage msgContent=(BchContactServiceNotificationMessage) content;
            msgContent.setUserInfo(userInfo);
            msgContent.setExtra(extra);
        }else if(content instanceof BchLikeNotificationMessage){
            BchLikeNotificationMessage msgContent=(BchLikeNotificationMessage) content;
            msgContent.setUserInfo(userInfo);
            msgContent.setExtra(extra);
        }
    }


    /**
     * Builds a one-line preview. A text message yields its own body as stored, so the result can
     * be null or empty. An information notification yields its message, or a generic notice label
     * when that is null. Every other listed type yields a fixed label, e.g. a VoiceMessage gives
     * "[语音]".
     */
    public static String getContent(MessageContent content){
        if(content instanceof TextMessage){
            return ((TextMessage) content).getContent();
        } else if(content instanceof VoiceMessage){
            return "[语音]";
        } else if(content instanceof ImageMessage){
            return "[图片]";
        } else if(content instanceof FileMessage){
            return "[文件]";
        } else if(content instanceof SightMessage){
            return "[小视频]";
        }else if(content instanceof BchRecipeMessage){
            return "[处方]";
        } else if(content instanceof BchHealthProductMessage){
            return "[保健品]";
        } else if(content instanceof BchChatHeaderMessage){
            return "[问诊病例]";
        }else if(content instanceof InformationNotificationMessage){
            InformationNotificationMessage notificationMessage=(InformationNotificationMessage) content;
            // Example: a notification whose getMessage() returns null gives "[通知]"; any non-null
            // message, even an empty one, is returned unchanged.
            return notificationMessage.getMessage() !=null ? notificationMessage.getMessage() : "[通知]";
        }else if(content instanceof RecallNotificationMessage){
            return "[撤回消息]";
        }else if(content instanceof BchNoAnswerMessage){
            return "[不用回答]";
        }else if(content instanceof BchNewRecallNotificationMessage){
            // The same recall label as RecallNotificationMessage, so a preview can't tell the two
            // recall types apart.
            return "[撤回消息]";
        }else if(content instanceof BchAppraiseNotificationMessage){
            // This label and the next two carry no square brackets, unlike the other labels; the
            // two appraise and contact-service types give identical text.
            return "在线问诊已结束";
        }else if(content instanceof BchContactServiceNotificationMessage){
           return "在线问诊已结束";
        }else if(content instanceof BchLikeNotificationMessage){
            return "点赞";
        }else if(content instanceof BchNewArticleMessage){
            return "[文章]";
        }else if(content instanceof BchVideoMessage){
            return "[视频课程]";
        }
        // Null content and every unlisted type fall through to the recall label.
        return "[撤回消息]";
    }


    /**
     * Maps a message type string to a preview label, e.g. "RC:ImgMsg" gives "[图片]". Each literal
     * calls equals on messageType, so null is handled without an exception. Matching is exact and
     * case-sensitive, and no text type is listed, so such a string gets "". The recall label here,
     * "[撤回了一条消息]", differs from the one getContent returns for recall objects.
     */
    public static String getMessageContent(String messageType){
        if("RC:VcMsg".equals(messageType)){
            return "[语音]";
        }  else if("RC:ImgMsg".equals(messageType)){
            return "[图片]";
        } else if("RC:FileMsg".equals(messageType)){
            return "[文件]";
        } else if("RC:SightMsg".equals(messageType)){
            return "[小视频]";
        }else if("BCH:Recipe".equals(messageType)){
            return "[处方]";
        }  else if("BCH:HealthProduct".equals(messageType)){
            return "[保健品]";
        }else if("BCH:Concern".equals(messageType)){
            return "[关心提醒]";
        } else if("BCH:Article".equals(messageType)){
            return "[文章]";
        }else if("BCH:QSA".equals(messageType)){
            return "[问卷]";
        }else if("BCH:FollowUpVisits".equals(messageType)){
            return "[复查复诊]";
        }else if("BCH:Video".equals(messageType)){
            return "[视频课程]";
        }
        else if("BCH:CheckInCase".equals(messageType)){
            return "[报到病例]";
        }
        else if("BCH:OrderInfo".equals(messageType)){
            return "[问诊病例]";
        } else if("RC:InfoNtf".equals(messageType)){
            return "[通知]";
        }else if("RC:RcNtf".equals(messageType)){
            // "RC:RcNtf" and "BCH:Recall" share this label.
            return "[撤回了一条消息]";
        }else if("BCH:DelayInquiry".equals(messageType)){
            return "[赠送问诊]";
        }else if("BCH:Recall".equals(messageType)){
            return "[撤回了一条消息]";
        }
        // Unknown and null types give an empty string here, whereas getContent gives the recall
        // label for an unlisted object.
        return "";
    }


}
