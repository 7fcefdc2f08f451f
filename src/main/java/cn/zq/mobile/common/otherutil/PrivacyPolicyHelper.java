/*
 * Keeps the privacy-policy consent flag in ClientOtherSharePreference, where a missing value means
 * not allowed.
 */
package cn.zq.mobile.common.otherutil;

import cn.zq.mobile.common.model.PrivacyPolicyAllowedEvent;
import cn.zq.mobile.common.storage.ClientOtherSharePreference;

import org.greenrobot.eventbus.EventBus;

public class PrivacyPolicyHelper {

    private PrivacyPolicyHelper() {
    }

    public static boolean isAllowed() {
        return ClientOtherSharePreference.get("privacy_policy_allowed", false);
    }

    /**
     * Saves the flag before posting the event, so subscribers that call isAllowed see true;
     * markAllowed alone saves without notifying.
     */
    public static void allow() {
        markAllowed();
        EventBus.getDefault().post(new PrivacyPolicyAllowedEvent());
    }

    public static void markAllowed() {
        ClientOtherSharePreference.set("privacy_policy_allowed", true);
    }
}
