/*
 * Shows the appointment hub, where five text entries each open a screen. Every entry except the
 * first requires App to report a signed family doctor (isSign() == 1); otherwise an alert says
 * signing is needed. The first entry is also gated by a regional function flag, and for unsigned
 * users it opens a web page in one specific city only. The two entries that both open
 * ReservationServiceActivity are told apart by type extra 2 or 4.
 */
package com.dw.chopstickshealth.ui.home.appointment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.my.reservation.MyAppointmentActivity;
import com.dw.chopstickshealth.widget.HSelector;
import com.loper7.base.ui.BaseActivity;

public class AppointmentHomeActivity extends BaseActivity {

    @BindView(R.id.appointmentHome_tv_jiuzheng)
    TextView appointmentHomeTvJiuzheng;
    @BindView(R.id.appointmentHome_tv_shangmen)
    TextView appointmentHomeTvShangmen;
    @BindView(R.id.appointmentHome_tv_zhuanjia)
    TextView appointmentHomeTvZhuanjia;
    @BindView(R.id.appointmentHome_tv_fuwu)
    TextView appointmentHomeTvFuwu;

    @BindView(R.id.appointmentHome_tv_history)
    TextView tvHistory;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_appointment_home;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.appointmentHome_tv_jiuzheng, R.id.appointmentHome_tv_shangmen, R.id.appointmentHome_tv_zhuanjia, R.id.appointmentHome_tv_fuwu, R.id.appointmentHome_tv_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.appointmentHome_tv_jiuzheng:
                // Logs the current city, which the unsigned branch below compares against.
                Log.i("AppointmentHome", "city="+App.getInstance().getCity());
                // The region check comes first, so an area without the feature shows this message
                // even to signed users.
                if(!App.getInstance().getFunction().isCanAppointmentVisit()){
                    showMessage("该区域未开通此功能");
                    return;
                }
                // Signed users go to SeeDoctorActivity with type 1, and the region check above has
                // already passed.
                if(App.getInstance().isSign() == 1){
                    Intent visitIntent = new Intent(context, SeeDoctorActivity.class);
                    visitIntent.putExtra("type",1);
                    backHelper.forward(visitIntent);
                }else{
                    // Unsigned users whose stored city matches this string get an external web
                    // page instead of the signing alert.
                    if("重庆市".equals(App.getInstance().getCity())){
                        WebActivity.openWeb(context,"http://www.12302.cc/");
                    }else{
                        HSelector.alert(context,"该功能需要签约家庭医生");
                    }
                }

                break;
            case R.id.appointmentHome_tv_shangmen:
                if(App.getInstance().isSign() == 1){
                    Intent intent = new Intent(context, ReservationServiceActivity.class);
                    // Type 2 here and type 4 in the service entry below select which mode
                    // ReservationServiceActivity opens in.
                    intent.putExtra("type",2);
                    backHelper.forward(intent);
                }else{
                    HSelector.alert(context,"该功能需要签约家庭医生");
                }
                break;
            case R.id.appointmentHome_tv_zhuanjia:
                if(App.getInstance().isSign() == 1){
                    // No extras are passed, because AppointmentExpertActivity loads its own doctor
                    // and default patient.
                    backHelper.forward(AppointmentExpertActivity.class);
                }else{
                    HSelector.alert(context,"该功能需要签约家庭医生");
                }
                break;
            case R.id.appointmentHome_tv_fuwu:
                if(App.getInstance().isSign() == 1){
                    Intent intent = new Intent(context, ReservationServiceActivity.class);
                    intent.putExtra("type",4);
                    backHelper.forward(intent);
                }else{
                    HSelector.alert(context,"该功能需要签约家庭医生");
                }
                break;
            case R.id.appointmentHome_tv_history:
                if(App.getInstance().isSign() == 1){
                    // The history list is gated by signing in the same way as the booking entries.
                    backHelper.forward(MyAppointmentActivity.class);
                }else{
                    HSelector.alert(context,"该功能需要签约家庭医生");
                }
                break;
        }
    }
}
