/*
 * The backend's account endpoints (see LocalServer): a plain stand-in sign-in. Accounts live in
 * memory; a registered phone with its password gets the user and a fresh token, anything else an
 * error. The token names the account for later calls: query, profile update, sign-out, cancelling.
 * An account's VIP flag follows from its orders (PayRoutes): 1 only once one of them is paid.
 */
package local.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class AccountRoutes {
    private static final class Account {
        final String userId;
        final String phone;
        final String passwordDigest;
        String nickName;
        String avatar = "";
        String sex = "";

        Account(String userId, String phone, String passwordDigest, String nickName) {
            this.userId = userId;
            this.phone = phone;
            this.passwordDigest = passwordDigest;
            this.nickName = nickName;
        }
    }

    private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(1000);

    private AccountRoutes() {
    }

    static void register() {
        LocalServer.route("/union/app/user/login", AccountRoutes::login);
        LocalServer.route("/union/app/user/logoutUser", AccountRoutes::logoutUser);
        LocalServer.route("/union/app/user/query", request -> withAccount(request, AccountRoutes::user));
        LocalServer.route("/union/app/user/update", request -> withAccount(request, account -> {
            JSONObject form = request.params();
            if (form.getString("nickName") != null) account.nickName = form.getString("nickName");
            if (form.getString("avatar") != null) account.avatar = form.getString("avatar");
            if (form.getString("sex") != null) account.sex = form.getString("sex");
            return user(account);
        }));
        LocalServer.route("/union/app/user/logout", request -> withAccount(request, account -> {
            TOKENS.remove(request.headers.get("token"));
            return null;
        }));
    }

    /** Registers an account (the app itself has no sign-up request); the server keeps the password's digest only. */
    public static void addAccount(String phone, String password, String nickName) {
        ACCOUNTS.put(phone, new Account(String.valueOf(NEXT_ID.incrementAndGet()), phone, md5(password), nickName));
    }

    private static LocalServer.Reply login(LocalServer.Request request) {
        JSONObject form = request.params();
        Account account = ACCOUNTS.get(String.valueOf(form.getString("account")));
        if (account == null || !account.passwordDigest.equals(form.getString("password"))) {
            return LocalServer.Reply.envelope(1001, "账号或密码错误", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, account.phone);
        JSONObject data = new JSONObject(true);
        data.put("userInfo", user(account));
        data.put("token", token);
        return LocalServer.Reply.ok(data);
    }

    private static JSONObject user(Account account) {
        JSONObject user = new JSONObject(true);
        user.put("userId", account.userId);
        user.put("account", account.phone);
        user.put("username", account.phone);
        user.put("nickName", account.nickName);
        user.put("avatar", account.avatar);
        user.put("sex", account.sex);
        user.put("vipFlag", PayRoutes.hasPaidOrder(account.userId) ? 1 : 0);
        return user;
    }

    /** The signed-in account of a request (its "token" header), or null. */
    private static Account accountOf(LocalServer.Request request) {
        String phone = TOKENS.get(String.valueOf(request.headers.get("token")));
        return phone == null ? null : ACCOUNTS.get(phone);
    }

    static String userIdOf(LocalServer.Request request) {
        Account account = accountOf(request);
        return account == null ? null : account.userId;
    }

    /** Answers the account's call, or "please sign in" without a valid token. */
    private static LocalServer.Reply withAccount(LocalServer.Request request, java.util.function.Function<Account, Object> call) {
        Account account = accountOf(request);
        return account == null ? LocalServer.Reply.envelope(401, "请先登录", null) : LocalServer.Reply.ok(call.apply(account));
    }

    /** Cancels the account the token belongs to, with every token issued for it. */
    private static LocalServer.Reply logoutUser(LocalServer.Request request) {
        Account account = accountOf(request);
        if (account == null) {
            return LocalServer.Reply.envelope(401, "请先登录", null);
        }
        ACCOUNTS.remove(account.phone);
        TOKENS.values().removeIf(account.phone::equals);
        return LocalServer.Reply.ok(null);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
