/*
 * Inflates readnote2_fragment_vip_pay_description and does nothing else: its view, data and
 * listener hooks are all empty. The router can create it from its path string.
 */
package com.bratenor.readnote2.ui.fragment;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bratenor.readnote2.ui.base.BaseBindFragment;

import app.R;

@Route(path = "/ReadNote2Module/F_VIP_PAY_DESCRIPTION")
public class VipPayDescriptionFragment extends BaseBindFragment {

    /**
     * Attaches an empty argument Bundle; this fragment reads no arguments.
     */
    public static VipPayDescriptionFragment newInstance() {
        Bundle args = new Bundle();
        VipPayDescriptionFragment fragment = new VipPayDescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.readnote2_fragment_vip_pay_description;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }
}
