package cn.zq.mobile.common.model;

/**
 * EventBus event posted once the user has accepted the privacy policy.
 */
public class PrivacyPolicyAllowedEvent {
}
