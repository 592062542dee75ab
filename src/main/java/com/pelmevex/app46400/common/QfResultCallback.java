/*
 * Callback base class whose constructor reads the type argument of its own direct superclass. An
 * anonymous subclass written with a type argument records that type for Gson. A plain new
 * QfResultCallback() has no parameterized superclass and records String.
 */
package com.pelmevex.app46400.common;

import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络请求回调，都在主线程执行：onBefore，然后 onResponse 或 onError，最后 onAfter。
 * 返回的 JSON 按匿名子类写明的类型解析；不写类型时交给 onResponse 的是 JSON 文本。
 */
public class QfResultCallback<T> {
    private final Type mType;

    public QfResultCallback() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
    }

    public Type getType() {
        return mType;
    }

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public void onError(Request request, Exception e) {
    }

    public void onResponse(T response) {
    }
}
