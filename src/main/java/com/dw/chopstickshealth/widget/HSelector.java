/*
 * Builds and shows the app's modal dialogs and pickers from static methods: confirm and alert
 * boxes, input boxes, date, time and option pickers. Each method inflates a layout, wires its
 * buttons, shows the dialog at once and returns nothing. The user's choice reaches the caller
 * later through one of the nested TransparentDialogListener callbacks. The two DatePicker dialogs
 * share the static startTime and endTime fields. The picker-based methods keep the picker they
 * build in a static field so that its own button handlers can reach it.
 */
package com.dw.chopstickshealth.widget;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.SiteBean;
import com.dw.chopstickshealth.utils.DateUtils;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.xw.repo.XEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HSelector {
    /**
     * Start of the range in chooseDate and the picked day in chooseSingleDate, stored as "y-M-d"
     * text without zero padding. Both methods reset it to "" on open. In chooseDate an empty value
     * marks the first step, so the reset stops a value left from an earlier dialog from skipping
     * straight to the end date.
     */
    private static String startTime;
    /**
     * End of the range chosen in chooseDate; cleared on each open like startTime.
     */
    private static String endTime;
    /**
     * Holds the options picker built by the latest chooseSingleText call. Its submit and cancel
     * handlers are created inside the builder chain, before the picker exists as a value, so they
     * reach it through this field. Each call replaces it.
     */
    private static OptionsPickerView pvCustomOptions;
    /**
     * Same role as pvCustomOptions, for the picker built in chooseTime.
     */
    private static TimePickerView pvTime;


    /** 选择对话框 */
    public static void choose(Context context, String msg, String leftBtnText, String rightBtnText, TransparentDialogListener.OnClick right) {
        // No left callback is passed, so the left button only closes the dialog; back key and
        // outside touch also close it.
        choose(context, true, msg, leftBtnText, rightBtnText, right, null);
    }
    public static void choose(Context context, String msg, TransparentDialogListener.OnClick right) {
        // Uses the default cancel and confirm labels, with no left callback.
        choose(context, true, msg, "取消", "确认", right, null);
    }
    public static void choose(Context context, boolean cancelable, String msg, TransparentDialogListener.OnClick right, TransparentDialogListener.OnClick left) {
        choose(context, cancelable, msg, "取消", "确认", right, left);
    }
    public static void choose(Context context, String msg, TransparentDialogListener.OnClick right, TransparentDialogListener.OnClick left) {
        choose(context, true, msg, "取消", "确认", right, left);
    }
    /**
     * cancelable drives both setCancelable and closing on outside touch, so false leaves the two
     * buttons as the only way out. Each button closes the dialog first and then calls its callback
     * if it is non-null.
     */
    public static void choose(Context context, boolean cancelable, String msg, String leftBtnText, String rightBtnText, TransparentDialogListener.OnClick right, TransparentDialogListener.OnClick left) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_choice,null);
        // Width is 80% of the width DisplayUtil reports and height wraps the content; every dialog
        // here repeats this sizing.
        dialogView.setLayoutParams(new ViewGroup.LayoutParams((int)(0.8* DisplayUtil.getMobileWidth(context)), ViewGroup.LayoutParams.WRAP_CONTENT));
        AlertDialog dialog = new AlertDialog.Builder(context,R.style.alertDialogTheme).setView(dialogView).setCancelable(cancelable).create();
        dialog.setCanceledOnTouchOutside(cancelable);
        TextView dialogContent = dialogView.findViewById(R.id.dialog_select_content);
        TextView dialogLeft = dialogView.findViewById(R.id.dialog_select_cancel);
        TextView dialogRight = dialogView.findViewById(R.id.dialog_select_submit);
        dialogContent.setText(msg);
        dialogLeft.setText(leftBtnText);
        dialogRight.setText(rightBtnText);
        dialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (left != null)left.onClick();
            }
        });
        dialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (right != null)right.onClick();
            }
        });
        dialog.show();
    }

    /** 提示对话框 */
    public static void alert(Context context, String msg) {
        // Single-button form with the default confirm label and no callback.
        alert(context, msg, "确认", null);
    }
    /**
     * Reuses the choice layout but hides the left button and its divider, leaving one button.
     * Unlike choose, the callback runs before the dialog is cancelled.
     */
    public static void alert(Context context, String msg, String rightBtnText, TransparentDialogListener.OnClick click) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_choice,null);
        dialogView.setLayoutParams(new ViewGroup.LayoutParams((int)(0.8* DisplayUtil.getMobileWidth(context)), ViewGroup.LayoutParams.WRAP_CONTENT));
        AlertDialog dialog = new AlertDialog.Builder(context,R.style.alertDialogTheme).setView(dialogView).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        TextView dialogTips = dialogView.findViewById(R.id.dialog_select_content);
        TextView dialogLeft = dialogView.findViewById(R.id.dialog_select_cancel);
        TextView dialogRight = dialogView.findViewById(R.id.dialog_select_submit);
        View dialogLine = dialogView.findViewById(R.id.dialog_select_border);
        dialogLine.setVisibility(View.GONE);
        dialogLeft.setVisibility(View.GONE);
        dialogTips.setText(msg);
        dialogRight.setText(rightBtnText);
        dialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null)click.onClick();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /** 拨打电话 */
    public static void cell(Context context, String tel) {
        // Asks for confirmation, then places the call directly with ACTION_CALL. If CALL_PHONE is
        // not already granted, the click returns without calling and without requesting the
        // permission, so it must be obtained beforehand.
        choose(context, "拨打电话：" + tel, "取消",
                "拨打", new TransparentDialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + tel);
                        intent.setData(data);
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        context.startActivity(intent);
                    }
                });
    }

    /** 支付密码 */
    public static void payPassword(Context context, TransparentDialogListener.OnFinish onFinish) {
        // Back key and outside touch are disabled, so only the cancel button or the onFinish
        // receiver can close this dialog.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_pay_pwd,null);
        dialogView.setLayoutParams(new ViewGroup.LayoutParams((int)(0.8* DisplayUtil.getMobileWidth(context)), ViewGroup.LayoutParams.WRAP_CONTENT));
        AlertDialog dialog = new AlertDialog.Builder(context,R.style.alertDialogTheme).setView(dialogView).setCancelable(false).create();
        dialog.setCanceledOnTouchOutside(false);
        PayPwdEditText ppe_pwd = dialogView.findViewById(R.id.ppe_pwd);
        ppe_pwd.initStyle(R.drawable.shape_bg_fang_gary,6,0.5f, R.color.colorTextGray, R.color.colorTextGray,20);
        // When the entry reports completion, the dialog is handed to onFinish still open, together
        // with the entered text; the receiver decides whether to close it.
        ppe_pwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                onFinish.onFinish(dialog,str);
            }
        });
        dialogView.findViewById(R.id.dialog_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }




    /** 选择日期对话框 */
    public static void chooseDate(Context context, TransparentDialogListener.OnChooseDate chooseTime) {

        // Two-step range picker in one dialog. The first confirm stores the start day and turns
        // the same DatePicker into the end-day picker; the second confirm delivers both values.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select_date,null);
        dialogView.setLayoutParams(new ViewGroup.LayoutParams((int)(0.8* DisplayUtil.getMobileWidth(context)), ViewGroup.LayoutParams.WRAP_CONTENT));
        AlertDialog dialog = new AlertDialog.Builder(context,R.style.alertDialogTheme).setView(dialogView).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        startTime = "";
        endTime = "";
        TextView dialogLeft = dialogView.findViewById(R.id.dialog_select_cancel);
        TextView dialogRight = dialogView.findViewById(R.id.dialog_select_submit);
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_select_title);
        final DatePicker datePicker =  dialogView.findViewById(R.id.dialog_select_datePicker);
        dialogTitle.setText("选择开始日期");
        dialogLeft.setText("取消");
        dialogRight.setText("下一步");
        // Days after today cannot be picked in either step.
        datePicker.setMaxDate(System.currentTimeMillis());
        dialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty startTime means the first step is still showing.
                if (TextUtils.isEmpty(startTime)){
                    dialogTitle.setText("选择结束日期");
                    dialogRight.setText("确定");
                    // DatePicker months count from 0, hence the +1. Month index 2 with day 5 gives
                    // the suffix "-3-5", with no zero padding.
                    startTime = datePicker.getYear()+"-"+(datePicker.getMonth()+1)+"-"+datePicker.getDayOfMonth();
                    // Parsed at midnight of the start day, so the minimum blocks only earlier days
                    // and the start day itself stays selectable as the end day.
                    Date date = stringToDate(startTime+" 00:00:00","yyyy-MM-dd HH:mm:ss");
                    datePicker.setMinDate((date.getTime()));
                } else {
                    dialog.cancel();
                    // End day uses the same unpadded format; the minimum set in the first step
                    // keeps it from falling before the start.
                    endTime = datePicker.getYear()+"-"+(datePicker.getMonth()+1)+"-"+datePicker.getDayOfMonth();
                    if (chooseTime != null)chooseTime.onChooseDate(startTime,endTime);
                }
            }
        });

        dialog.show();
    }

    /** 选择时间 */
    public static void chooseTime(boolean isChooseTime, Context context, TransparentDialogListener.OnChooseSingleTime chooseTime) {
        // The range runs from two years before now up to now, and the wheels open at now.
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.YEAR, -2);

        // The setType flags follow the library's order of year, month, day, hour, minute, second.
        // Hour and minute wheels therefore appear only when isChooseTime is true, and seconds
        // never appear.
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // isChooseTime picks the pattern passed to DateUtils.parseDate: date plus hours
                // and minutes when true, date only when false.
                chooseTime.onChooseSingleTime(DateUtils.parseDate(date,isChooseTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd"));
            }
        })
        .isDialog(true)
        .setLayoutRes(R.layout.dialog_select_date_and_time,new CustomListener() {
            @Override
            public void customLayout(View v) {
                //自定义布局中的控件初始化及事件处理

                TextView dialogLeft = v.findViewById(R.id.dialog_select_cancel);
                TextView dialogRight = v.findViewById(R.id.dialog_select_submit);

                dialogLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        pvTime.dismiss();
                    }
                });
                // The custom layout replaces the library's own buttons, so confirm must call
                // returnData itself to fire onTimeSelect before dismissing. Cancel just dismisses,
                // and no callback runs.
                dialogRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
            }
        })
        .setType(new boolean[]{true, true, true, isChooseTime, isChooseTime, false})
                .setDividerColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setRangDate(startCalendar, endCalendar)
                .setDate(endCalendar)
                .build();

        pvTime.show();
    }

    /** 选择日期对话框 */
    public static void chooseSingleDate(Context context, boolean noPastDate, TransparentDialogListener.OnChooseSingleTime chooseTime) {

        // Single-step form of the date dialog. The chosen day goes into the shared startTime and
        // to the callback in the same unpadded "y-M-d" form; month index 2 and day 5 end in
        // "-3-5".
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select_date,null);
        dialogView.setLayoutParams(new ViewGroup.LayoutParams((int)(0.8* DisplayUtil.getMobileWidth(context)), ViewGroup.LayoutParams.WRAP_CONTENT));
        AlertDialog dialog = new AlertDialog.Builder(context,R.style.alertDialogTheme).setView(dialogView).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        startTime = "";
        endTime = "";
        TextView dialogLeft = dialogView.findViewById(R.id.dialog_select_cancel);
        TextView dialogRight = dialogView.findViewById(R.id.dialog_select_submit);
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_select_title);
        final DatePicker datePicker =  dialogView.findViewById(R.id.dialog_select_datePicker);
        dialogLeft.setText("取消");
        dialogRight.setText("确定");
        dialogTitle.setText("请选择一个日期");
        // With noPastDate the earliest selectable moment is one second before now, which blocks
        // earlier days while today stays available. Without it this method sets no lower bound.
        if (noPastDate){
            datePicker.setMinDate((new Date()).getTime()-1000);
        }
        dialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                startTime = datePicker.getYear()+"-"+(datePicker.getMonth()+1)+"-"+datePicker.getDayOfMonth();
                if (chooseTime != null)chooseTime.onChooseSingleTime(startTime);
            }
        });

        dialog.show();
    }

    /** 编辑对话框 */
    public static void edit(Context context, String title, TransparentDialogListener.OnEdit onEdit) {
        // Amount editor whose change listener trims the input in place. It allows at most nine
        // characters before the decimal point and two after it, and it fixes leading zeros and
        // dots. Confirm does not close the dialog: onEdit gets it still open, along with the text
        // HUtil.ValueOf reads from the field.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_edit,null);
        dialogView.setLayoutParams(new ViewGroup.LayoutParams((int)(0.8* DisplayUtil.getMobileWidth(context)), ViewGroup.LayoutParams.WRAP_CONTENT));
        AlertDialog dialog = new AlertDialog.Builder(context,R.style.alertDialogTheme).setView(dialogView).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_select_title);
        XEditText dialogContent = dialogView.findViewById(R.id.dialog_select_content);
        dialogContent.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String et = s.toString();
                try {
                    boolean isEmpty = TextUtils.isEmpty(et);
                } catch (NumberFormatException ex) {
                    dialogContent.setText(et.substring(0, et.length() - 1));
                    dialogContent.setSelection(dialogContent.length());
                }
                // The part before the point is cut to nine characters and any fractional part is
                // kept: "1234567890.5" becomes "123456789.5" and "1234567890" becomes "123456789".
                // The cursor goes to position 9 in both cases.
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 9) {
                        s = s.toString().subSequence(0, 9)
                                + s.toString().substring(s.toString().indexOf("."));
                        dialogContent.setText(s);
                        dialogContent.setSelection(9);
                    }
                } else {
                    if (s.toString().length() > 9) {
                        s = s.toString().subSequence(0, 9);
                        dialogContent.setText(s);
                        dialogContent.setSelection(9);
                    }
                }
                // 限制.后输入的位数
                if (s.toString().contains(".") && s.length()-1-s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    dialogContent.setText(s);
                    dialogContent.setSelection(s.length());
                }

                // 如果第一位为0第二位不为点就过滤后面的字符
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        dialogContent.setText(s.subSequence(0, 1));
                        dialogContent.setSelection(1);
                        return;
                    }
                }
                // 首位不能输入小数点
                if (s.toString().startsWith(".")) {
                    // A leading dot becomes "0." with the cursor placed after the dot.
                    dialogContent.setText("0.");
                    dialogContent.setSelection(2);
                    return;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Second guard for a leading dot, applied after the change. The trimmed text gets
                // a "0" prefix, so ".5" becomes "0.5", and the cursor lands after that zero.
                if (!dialogContent.getText().toString().trim().equals("")
                        && dialogContent.getText().toString().trim().substring(0, 1).equals(".")) {
                    dialogContent.setText(String.format("0%s", dialogContent.getText().toString().trim()));
                    dialogContent.setSelection(1);
                    return;
                }

            }
        });
        TextView dialogLeft = dialogView.findViewById(R.id.dialog_select_cancel);
        TextView dialogRight = dialogView.findViewById(R.id.dialog_select_submit);
        dialogTitle.setText(title);
        dialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEdit != null)onEdit.onEdit(dialog, HUtil.ValueOf(dialogContent));
            }
        });
        dialog.show();
    }

    /** 编辑对话框 */
    public static void edit(Context context, String title, String content, TransparentDialogListener.OnEdit onEdit) {
        // Plain-text editor pre-filled with content. The input type is switched to text, and none
        // of the numeric trimming of the other edit is attached. As there, confirm leaves the
        // dialog open for the onEdit receiver to close.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_edit,null);
        dialogView.setLayoutParams(new ViewGroup.LayoutParams((int)(0.8* DisplayUtil.getMobileWidth(context)), ViewGroup.LayoutParams.WRAP_CONTENT));
        AlertDialog dialog = new AlertDialog.Builder(context,R.style.alertDialogTheme).setView(dialogView).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_select_title);
        XEditText dialogContent = dialogView.findViewById(R.id.dialog_select_content);
        TextView dialogLeft = dialogView.findViewById(R.id.dialog_select_cancel);
        TextView dialogRight = dialogView.findViewById(R.id.dialog_select_submit);
        dialogContent.setInputType(InputType.TYPE_CLASS_TEXT);
        dialogTitle.setText(title);
        dialogContent.setText(content);
        dialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEdit != null)onEdit.onEdit(dialog, HUtil.ValueOf(dialogContent));
            }
        });
        dialog.show();
    }

    /** 选择支付方式对话框 */
    public static void choosePaymentWay(Context context, int type, TransparentDialogListener.OnChoosePaymentWay onChoosePaymentWay) {

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select_payment_way,null);
        dialogView.setLayoutParams(new ViewGroup.LayoutParams((int)(0.8* DisplayUtil.getMobileWidth(context)), ViewGroup.LayoutParams.WRAP_CONTENT));
        AlertDialog dialog = new AlertDialog.Builder(context,R.style.alertDialogTheme).setView(dialogView).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        SuperTextView btnAlipay = dialogView.findViewById(R.id.dialog_selectPaymentWay_btn_Alipay);
        SuperTextView btnWeChatPay = dialogView.findViewById(R.id.dialog_selectPaymentWay_btn_WeChatPay);
        SuperTextView dialogLeft = dialogView.findViewById(R.id.dialog_selectPaymentWay_cancel);
        // type picks which buttons stay. 1 hides btnAlipay, 2 hides btnWeChatPay, and 0 hides
        // both, leaving only cancel. Any other value shows both.
        if (type == 1) {
            btnAlipay.setVisibility(View.GONE);
        } else if (type == 2) {
            btnWeChatPay.setVisibility(View.GONE);
        } else if (type == 0) {
            btnAlipay.setVisibility(View.GONE);
            btnWeChatPay.setVisibility(View.GONE);
        } else {
            btnAlipay.setVisibility(View.VISIBLE);
            btnWeChatPay.setVisibility(View.VISIBLE);
        }

        // Each payment button closes the dialog before calling its callback; the cancel button
        // only closes it.
        btnAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (onChoosePaymentWay != null){
                    onChoosePaymentWay.onAlipay();
                }
            }
        });
        btnWeChatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (onChoosePaymentWay != null){
                    onChoosePaymentWay.onWeChatPay();
                }
            }
        });
        dialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /** 选择时间段对话框 */
    public static void chooseTimeSlot(Context context, TransparentDialogListener.OnChooseTimeSlot chooseTime) {

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select_time,null);
        dialogView.setLayoutParams(new ViewGroup.LayoutParams((int)(0.8* DisplayUtil.getMobileWidth(context)), ViewGroup.LayoutParams.WRAP_CONTENT));
        AlertDialog dialog = new AlertDialog.Builder(context,R.style.alertDialogTheme).setView(dialogView).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        SuperTextView btnMorning = dialogView.findViewById(R.id.dialog_selectTime_btn_morning);
        SuperTextView btnAfternoon = dialogView.findViewById(R.id.dialog_selectTime_btn_afternoon);
        SuperTextView btnAllDay = dialogView.findViewById(R.id.dialog_selectTime_btn_allDay);
        SuperTextView dialogLeft = dialogView.findViewById(R.id.dialog_selectTime_btn_cancel);

        // Each slot button closes the dialog and passes its fixed Chinese label (morning,
        // afternoon, whole day). The label text itself is the value, not an index.
        btnMorning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (chooseTime != null)chooseTime.onChooseTimeSlot("上午");
            }
        });

        btnAfternoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (chooseTime != null)chooseTime.onChooseTimeSlot("下午");
            }
        });

        btnAllDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (chooseTime != null)chooseTime.onChooseTimeSlot("全天");
            }
        });

        dialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }


    /** 选择单一文字 */
    public static void chooseSingleText(Context context, String title, ArrayList<String> options, TransparentDialogListener.onChooseSingleText chooseSingleText) {
        // The picker reports the index of the chosen row, and the listener maps it back into the
        // same options list the wheel shows.
        pvCustomOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                chooseSingleText.onChooseSingeText(options.get(options1));
            }
        })
                .setLayoutRes(R.layout.dialog_select_text, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView submit = v.findViewById(R.id.dialog_select_submit);
                        TextView cancel = v.findViewById(R.id.dialog_select_cancel);
                        TextView dialogTitle = v.findViewById(R.id.dialog_select_title);
                        dialogTitle.setText(title);
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // As in chooseTime, the custom layout's submit must call
                                // returnData to fire onOptionsSelect before dismissing. Cancel
                                // closes the picker without a callback.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .build();
        // The data is attached after build and before show.
        pvCustomOptions.setPicker(options);
        pvCustomOptions.show();
    }

    /**
     * Shows site names but returns the siteid of the chosen site. Row i of options is filled from
     * sites.get(i), so the selected index picks the matching entry in sites.
     */
    public static void chooseSingleText(Context context, String title, List<SiteBean> sites, TransparentDialogListener.onChooseSingleText chooseSingleText) {
        List<String> options = new ArrayList<>();
        pvCustomOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                chooseSingleText.onChooseSingeText(sites.get(options1).getSiteid());
            }
        })
                .setLayoutRes(R.layout.dialog_select_text, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView submit = v.findViewById(R.id.dialog_select_submit);
                        TextView cancel = v.findViewById(R.id.dialog_select_cancel);
                        TextView dialogTitle = v.findViewById(R.id.dialog_select_title);
                        dialogTitle.setText(title);
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .build();
        // Names are added in the same order as sites, after build but before setPicker reads the
        // list.
        for (SiteBean siteBean : sites){
            options.add(siteBean.getSitename());
        }
        pvCustomOptions.setPicker(options);
        pvCustomOptions.show();
    }

    /** 事件对话框 */
    public interface TransparentDialogListener {
        /** 确定监听 */
        interface OnClick {
            void onClick();
        }

        /** 支付确定监听 */
        interface OnFinish {
            /**
             * Called with the dialog still showing, so the receiver closes it.
             */
            void onFinish(AlertDialog dialog, String pwd);
        }

        /** 选择日期 */
        interface OnChooseDate {
            /**
             * Both values use the unpadded "y-M-d" form built from the DatePicker, and the end is
             * never before the start.
             */
            void onChooseDate(String startTime, String endTime);
        }

        /** 选择单一时间 */
        interface OnChooseSingleTime {
            /**
             * From chooseTime the text follows its chosen pattern, with or without " HH:mm". From
             * chooseSingleDate it is unpadded "y-M-d".
             */
            void onChooseSingleTime(String time);
        }

        /** 编辑事件 */
        interface OnEdit {
            /**
             * Called by both edit dialogs with the dialog still open.
             */
            void onEdit(AlertDialog dialog, String text);
        }

        /** 选择支付方式 */
        interface OnChoosePaymentWay {
            /**
             * One method per payment button; cancel calls neither.
             */
            void onWeChatPay();
            void onAlipay();
        }

        /** 选择时间段 */
        interface OnChooseTimeSlot {
            /**
             * Receives the slot button's label string.
             */
            void onChooseTimeSlot(String timeSlot);
        }

        /**选择单一文本*/
        interface onChooseSingleText{
            /**
             * Receives the chosen text from one chooseSingleText overload and a site id from the
             * other.
             */
            void onChooseSingeText(String singeText);
        }
    }

    /** 时间字符串按指定格式转Date类型，解析失败返回null */
    private static Date stringToDate(String strTime, String formatType) {
        // Uses the default locale and time zone, so the "00:00:00" string from chooseDate parses
        // to local midnight. SimpleDateFormat accepts numeric fields with fewer digits than the
        // pattern, so an unpadded month and day such as "3" and "5" parse under "MM" and "dd".
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
