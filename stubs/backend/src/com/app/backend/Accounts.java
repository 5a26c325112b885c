// The accounts of the stand-in for the app's servers: login, register, SMS codes, password and phone
// changes and transfers work on the accounts loaded from accounts.json (changes live until the stand-in
// stops). Answers use the app's server frame {"status","scode","stext","data"}, and for the okhttputils
// calls (api/User/...) {"StatusCode","Message","Data"}.
package com.app.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.mockwebserver.MockResponse;

final class Accounts {
    private final List<JsonObject> accounts = new ArrayList<>();
    /** The SMS code last handed out for each phone number. */
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    synchronized void add(JsonObject account) {
        accounts.add(account);
    }

    synchronized String code(String mobile) {
        return codes.get(mobile);
    }

    /** The answer for an account request, or null when the request is not one. */
    synchronized MockResponse answer(Backend.Request r) {
        String path = r.url.encodedPath();
        if (path.equals("/api/User/IsRegister")) return entity(new JsonPrimitive(find(r.param("mobile")) != null));
        if (path.equals("/api/User/HasStudent")) {
            JsonObject a = byUid(r);
            return entity(new JsonPrimitive(a != null && a.getAsJsonArray("children").size() > 0));
        }
        String action = r.param("action");
        if (action == null || !path.endsWith("/common.ashx")) return null;
        String mobile = r.param("mobile", "loginName", "userName", "phone");
        String mcode = r.param("mcode", "code");
        JsonObject a;
        switch (action) {
            case "login":
                a = find(mobile);
                if (a == null || !matches(a.get("password").getAsString(), r.param("password", "pwd", "passwd"))) {
                    return reply(false, "手机号或密码错误", null);
                }
                return reply(true, "登录成功", a.get("profile"));
            case "getUserProfile":
            case "getMyChild":
                a = byUid(r);
                if (a == null) return reply(false, "请先登录", null);
                return reply(true, "", a.get(action.equals("getMyChild") ? "children" : "profile"));
            case "getMcode":
                String type = String.valueOf(r.param("type"));
                boolean forNew = type.equals("register") || type.startsWith("modifyMobile-new");
                if (mobile == null || !mobile.matches("1\\d{10}")) return reply(false, "请输入正确的手机号", null);
                if (forNew && find(mobile) != null) return reply(false, "该手机号已注册", null);
                if (!forNew && find(mobile) == null) return reply(false, "该手机号未注册", null);
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("[backend] SMS code for " + mobile + " (" + type + "): " + code);
                return reply(true, "验证码已发送", null);
            case "validMcode":
                return codeOk(mobile, mcode) ? reply(true, "验证成功", null) : reply(false, "验证码错误", null);
            case "register":
                String password = r.param("password", "pwd", "passwd");
                if (mobile == null || password == null || password.isEmpty()) return reply(false, "请输入手机号和密码", null);
                if (find(mobile) != null) return reply(false, "该手机号已注册", null);
                if (!codeOk(mobile, mcode)) return reply(false, "验证码错误", null);
                codes.remove(mobile);
                JsonObject uid = new JsonObject();
                uid.addProperty("uid", "U" + mobile + (byUid("U" + mobile) == null ? "" : "-" + accounts.size()));
                accounts.add(newAccount(uid.get("uid").getAsString(), mobile, password, r.param("nickName")));
                return reply(true, "注册成功", uid);
            case "forgotPassword":
            case "modifyLoginPassword":
            case "modifyPaymentPassword":
                a = find(mobile);
                String fresh = r.param("newPassword");
                if (a == null) return reply(false, "该手机号未注册", null);
                if (!codeOk(mobile, mcode)) return reply(false, "验证码错误", null);
                if (fresh == null || fresh.isEmpty()) return reply(false, "请输入新密码", null);
                codes.remove(mobile);
                if (action.equals("modifyPaymentPassword")) {
                    a.addProperty("paymentPassword", fresh);
                    baseInfo(a).addProperty("PaymentPasswordStatus", 1);
                    return reply(true, "支付密码设置成功", null);
                }
                a.addProperty("password", fresh);
                return reply(true, action.equals("forgotPassword") ? "密码重置成功" : "登录密码修改成功", null);
            case "modifyMobile":
                String oldMobile = r.param("oldMobile"), newMobile = r.param("newMobile");
                a = find(oldMobile);
                if (a == null) return reply(false, "该手机号未注册", null);
                if (!codeOk(oldMobile, r.param("oldMcode")) || !codeOk(newMobile, r.param("newMcode"))) {
                    return reply(false, "验证码错误", null);
                }
                if (find(newMobile) != null) return reply(false, "该手机号已注册", null);
                codes.remove(oldMobile);
                codes.remove(newMobile);
                a.addProperty("mobile", newMobile);
                for (String key : new String[]{"LoginName", "ContactTel", "AccountNumber"}) {
                    if (oldMobile.equals(text(baseInfo(a), key))) baseInfo(a).addProperty(key, newMobile);
                }
                return reply(true, "手机号修改成功", null);
            case "submitAccountTransferRecord":
                return transfer(r, byUid(r), mcode);
            default:
                return null;
        }
    }

