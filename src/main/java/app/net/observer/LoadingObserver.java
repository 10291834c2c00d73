/*
 * Extends the base observer with an optional loading dialog and toasts. Builder-style setters
 * called before subscribing decide whether a dialog is wanted, plus its message, cancelability and
 * delay. onSubscribe then shows it on the main thread, either at once or after the delay.
 * onComplete, which the base onError also calls, dismisses it and drops any pending show. Results
 * toast the ResponseBean message when that is enabled, and failures toast the exception message
 * unless turned off.
 */
package app.net.observer;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.habit.base.widget.dialog.LoadingDialogManager;
import app.habit.net.exception.ApiException;

import io.reactivex.disposables.Disposable;

import com.pritedor.core.utils.AppUtils;
import com.pritedor.core.utils.MainThreadUtils;
import com.pritedor.core.utils.ToastUtils;
import com.pritedor.data.bean.ResponseBean;

import java.lang.ref.WeakReference;

public abstract class LoadingObserver<T> extends BaseObserver<T> {
    /**
     * 是否是请求开始的dialog
     */
    private boolean loadingRequested;
    private String loadingMessage;
    private boolean cancelable;
    private long delayMillis;
    /**
     * Held weakly so a pending dialog does not keep the Context alive; if it has been collected,
     * no dialog is shown.
     */
    private WeakReference<Context> contextRef;
    /**
     * 默认出现错误时都toast
     */
    private boolean toastOnError = false;
    /**
     * 默认成功时 不toast
     */
    private boolean toastOnSuccess = false;

    public LoadingObserver() {
        // Overrides the false field default, so error toasts stay on unless setToastOnError(false)
        // is called.
        setToastOnError(true);
    }

    private void dismissDialog() {
        contextRef = null;
        // The dialog is keyed by this observer's toString(), the same key showDialog uses to
        // create and show it.
        LoadingDialogManager.getInstance().dismissDialog(toString());
    }

    private void showDialog() {
        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            LoadingDialogManager.getInstance().createDialog(
                    context,
                    toString(),
                    loadingMessage,
                    cancelable,
                    cancelable
            ).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    try {
                        onDialogCancel();
                        dispose();
                        dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            LoadingDialogManager.getInstance().showDialog(toString());
        }
    }

    protected void onDialogCancel() {

    }

    public LoadingObserver<T> withDefaultDelay() {
        return withDelay(500L);
    }

    public LoadingObserver<T> enableToastOnSuccess() {
        toastOnSuccess = true;
        return this;
    }

    @Override
    public void onComplete() {
        if (loadingRequested) {
            loadingRequested = false;
            dismissDialog();
            // Removes the delayed show posted with this observer as its token. For example, with a
            // 500 ms delay and a response after 300 ms, the dialog never appears.
            MainThreadUtils.removeCallbacks(this);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // Acts only when a withDialog method was called before subscribing.
        if (loadingRequested) {
            if (delayMillis > 0) {
                MainThreadUtils.postDelayedWithToken(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked at run time, so a request that was disposed or completed
                        // during the delay shows no dialog.
                        if (isActive() && loadingRequested) {
                            showDialog();
                        }
                    }
                }, this, delayMillis);
            } else {
                // With no delay, shows the dialog directly on the main thread, or posts it there
                // from any other thread.
                if (AppUtils.isMainThread()) {
                    showDialog();
                } else {
                    MainThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialog();
                        }
                    });
                }
            }
        }
    }

    public LoadingObserver<T> withDialog(Context context) {
        return withDialogMessage(context, "", false);
    }

    public LoadingObserver<T> setToastOnSuccess(boolean toastOnSuccess) {
        this.toastOnSuccess = toastOnSuccess;
        return this;
    }

    public LoadingObserver<T> withDialogCancelable(Context context, boolean cancelable) {
        return withDialogMessage(context, "", cancelable);
    }

    public LoadingObserver<T> withDialogResId(Context context, int resId, boolean cancelable) {
        try {
            // If getString throws, the error is only printed and loadingRequested stays unchanged,
            // so no dialog is requested.
            withDialogMessage(context, context.getString(resId), cancelable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public LoadingObserver<T> withDialogMessage(Context context, String message, boolean cancelable) {
        // Marks the dialog as requested; onSubscribe reads this flag, so it must be set before
        // subscribing.
        loadingRequested = true;
        this.loadingMessage = message;
        this.cancelable = cancelable;
        contextRef = new WeakReference<>(context);
        return this;
    }

    public LoadingObserver<T> setToastOnError(boolean toast) {
        this.toastOnError = toast;
        return this;
    }

    public LoadingObserver<T> withDelay(long millis) {
        this.delayMillis = millis;
        return this;
    }

    @Override
    protected void onResult(T t, int successCount) {
        if (toastOnSuccess) {
            String content = null;
            // Only ResponseBean results carry a message; other types and empty messages produce no
            // toast even when the toast is enabled.
            if (t instanceof ResponseBean) {
                content = ((ResponseBean) t).getMsg();
            }
            if (!TextUtils.isEmpty(content)) {
                ToastUtils.show(content);
            }
        }
    }

    @Override
    protected void onFailure(ApiException apiException) {
        if (toastOnError && shouldShowError(apiException)) {
            if (apiException != null && !TextUtils.isEmpty(apiException.getMessage())) {
                try {
                    ToastUtils.show(apiException.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 如果需要彻底关闭 可以重写返回false即可，如果特殊情况，两种都需要 可以重写 onFailure 方法 并调用
     * super.onFailure(exception);
     * shouldShowError(exception);
     */
    protected boolean shouldShowError(ApiException apiException) {
        return true;
    }
}
