/*
 * Tests how DefaultRxObserver routes a reply by its code. Code 0 calls onSuccess; any other code
 * calls onBadServer, and codes 104 and 106 also post a ServerExceptionResponse on the default
 * EventBus. The test registers itself before each test and unregisters after, so onServerException
 * stores any posted event in a field.
 */
package com.alrevik.chho.common.obserable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.alrevik.chho.testing.AppTest;
import com.alrevik.chho.ui.main.event.ServerExceptionResponse;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DefaultRxObserverTest extends AppTest {

    private String route;
    private ServerExceptionResponse posted;

    /**
     * Each callback writes which route ran, with the data or the code, into route.
     */
    private final DefaultRxObserver<BasicResponse<String>> observer = new DefaultRxObserver<BasicResponse<String>>() {
        @Override
        public void onSuccess(BasicResponse<String> response) {
            route = "success:" + response.getData();
        }

        @Override
        public void onBadServer(BasicResponse<String> response) {
            route = "bad:" + response.getCode();
        }
    };

    @Subscribe
    public void onServerException(ServerExceptionResponse response) {
        posted = response;
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unchecked")
    private static BasicResponse<String> reply(String json) {
        return new Gson().fromJson(json, BasicResponse.class);
    }

    @Test
    public void codeZeroIsSuccessAndPostsNothing() {
        observer.onNext(reply("{\"code\":0,\"msg\":\"ok\",\"data\":\"d\"}"));
        assertEquals("success:d", route);
        assertNull(posted);
    }

    @Test
    public void otherCodesGoToBadServerAndOnly104And106ArePosted() {
        // A code other than 0 that is not one of the two posted codes still goes to onBadServer
        // but posts nothing.
        observer.onNext(reply("{\"code\":3000,\"msg\":\"密码错误\"}"));
        assertEquals("bad:3000", route);
        assertNull(posted);

        observer.onNext(reply("{\"code\":104,\"msg\":\"您的账号已在其他设备登录\"}"));
        assertEquals("bad:104", route);
        // The posted event carries the reply's code and its msg as message.
        assertEquals(104, posted.code);
        assertEquals("您的账号已在其他设备登录", posted.message);

        observer.onNext(reply("{\"code\":106,\"msg\":\"服务已停止\"}"));
        assertEquals(106, posted.code);
    }
}
