/*
 * Implements the service-menu callbacks. The handbook and fault-report items open BaseWebFragment
 * in act, passing a page address and a localized title as Extra_URL and Extra_TITLE. callService
 * dials the service number stored in resources.
 */
package com.cynenia.bikelease.act.even;

import android.os.Bundle;
import android.view.View;

import com.zensaren.widget.event.ServiceEvent;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.BaseActivity;
import com.cynenia.bikelease.act.fragment.BaseWebFragment;
import com.cynenia.bikelease.act.util.CallPhone;

public class ServiceViewProxy  implements ServiceEvent.ServiceProxy {
    public BaseActivity act;

    public ServiceViewProxy(){
    }

    @Override
    public void onCancel() {
        //do nothing
    }

    @Override
    public void onUsrHandBook() {
        // act is assigned from outside after construction, and while it is null no page opens.
        // callService does not need act, because it takes its context from the tapped view.
        if (act!=null){
            Bundle bundle=new Bundle();
            bundle.putString("Extra_URL","http://wechat.service.example/static/tieshi");
            bundle.putString("Extra_TITLE",act.getString(R.string.title_tips));
            act.forword(BaseWebFragment.class,bundle);
        }
    }

    @Override
    public void callService(View v) {
        CallPhone.call(v.getContext(),v.getResources().getString(R.string.txt_service_phone));
    }

    @Override
    public void onFaultReport() {
        if (act!=null){
            Bundle bundle=new Bundle();
            bundle.putString("Extra_URL","http://wechat.service.example/oper/operation");
            bundle.putString("Extra_TITLE",act.getString(R.string.title_fault_report));
            act.forword(BaseWebFragment.class,bundle);
        }
    }
}
