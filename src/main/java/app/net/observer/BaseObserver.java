/*
 * Base RxJava observer that screens each emitted value before handing it to subclass callbacks.
 * onNext checks the value, then calls onSuccess and onResult when it passes; a failed check, or
 * any exception those callbacks throw, goes to onError. onError converts the throwable to an
 * ApiException, reports it through onFailureCounted and onFailure, and always ends by calling
 * onComplete. The counters and the disposable stored in onSubscribe are shared across these calls.
 */
package app.net.observer;

import app.habit.repeat.CallbackDispatcher;
import app.habit.net.exception.ApiException;
import app.habit.net.exception.ExceptionConverter;
import app.habit.net.exception.ResponseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.pritedor.data.bean.ResponseBean;

/**
 * desc  : 抽象的Observer 包含一些 回调 ，成功 ，失败等
 */

public abstract class BaseObserver<T> implements Observer<T> {
    /**
     * 正常 成功处理的次数
     */
    private int successCount = 0;
    /**
     * 错误次数
     */
    private int errorCount;

    /**
     * 空数据是否提示错误
     */
    private boolean nullDataAsError = false;
    /**
     * 订阅时拿到的disposable，用于取消订阅
     */
    protected Disposable disposable;

    /**
     * Returns a raw observer whose onSuccess does nothing, so results are consumed and only the
     * base error handling runs.
     */
    public static BaseObserver emptyObserver() {
        return new BaseObserver() {
            @Override
            protected void onSuccess(Object o, int count) {

            }
        };
    }

    /**
     * 设置 空数据提示错误
     */
    public BaseObserver<T> setNullDataAsError() {
        this.nullDataAsError = true;
        return this;
    }


    @SuppressWarnings("WeakerAccess")
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * UI或其他 未取消订阅等判断的需求
     */
    public boolean isActive() {
        return disposable != null && !disposable.isDisposed();
    }


    /**
     * 针对错误 统一进行分发，最后调用onComplete
     */
    @Override
    public void onError(Throwable t) {
        try {
            t.printStackTrace();
            ApiException apiException = ExceptionConverter.convert(t);
            // The counted callback receives the error count including this failure; for example,
            // the first error reports errorCount 1 while the field is still 0.
            onFailureCounted(apiException, successCount, errorCount + 1);
            onFailure(apiException);
            ++successCount;
            ++errorCount;
        } catch (Exception e) {
            e.printStackTrace();//内部处理崩溃问题
        } finally {
            // In finally, so onComplete runs even when conversion or a failure callback throws.
            onComplete();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T t) {
        // Checked before the try, so a failed check goes straight to onError; the try only catches
        // what onSuccess or onResult throw.
        Exception exception = checkResponse(t);
        try {
            if (exception == null) {
                onSuccess(t, successCount);
                onResult(t, successCount);//结果返回 出现异常会导致出现onError
                ++successCount;
            } else {
                onError(exception);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);//抛出其他异常 如 onsuccess抛出的异常
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    /**
     * Returns null to accept t. A null value is always rejected. A ResponseBean is rejected when
     * isSuccess is false, or when setNullDataAsError was called and its data is null. Code 401
     * yields a ResponseException with a null message and fires the CallbackDispatcher; other codes
     * keep the bean's message. Values of any other type pass.
     */
    private Exception checkResponse(T t) {
        if (t == null) {
            return new NullPointerException("数据是空的");
        }
        if (t instanceof ResponseBean) {
            ResponseBean responseBean = ((ResponseBean) t);
            if (!responseBean.isSuccess() ||
                    (nullDataAsError && responseBean.getData() == null)) {
                ResponseException responseException = new ResponseException(
                        responseBean.getCode(),
                        responseBean.getCode() != 401 ? responseBean.getMsg() : null,
                        responseBean.getData());
                //401 未登录时通知分发器
                if (responseBean.getCode() == 401) {
                    CallbackDispatcher.getInstance().fire();
                }
                return responseException;
            }
        }
        return null;
    }

    /**
     * 失败回调，也可能是 onSuccess 内部抛出的异常
     */
    protected void onFailure(ApiException apiException) {
    }

    @Override
    public void onComplete() {
    }

    /**
     * 带成功次数和错误次数的失败回调
     */
    protected void onFailureCounted(ApiException exception, int successCount, int errorCount) {

    }

    /**
     * 获取 结果交给子类处理
     */
    protected abstract void onSuccess(T t, int successCount);

    /**
     * 返回最终结果
     */
    protected void onResult(T t, int successCount) {
    }
}
