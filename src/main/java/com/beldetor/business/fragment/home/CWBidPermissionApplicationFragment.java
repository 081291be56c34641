/*
 * Dialog with three choices, shown without a title. Applying opens the certification activity,
 * viewing cars passes the tap to an optional listener, and skipping does nothing more. The dialog
 * dismisses after every tap.
 */
package com.beldetor.business.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.beldetor.business.R;
import com.beldetor.business.activity.user.CWCertificationApplicationActivity;

/**
 * 竞价权限申请
 */
public class CWBidPermissionApplicationFragment extends DialogFragment implements View.OnClickListener {

    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.cw_fragment_bid_permission_application, container, false);

        // Requested before the view is returned, since the title feature must be set before the
        // dialog's content is installed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        mRootView.findViewById(R.id.tvBidPermissionApplication).setOnClickListener(this);
        mRootView.findViewById(R.id.tvLookCar).setOnClickListener(this);
        mRootView.findViewById(R.id.tvSkip).setOnClickListener(this);

        return mRootView;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tvBidPermissionApplication){//竞价权限申请
            getActivity().startActivity(new Intent(getActivity(), CWCertificationApplicationActivity.class));
        }else if(v.getId() == R.id.tvLookCar){//查看车辆
            if(onClickListener!=null){
                onClickListener.onClick(v);
            }
        }else if(v.getId() == R.id.tvSkip){//跳过

        }
        // Reached for every branch, so any choice closes the dialog after its own action.
        dismiss();
    }


    /**
     * Set by the host; tvLookCar taps go to it, and when it is null the tap only dismisses.
     */
    private View.OnClickListener onClickListener;
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