    private MockResponse transfer(Backend.Request r, JsonObject a, String mcode) {
        if (a == null) return reply(false, "请先登录", null);
        String mobile = a.get("mobile").getAsString();
        if (!codeOk(mobile, mcode)) return reply(false, "验证码错误", null);
        if (!a.has("paymentPassword")) return reply(false, "请先设置支付密码", null);
        if (!matches(a.get("paymentPassword").getAsString(), r.param("paymentPassword"))) {
            return reply(false, "支付密码错误", null);
        }
        JsonObject to = find(r.param("targetAccountMobile"));
        if (to == null || to == a) return reply(false, "对方账号不存在", null);
        String name = r.param("targetAccountName");
        boolean named = false;
        for (String key : new String[]{"AccountNumber", "RealName", "NickName", "LoginName"}) {
            named |= name != null && name.equals(text(baseInfo(to), key));
        }
        if (!named) return reply(false, "对方账号与手机号不符", null);
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.param("transferMoney"));
        } catch (RuntimeException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) return reply(false, "请输入正确的转账金额", null);
        BigDecimal left = balance(a).subtract(amount);
        if (left.signum() < 0) return reply(false, "账户余额不足", null);
        codes.remove(mobile);
        baseInfo(a).addProperty("AccountBalance", left.setScale(2).toPlainString());
        baseInfo(to).addProperty("AccountBalance", balance(to).add(amount).setScale(2).toPlainString());
        return reply(true, "转账成功", null);
    }

    private JsonObject find(String mobile) {
        for (JsonObject a : accounts) {
            if (a.get("mobile").getAsString().equals(mobile)) return a;
        }
        return null;
    }

    /** The account named by the request's uid (query, form, body or header). */
    private JsonObject byUid(Backend.Request r) {
        return byUid(r.param("uid") != null ? r.param("uid") : r.headers.get("uid"));
    }

    private JsonObject byUid(String uid) {
        for (JsonObject a : accounts) {
            if (a.getAsJsonObject("profile").get("uid").getAsString().equals(uid)) return a;
        }
        return null;
    }

    private boolean codeOk(String mobile, String code) {
        return code != null && code.equals(codes.get(mobile));
    }

    /** The app may send a password as typed or as its MD5. */
    private static boolean matches(String stored, String sent) {
        if (sent == null) return false;
        if (sent.equals(stored)) return true;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(stored.getBytes(StandardCharsets.UTF_8));
            return sent.equalsIgnoreCase(String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            return false;
        }
    }

    private static JsonObject newAccount(String uid, String mobile, String password, String nick) {
        JsonObject info = new JsonObject();
        info.addProperty("uid", uid);
        info.addProperty("AccountNumber", mobile);
        info.addProperty("LoginName", mobile);
        info.addProperty("NickName", nick != null ? nick : mobile);
        info.addProperty("ContactTel", mobile);
        info.addProperty("RoleType", "1");
        info.addProperty("AccountBalance", "0.00");
        JsonObject profile = new JsonObject();
        profile.addProperty("uid", uid);
        profile.add("BaseInfo", info);
        profile.addProperty("isPromptBindChild", true);
        JsonObject a = new JsonObject();
        a.addProperty("mobile", mobile);
        a.addProperty("password", password);
        a.add("profile", profile);
        a.add("children", new JsonArray());
        return a;
    }

    private static JsonObject baseInfo(JsonObject a) {
        return a.getAsJsonObject("profile").getAsJsonObject("BaseInfo");
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static BigDecimal balance(JsonObject a) {
        String b = text(baseInfo(a), "AccountBalance");
        return b == null ? BigDecimal.ZERO : new BigDecimal(b);
    }

    private static MockResponse reply(boolean ok, String text, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("scode", ok ? "0" : "1");
        o.addProperty("stext", text);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return json(o);
    }

    private static MockResponse entity(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", "0");
        o.addProperty("Message", "");
        o.add("Data", data);
        return json(o);
    }

    private static MockResponse json(JsonObject o) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(o.toString());
    }
}
