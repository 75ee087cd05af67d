/*
 * Runs the screen for entering one health measurement by hand. The kind of measurement comes from
 * the intent extra "type", and ruler widgets supply the values. initData reads the extras,
 * initView uses them to set the labels, the ruler ranges and the starting text, and the ruler
 * listeners keep the value text views in step with the rulers. On submit, those text views are the
 * only source of the numbers. Each value is parsed back out of its text, checked against fixed
 * alert bounds (which may send an instant message to the doctor account), then uploaded through
 * the presenter. A successful upload sets the result and closes the screen.
 */
package com.dw.chopstickshealth.ui.home.healthmanage.healthmonitor;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.Constants;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.iview.HealthManageContract;
import com.dw.chopstickshealth.presenter.HealthManagePresenterContract;
import com.dw.chopstickshealth.utils.DateUtils;
import com.dw.chopstickshealth.widget.HSelector;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.TitleBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qindachang.widget.RulerView;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.rxmvp.interceptor.ParamsInterceptor;

import java.util.ArrayList;

public class HealthMonitorManualInputActivity extends BaseMvpActivity<HealthManageContract.HealthMonitorManualInputView, HealthManagePresenterContract.HealthMonitorManualInputPresenter> implements HealthManageContract.HealthMonitorManualInputView {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.healthMonitorManualInput_stv_monitorTime)
    SuperTextView stvMonitorTime;
    @BindView(R.id.healthMonitorManualInput_stv_monitorState)
    SuperTextView stvMonitorState;
    @BindView(R.id.healthMonitorManualInput_tv_unit)
    TextView tvUnit;
    @BindView(R.id.healthMonitorManualInput_tv_inputValue)
    TextView tvInputValue;
    @BindView(R.id.healthMonitorManualInput_rulerView)
    RulerView rulerView;
    @BindView(R.id.healthMonitorManualInput_btn_submit)
    TextView btnSubmit;
    @BindView(R.id.healthMonitorManualInput_tv_sub_unit)
    TextView tvSubUnit;
    @BindView(R.id.healthMonitorManualInput_tv_sub_inputValue)
    TextView tvSubInputValue;
    @BindView(R.id.healthMonitorManualInput_sub_rulerView)
    RulerView subRulerView;
    @BindView(R.id.healthMonitorManualInput_linear_sub)
    LinearLayout linearSub;

    /**
     * Measurement kind from the "type" extra, default 1; initView configures only 1, 3, 5, 6 and
     * 8, and only 3 shows the second ruler and takes the blood-pressure upload path.
     */
    private int type;

    /**
     * Title and label text from the "typeName" extra; initView needs it, so initData must already
     * have run.
     */
    private String typeName;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_health_monitor_manual_input;
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 1);
        typeName = getIntent().getStringExtra("typeName");
    }

    @Override
    protected void initView() {
        titleBar.setNameText(typeName);
        // For type 3 the main ruler carries the lower (diastolic) value under a fixed label; every
        // other type labels its single ruler as typeName followed by a suffix.
        if (type == 3) {
            tvUnit.setText("舒张压( 低压 )");
        } else {
            tvUnit.setText(typeName + "值");
        }
        // The time row is pre-filled with the current minute, so the placeholder check on submit
        // passes unless the row text is changed.
        stvMonitorTime.setRightString(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm"));
        switch (type) {

            case 1:
                stvMonitorState.setVisibility(View.VISIBLE);
                stvMonitorState.setRightString("空腹");
                // The first argument matches the text set on the next line, so the label is
                // correct before any change event fires; an unhandled type leaves both ruler and
                // label unset.
                rulerView.setValue(6.6f, 0f, 29f, 0.1f);
                tvInputValue.setText("6.6" + " " + Constants.IndicatorUint.getIndicatorUint(type));
                break;
            case 3:
                linearSub.setVisibility(View.VISIBLE);
                rulerView.setValue(75, 20f, 200f, 1);
                subRulerView.setValue(100, 20f, 200f, 1);
                tvInputValue.setText("75" + " " + Constants.IndicatorUint.getIndicatorUint(type));
                tvSubInputValue.setText("100" + " " + Constants.IndicatorUint.getIndicatorUint(type));
                break;
            case 5:
                rulerView.setValue(36.5f, 35.0f, 42.0f, 0.1f);
                tvInputValue.setText("36.5" + " " + Constants.IndicatorUint.getIndicatorUint(type));
                break;
            case 6:
                rulerView.setValue(50, 0.0f, 300.0f, 0.1f);
                tvInputValue.setText("50.0" + " " + Constants.IndicatorUint.getIndicatorUint(type));
                break;
            case 8:
                rulerView.setValue(98.0f, 0f, 99.0f, 0.1f);
                tvInputValue.setText("98.0" + " " + Constants.IndicatorUint.getIndicatorUint(type));
                break;
        }
    }

    @Override
    protected void initListener() {
        rulerView.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Blood pressure is shown as whole numbers, so a ruler value of 75.0 becomes "75 "
                // plus the unit; other types keep the float text, such as "6.6".
                if (type != 3) {
                    tvInputValue.setText(value + " " + Constants.IndicatorUint.getIndicatorUint(type));
                } else {
                    tvInputValue.setText((int) value + " " + Constants.IndicatorUint.getIndicatorUint(type));
                }
            }
        });
        subRulerView.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                tvSubInputValue.setText((int) value + " " + Constants.IndicatorUint.getIndicatorUint(type));

            }
        });
    }


    @OnClick({R.id.healthMonitorManualInput_btn_submit, R.id.healthMonitorManualInput_stv_monitorState, R.id.healthMonitorManualInput_stv_monitorTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.healthMonitorManualInput_btn_submit:
                // Submission stops while a selector row still shows the placeholder string 请选择.
                if (TextUtils.equals(stvMonitorTime.getRightString(), "请选择")) {
                    showMessage("请选择测试时间");
                    return;
                }
                // Only type 1 shows the state row, so the state is required only for that type.
                if (type == 1) {
                    if (TextUtils.equals(stvMonitorState.getRightString(), "请选择")) {
                        showMessage("请选择测试状态");
                        return;
                    }
                }
                // Removing the unit suffix from, for example, "6.6 " plus the unit leaves "6.6 ",
                // and parseDouble ignores the trailing space, giving 6.6. The value is read from
                // the label, not the ruler, so the label text must stay in number-space-unit form.
                double v = Double.parseDouble(HUtil.ValueOf(tvInputValue).replace(Constants.IndicatorUint.getIndicatorUint(type), ""));
                switch (type) {
                    case 1:
                        // Type 1 alerts outside 3.89 to 6.1, so the starting 6.6 sends an alert.
                        // Type 6 has no bounds check and never sends an alert. Alerts go out
                        // before the upload and do not depend on its result.
                        if (v < 3.89 || v > 6.1) {
                            String msg = "平台预警：" + stvMonitorTime.getRightString() + "自助测量血糖值" + (v) + ";已超过平台设定的预警阈值，请予关注!";
                            sendNIMMessage(msg);
                        }
                        break;
                    case 3:
                        // The sub ruler holds the higher value. An alert fires if the main value
                        // falls outside 60 to 90 or the sub value falls outside 90 to 140. The
                        // defaults of 75 and 100 send no alert.
                        double highPressure = Double.parseDouble(HUtil.ValueOf(tvSubInputValue).replace(Constants.IndicatorUint.getIndicatorUint(type), ""));
                        if (v < 60 || v > 90 || highPressure < 90 || highPressure > 140) {
                            String msg = "平台预警：" + stvMonitorTime.getRightString() + "自助测量血压值" + (highPressure) + "/" + (v) + ";已超过平台设定的预警阈值，请予关注!";
                            sendNIMMessage(msg);
                        }
                        break;
                    case 5:
                        if (v < 36.1 || v > 37.0) {
                            String msg = "平台预警：" + stvMonitorTime.getRightString() + "自助测量体温值" + ( v) + ";已超过平台设定的预警阈值，请予关注!";
                            sendNIMMessage(msg);
                        }
                        break;
                    case 8:
                        if (v < 94) {
                            String msg = "平台预警：" + stvMonitorTime.getRightString() + "自助测量血氧值" + ( v) + ";已超过平台设定的预警阈值，请予关注!";
                            sendNIMMessage(msg);
                        }
                        break;
                }
                ParamsInterceptor.addTokenParam("second");
                // The upload takes the label strings with the unit removed, not the parsed
                // doubles. For blood pressure the sub (higher) value is passed before the main
                // value. The state code is looked up from the state row even for types that hide
                // it.
                if (type != 3) {
                    presenter.uploadResidentsIndicators(type, HUtil.ValueOf(tvInputValue).replace(Constants.IndicatorUint.getIndicatorUint(type), ""), stvMonitorTime.getRightString(),
                            Constants.RecordingPeriod.getRecordingPeriodCode(stvMonitorState.getRightString()));
                } else {
                    presenter.uploadResidentsBloodPressure(type, HUtil.ValueOf(tvSubInputValue).replace(Constants.IndicatorUint.getIndicatorUint(type), ""), HUtil.ValueOf(tvInputValue).replace(Constants.IndicatorUint.getIndicatorUint(type), ""), stvMonitorTime.getRightString(),
                            Constants.RecordingPeriod.getRecordingPeriodCode(stvMonitorState.getRightString()));

                }
                break;
            // The chosen text replaces the state row's text, which the submit branch later maps to
            // a recording-period code.
            case R.id.healthMonitorManualInput_stv_monitorState:
                ArrayList<String> stringList = new ArrayList<>();
                stringList.add("空腹");
                stringList.add("早餐前");
                stringList.add("早餐后");
                stringList.add("午餐前");
                stringList.add("午餐后");
                stringList.add("晚餐前");
                stringList.add("晚餐后");
                stringList.add("睡前");
                stringList.add("凌晨1-3时");
                HSelector.chooseSingleText(context, "请选择测量状态", stringList, new HSelector.TransparentDialogListener.onChooseSingleText() {
                    @Override
                    public void onChooseSingeText(String text) {
                        stvMonitorState.setRightString(text);
                    }
                });
                break;
            case R.id.healthMonitorManualInput_stv_monitorTime:
                HSelector.chooseTime(true, context, new HSelector.TransparentDialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String time) {
                        stvMonitorTime.setRightString(time);
                    }
                });
                break;

        }
    }

    /**
     * Result code 1024 tells the launching screen that a record was saved before backHelper closes
     * this one.
     */
    @Override
    public void upLoadResidentsIndicatorsSuccess() {
        showMessage("录入成功");
        setResult(1024);
        backHelper.backward();
    }

    @Override
    public HealthManagePresenterContract.HealthMonitorManualInputPresenter initPresenter() {
        return new HealthManagePresenterContract.HealthMonitorManualInputPresenter();
    }

    /**
     * Sends msg as a one-to-one text message to the doctor IM account held on the App user object.
     * Nothing here waits for or checks delivery.
     */
    private void sendNIMMessage(String msg) {
        IMMessage message = MessageBuilder.createTextMessage(
                App.getInstance().getUser_2().getDoctor_im_account(), // 聊天对象的 ID，如果是单聊，为用户帐号，如果是群聊，为群组 ID
                SessionTypeEnum.P2P, // 聊天类型，单聊或群组
                msg // 文本内容
        );
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }
}
