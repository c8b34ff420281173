package com.music.per;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public abstract class ServiceMethod<T> {
    @Nullable
    public abstract T invoke(Object[] args);

    public static <T> ServiceMethod<T> parseAnnotations(Retrofit retrofit, Method method) {
        RequestFactory requestFactory = RequestFactory.parseAnnotations(retrofit, method);
        Type returnType = method.getGenericReturnType();
        if (RetrofitUtils.hasUnresolvableType(returnType)) {
            throw RetrofitUtils.methodError(method, "Method return type must not include a type variable or wildcard: %s", new Object[]{returnType});
        } else if (returnType == Void.TYPE) {
            throw RetrofitUtils.methodError(method, "Service methods cannot return void.", new Object[0]);
        } else {
            return HttpServiceMethod.parseAnnotations(retrofit, method, requestFactory);
        }
    }
}
