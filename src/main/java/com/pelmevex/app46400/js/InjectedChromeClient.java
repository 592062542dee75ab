/*
 * Lets page JavaScript call static methods of the scope class. The page sends a JSON string
 * through prompt(), and call decodes it, picks a public method by name and parameter count, builds
 * the arguments and invokes the method. The result text goes back as the prompt's answer. The
 * WebView is always the first argument, so a matching method takes one more parameter than the
 * page sends.
 */
package com.pelmevex.app46400.js;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmevex.app46400.util.LogUtils;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;

/**
 * 网页调用客户端的桥：网页 prompt 一段 JSON {method, types, args}，这里调用 scope 中同名的公开静态方法，
 * 第一个参数是 WebView，types 为 "function" 的参数换成 JsCallback，其余按方法的参数类型转换；返回值交回网页
 */
public class InjectedChromeClient extends WebChromeClient {
    private static final Gson GSON = new Gson();
    private final Class<?> scope;

    public InjectedChromeClient(Class<?> scope) {
        this.scope = scope;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Every prompt is answered here and true is returned, so the WebView never shows its own
        // prompt dialog; a failure answers with "".
        result.confirm(call(view, message));
        return true;
    }

    private String call(WebView view, String message) {
        try {
            JsonObject call = JsonParser.parseString(message).getAsJsonObject();
            JsonArray types = call.getAsJsonArray("types");
            JsonArray args = call.getAsJsonArray("args");
            for (Method method : scope.getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                // The first method with a matching name and args.size() + 1 parameters wins;
                // overloads with the same count are not told apart.
                if (!method.getName().equals(call.get("method").getAsString()) || params.length != args.size() + 1) continue;
                Object[] values = new Object[params.length];
                values[0] = view;
                for (int i = 0; i < args.size(); i++) {
                    // An argument marked "function" arrives as an index number and becomes a
                    // JsCallback; Gson converts the others into the declared type. For example,
                    // {"method":"m","types":["string","function"],"args":["hi",3]} gives view,
                    // "hi" and a JsCallback with index 3.
                    values[i + 1] = "function".equals(types.get(i).getAsString())
                            ? new JsCallback(view, args.get(i).getAsInt()) : GSON.fromJson(args.get(i), params[i + 1]);
                }
                // Invoked with a null receiver, so only static methods run; any exception,
                // including one thrown by the method, ends in the catch and the page gets "".
                Object result = method.invoke(null, values);
                return result == null ? "" : "" + result;
            }
            LogUtils.e("InjectedChromeClient", "没有这个方法：" + message);
        } catch (Exception e) {
            LogUtils.e("InjectedChromeClient", message + "\n" + e);
        }
        return "";
    }
}
