package com.alrevik.chho.testing;

import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.account.LoginActivity;
import com.alrevik.chho.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stub.launcher.Host;
import stub.server.ApiServer;

/**
 * Base of the job tests: the API server stand-in on a free port (seed data loaded again before
 * each test), and the steps a person takes before most jobs: open the main screen and log in.
 */
public abstract class JobTest extends AppTest {

    /** The seed user of stubs/server/data/start.json. */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "abc12345";

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) server = ApiServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @Before
    public void resetServer() throws IOException {
        server.reset();
    }

    @After
    public void closeScreens() {
        Host.closeAll();
    }

    protected static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Opens the main screen as the splash does, accepting the agreement if it is asked for. */
    protected static MainActivity startMain() {
        MainActivity main = launch(intent(MainActivity.class));
        Host.settle(300);
        Dialog d = Host.dialog();
        if (d != null && d.findViewById(R.id.tv_sure) != null) {
            d.findViewById(R.id.tv_sure).performClick();
            Host.settle(100);
        }
        return main;
    }

    /** Logs in on the login screen with the seed user, reading the captcha off the picture. */
    protected static void login() {
        login(PHONE, PASSWORD);
    }

    protected static void login(String phone, String password) {
        LoginActivity login = launch(intent(LoginActivity.class));
        ImageView picture = login.findViewById(R.id.image_code);
        waitFor("the captcha picture", () -> picture.getDrawable() != null);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        ((EditText) login.findViewById(R.id.et_login_code)).setText(server.lastCaptcha());
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the login", login::isFinishing);
    }
}
