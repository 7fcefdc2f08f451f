package cn.zq.mobile.common.actionserver;

/**
 * Result of an ActionServer action, as returned by a provider.
 */
public class ActionServerResult {
}
