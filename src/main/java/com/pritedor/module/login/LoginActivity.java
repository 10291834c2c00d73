/*
 * Account-and-password sign-in screen. The login button checks the typed account, builds a request
 * and sends it through LoginRepository. On a good reply, the returned user and token go into
 * UserInfoCache, a LoginSuccessEvent is posted and the screen closes. The close icon finishes
 * without signing in, and the wxIv icon hands off to WXEntryActivity. The loggingIn flag stops a
 * second tap from sending a parallel request, and it is cleared on every path that leaves the
 * screen open.
 */
package com.pritedor.module.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.habit.net.exception.ApiException;
import app.lib.base.event.LoginSuccessEvent;
import app.net.observer.LoadingObserver;
import app.session.cache.UserInfoCache;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bratenor.readnote2.utils.wxapi.WXEntryActivity;
import com.pritedor.appbase.ui.BaseNoActionBarActivity;
import com.pritedor.appbase.utils.EncryptUtils;
import com.pritedor.core.utils.ToastUtils;
import com.pritedor.data.bean.ResponseBean;
import com.pritedor.data.bean.UserInfo;
import com.pritedor.module.login.model.LoginResult;
import com.pritedor.module.login.repository.LoginRepository;
import com.pritedor.module.login.repository.impl.LoginRepositoryImpl;
import com.rengwuxian.materialedittext.MaterialEditText;

@Route(path = "/LoginModule/A_LoginActivity")
public class LoginActivity extends BaseNoActionBarActivity implements View.OnClickListener {
    private MaterialEditText userNameEdit;
    private MaterialEditText passwordEdit;
    private TextView loginButton;
    private ImageView wechatIcon;
    private ImageView qqIcon;
    private ImageView closeIcon;

    private LoginRepository loginRepository;

    /**
     * True from the first tap until the input is rejected or the request fails; while it is set,
     * login returns at once.
     */
    private boolean loggingIn;
    private UserInfo userInfo;


    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.id.loginTv) {
            login(null);
        }
        if (v.getId() == ResourceIds.id.closeIv) {
            finish();
        }
        // WeChat sign-in: the auth request goes to the WeChat app, whose answer comes back to WXEntryActivity.
        if (v.getId() == ResourceIds.id.wxIv) {
            new WXEntryActivity().sendAuthRequest(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.login_activity_login);

        // Built before any click listener is set, so login always finds a repository.
        loginRepository = new LoginRepositoryImpl();

        userNameEdit = findViewById(ResourceIds.id.userNameEdt);
        passwordEdit = findViewById(ResourceIds.id.passwordEdt);
        loginButton = findViewById(ResourceIds.id.loginTv);
        wechatIcon = findViewById(ResourceIds.id.wxIv);
        qqIcon = findViewById(ResourceIds.id.qqIv);
        closeIcon = findViewById(ResourceIds.id.closeIv);

        loginButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);
    }


    // bean==null表示用户名密码登录
    private void login(UserInfo bean) {
        if (loggingIn) return;
        loggingIn = true;

        final UserInfo usr;
        // A non-null bean skips the input checks, is marked TYPE_TOKEN and is sent with its own
        // account, name and password.
        if (bean == null) {
            UserInfo info;
            // Both values are trimmed first, so input made only of spaces becomes empty and is
            // rejected by checkInput.
            String userName = userNameEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString().trim();
            if (!checkInput(userName, password)) {
                // Clears the guard on rejected input so the user can correct it and tap again.
                loggingIn = false;
                return;
            }
            info = new UserInfo();
            info.setAccount(userName);
            // The typed number fills both the account and the username fields of the request.
            info.setUsername(userName);
            // The request carries the EncryptUtils result, not the typed password.
            info.setPassword(EncryptUtils.encrypt(password));
            info.setLoginType(LoginConstants.TYPE_PASSWORD);
            usr = info;
            this.userInfo = null;
        } else {
            bean.setLoginType(LoginConstants.TYPE_TOKEN);
            usr = bean;
            this.userInfo = usr;
        }

        loginRepository.login(usr.getAccount(),
                        usr.getUsername(),
                        usr.getPassword(),
                        usr.getLoginType())
                .subscribe(new LoadingObserver<ResponseBean<LoginResult>>() {
                    @Override
                    protected void onSuccess(ResponseBean<LoginResult> responseBean, int successCount) {
                        // Success needs both the server flag and a data body; a success flag with
                        // no data counts as failure.
                        if (responseBean.isSuccess() && responseBean.getData() != null) {
                            UserInfoCache.setUserInfo(responseBean.getData().userInfo);
                            UserInfoCache.setToken(responseBean.getData().token);
                            // The cache is filled and saved before the event is posted, so
                            // subscribers that read UserInfoCache when the event arrives see the
                            // new user.
                            UserInfoCache.saveUserInfo();
                            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginSuccessEvent());
                            ToastUtils.show("登录成功");
                            // loggingIn is not cleared here because the activity is finishing.
                            finish();
                        } else {
                            ToastUtils.show("登录失败");
                            loggingIn = false;
                        }
                    }

                    @Override
                    protected void onFailureCounted(ApiException e, int failedCount, int successCount) {
                        super.onFailureCounted(e, failedCount, successCount);
                        ToastUtils.show(e.getMessage());
                        // Reset so the user can retry after a network or server error.
                        loggingIn = false;
                    }
                }.withDialog(activity));
    }


    private boolean checkInput(String userName, String password) {
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.show("手机号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("密码不能为空");
            return false;
        }
        // Whole-string match: "13800" passes, but "138-00" or "138 00" fails.
        boolean matches = userName.matches("[0-9]+");
        if (!matches) {
            ToastUtils.show("账号只允许是数字");
            return false;
        }
        return true;
    }
}
