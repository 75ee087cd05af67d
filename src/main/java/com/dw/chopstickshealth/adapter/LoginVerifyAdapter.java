/*
 * Lists the user accounts to choose from during login verification, one row per UserBean, and
 * tracks the pick through each bean's selected flag. A tap on a row's scroll view goes to a
 * gesture detector. It clears the flag on every bean, sets it on the tapped row's bean and
 * refreshes the list. setData then paints selected rows in the accent color and the others in dark
 * gray, and getSelectUser reads the choice back from the flags.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.utils.IDCardUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class LoginVerifyAdapter extends EasyRecyclerAdapter<UserBean> {
    public LoginVerifyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LoginVerifyViewHolder(parent);
    }

    public UserBean getSelectUser() {
        UserBean selectUser = new UserBean();
        // There is no early exit, so if several beans are flagged the last one wins. With none
        // flagged, the result is the new empty UserBean, never null.
        for (UserBean userBean : getAllData()) {
            if (userBean.isSelected()) {
                selectUser = userBean;
            }
        }
        return selectUser;
    }

    class LoginVerifyViewHolder extends BaseViewHolder<UserBean> {
        @BindView(R.id.item_loginVerify_number)
        TextView tvNumber;
        @BindView(R.id.item_loginVerify_scrollView)
        HorizontalScrollView scrollView;
        @BindView(R.id.item_loginVerify_name)
        TextView tvName;
        @BindView(R.id.item_loginVerify_org)
        TextView tvOrg;

        /**
         * The bean last passed to setData. The tap handler selects this one, so it follows the row
         * as the holder is reused.
         */
        private UserBean data;

        // A tap on the scroll view selects this user and clears the others
        GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here makes the detector report the down event as handled to the
                // touch listener.
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Clearing every flag before setting this one leaves exactly one bean selected.
                for (UserBean userBean : getAllData()) {
                    userBean.setSelected(false);
                }
                LoginVerifyViewHolder.this.data.setSelected(true);
                // The refresh makes every row rebind with its new color. The direct color calls
                // after it show the tapped row in accent at once.
                notifyDataSetChanged();
                tvNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                tvOrg.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });

        public LoginVerifyViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_login_verify_info);
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void setData(UserBean data) {
            super.setData(data);
            this.data = data;
            // Colors are set in both branches because a reused holder may still show the other
            // state.
            if (data.isSelected()) {
                tvNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                tvOrg.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            } else {
                tvNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGrayDark));
                tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGrayDark));
                tvOrg.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGrayDark));
            }

            // The card number is passed through IDCardUtils.encryptIdCard before it is shown.
            tvNumber.setText(IDCardUtils.encryptIdCard(data.getIcard()));
            tvName.setText(data.getUser_name());
            tvOrg.setText(data.getOrg_name());

            // The listener is replaced on each bind. It hands every touch to this holder's
            // detector and returns the detector's answer.
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return mGestureDetector.onTouchEvent(event);
                }
            });
        }
    }
}
