/*
 * Fragment base that inflates the layout a subclass names, binds its ButterKnife fields,
 * optionally subscribes to EventBus, then calls the subclass hooks in a fixed order: views,
 * listeners, data. Subclasses supply the layout id and the three hooks. The ButterKnife binding is
 * released in onDestroy.
 */
package com.bratenor.readnote2.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pritedor.appbase.ui.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseBindFragment extends BaseFragment {

    /**
     * Holds the binding made in onCreateView; onDestroy releases it only if a view was ever
     * created.
     */
    Unbinder unbinder;

    protected abstract int getLayoutId();//获取当前fragment的布局xml

    protected abstract void initViews();//初始化控件

    protected abstract void initData();//初始化数据，子类实现

    protected abstract void initListeners();//初始化listener，子类实现

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建视图
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);//获取当前fragment的布局
        // Binding must follow inflation and come before the hooks, since initViews and the later
        // hooks read fields that ButterKnife fills from this view.
        unbinder = ButterKnife.bind(this, view);//初始化ButterKnife，负责注解绑定
        ButterKnife.bind(view);
        // The base unregisters when the view goes; a re-created view subscribes again.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initViews();//初始化控件
        initListeners();//初始化listener
        initData();//初始化数据
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
