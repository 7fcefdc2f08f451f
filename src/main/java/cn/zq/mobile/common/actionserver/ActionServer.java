/*
 * Routes action requests to providers keyed by target name, through one process-wide instance that
 * init creates once. Requests arrive as a JSON string, a JSONObject or separate fields. The string
 * and object forms reduce to target, action and data, then hand off to the field form. That form
 * rejects an empty target or action, looks the target up in the provider map, and falls back to
 * the not-found provider. Synchronous overloads return the provider's result, while callback
 * overloads forward a callback instead.
 */
package cn.zq.mobile.common.actionserver;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionServer {

    /**
     * Keys read from the action JSON; all three must be present, or parsing fails with
     * INPUT_JSON_EXCEPTION.
     */
    private static final String TARGET = "target";
    private static final String ACTION = "action";
    private static final String DATA = "data";

    /**
     * Stays null until init succeeds, so getInstance returns null before then.
     */
    private static ActionServer sActionServer;

    protected HashMap<String, ActionServerProvider> mProviders;
    protected ActionServerProvider mNotFoundActionProvider;

    /**
     * The map is stored by reference, so later put and remove calls also change the caller's map.
     */
    private ActionServer(HashMap<String, ActionServerProvider> providers,
                         ActionServerProvider actionProvider) throws ActionServerException {
        this.mProviders = providers;
        this.mNotFoundActionProvider = actionProvider;
        if (providers == null || actionProvider == null) {
            throw new ActionServerException(ActionServerException.INPUT_EMPTY,
                    "ActionServer: The parameters of constructor can not be null.");
        }
    }

    /**
     * 初始化 action server
     *
     * @param providers
     * @throws ActionServerException
     */
    public static synchronized void init(HashMap<String, ActionServerProvider> providers,
                                         ActionServerProvider actionProvider) throws ActionServerException {
        // A second init throws INIT_REPEATED even with identical arguments; nothing here resets
        // the instance.
        if (sActionServer != null) {
            throw new ActionServerException(ActionServerException.INIT_REPEATED, "Initialize repeated.");
        }

        // Assigned only if the constructor does not throw, so an init that failed on null
        // arguments can be retried.
        sActionServer = new ActionServer(providers, actionProvider);
    }

    /**
     * 获得实例对象
     *
     * @return
     */
    public static ActionServer getInstance() {
        // Not synchronized with init; callers must init first or they get null.
        return sActionServer;
    }

    /**
     * 进行请求事件
     *
     * @param context
     * @param actionInfoString
     * @param extra
     * @return
     * @throws ActionServerException
     */
    public final ActionServerResult doAction(Context context, String actionInfoString, Object extra)
            throws ActionServerException {
        JSONObject info = null;
        try {
            // Unparseable input throws INPUT_JSON_EXCEPTION; the JSONException is printed but not
            // attached as the cause.
            info = new JSONObject(actionInfoString);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ActionServerException(ActionServerException.INPUT_JSON_EXCEPTION,
                    "The input can not format to json.");
        }

        return doAction(context, info, extra);
    }

    /**
     * 进行请求事件
     *
     * @param context
     * @param target
     * @param action
     * @param inputData
     * @return
     * @throws ActionServerException
     */
    public final ActionServerResult doAction(Context context, String target, String action,
                                             String inputData, Object extra) throws ActionServerException {

        // TextUtils.isEmpty rejects both null and "" with INPUT_EMPTY; inputData is not checked
        // and may be empty.
        if (TextUtils.isEmpty(target)) {
            throw new ActionServerException(ActionServerException.INPUT_EMPTY,
                    "The target can not be empty or null.");
        }

        if (TextUtils.isEmpty(action)) {
            throw new ActionServerException(ActionServerException.INPUT_EMPTY,
                    "The action can not be empty or null.");
        }

        ActionServerProvider provider = dispatchAction(target);
        // Example: the map holds only "user" and the target is "pay", so get returns null. The
        // not-found provider then receives the original target and action, so it can tell what was
        // requested. A target mapped to a null value falls back the same way.
        return (provider == null ? mNotFoundActionProvider : provider)
                .invokeAction(context, target, action, inputData, extra);
    }

    /**
     * 进行请求事件
     *
     * @param context
     * @param actionInfo
     * @return
     * @throws ActionServerException
     */
    public final ActionServerResult doAction(Context context, JSONObject actionInfo, Object extra)
            throws ActionServerException {
        String target = null;
        String action = null;
        String inputData = null;
        try {
            // The data key is required too; JSON with target and action but no data throws instead
            // of passing null data.
            target = actionInfo.getString(TARGET);
            action = actionInfo.getString(ACTION);
            inputData = actionInfo.getString(DATA);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ActionServerException(ActionServerException.INPUT_JSON_EXCEPTION,
                    "The input json is not valid.");
        }
        return doAction(context, target, action, inputData, extra);
    }

    /**
     * 进行请求事件
     *
     * @param context
     * @param actionInfoString
     * @param extra
     * @throws ActionServerException
     */
    public final void doAction(Context context, String actionInfoString, Object extra,
                               ActionServerCallback callback) throws ActionServerException {
        JSONObject info = null;
        try {
            info = new JSONObject(actionInfoString);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ActionServerException(ActionServerException.INPUT_JSON_EXCEPTION,
                    "The input can not format to json.");
        }

        // Parse errors are thrown to the caller here, not delivered through the callback.
        doAction(context, info, extra, callback);
    }

    /**
     * 进行请求事件
     *
     * @param context
     * @param actionInfo
     * @param extra
     * @param callback
     * @throws ActionServerException
     */
    public final void doAction(Context context, JSONObject actionInfo, Object extra,
                               ActionServerCallback callback) throws ActionServerException {
        String target = null;
        String action = null;
        String inputData = null;
        try {
            target = actionInfo.getString(TARGET);
            action = actionInfo.getString(ACTION);
            inputData = actionInfo.getString(DATA);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ActionServerException(ActionServerException.INPUT_JSON_EXCEPTION,
                    "The input json is not valid.");
        }
        doAction(context, target, action, inputData, extra, callback);
    }

    /**
     * 进行请求事件
     *
     * @param context
     * @param target
     * @param action
     * @param inputData
     * @throws ActionServerException
     */
    public final void doAction(Context context, String target, String action,
                               String inputData, Object extra, ActionServerCallback callback) throws ActionServerException {
        if (TextUtils.isEmpty(target)) {
            throw new ActionServerException(ActionServerException.INPUT_EMPTY,
                    "The target can not be empty or null.");
        }

        // Same validation as the synchronous path; these failures also throw rather than reach the
        // callback.
        if (TextUtils.isEmpty(action))
            throw new ActionServerException(ActionServerException.INPUT_EMPTY,
                    "The action can not be empty or null.");

        // Whether and when the callback fires is left entirely to the chosen provider.
        ActionServerProvider provider = dispatchAction(target);
        (provider == null ? mNotFoundActionProvider : provider)
                .invokeAction(context, target, action, inputData, extra, callback);
    }

    /**
     * 处理action事件
     *
     * @param target
     * @return
     */
    protected ActionServerProvider dispatchAction(String target) {
        // Exact, case-sensitive HashMap lookup, with no synchronization around the shared map.
        return mProviders.get(target);
    }

    /**
     * 增加action事情
     *
     * @param target
     * @param provider
     */
    public void put(String target, ActionServerProvider provider) {
        // Replaces any provider already registered for the same target; this takes effect on the
        // next dispatch.
        mProviders.put(target, provider);
    }

    /**
     * 移除action事情
     *
     * @param target
     */
    public void remove(String target) {
        // After removal, requests for this target go to the not-found provider.
        mProviders.remove(target);
    }

}
