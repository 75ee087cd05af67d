/*
 * Binds the seven measurement buttons of HealthMonitorFragment. The constructor finds each button
 * under the source root, stores it in the target's field and attaches a listener that forwards
 * taps to target.onViewClicked. Each button view is also kept in a private field so unbind can
 * detach its listener. The binder stays live from construction until a single unbind call, which
 * clears the target's fields, then the listeners, then its own target reference.
 */
package com.dw.chopstickshealth.ui.home.healthmanage.healthmonitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class HealthMonitorFragment_ViewBinding<T extends HealthMonitorFragment> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind; null marks the bindings as cleared.
     */
    protected T target;

    /**
     * The field order does not follow the order in which the buttons are bound; each field is tied
     * to one button only by its assignment in the constructor, and unbind clears all seven.
     */
    private View view2131296872;

    private View view2131296873;

    private View view2131296871;

    private View view2131296877;

    private View view2131296875;

    private View view2131296874;

    private View view2131296876;

    /**
     * Must run on the main thread, as it sets listeners on views. If any of the seven ids is
     * missing from source or is not a TextView, the lookup throws IllegalStateException naming the
     * field, and the buttons bound before it remain set.
     */
    @UiThread
    public HealthMonitorFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The single local view is reused for every button: it is looked up, cast to TextView for
        // the target field, saved in a binder field, then given its listener.
        view = Utils.findRequiredView(source, R.id.healthMonitor_btn_bloodPressure, "field 'btnBloodPressure' and method 'onViewClicked'");
        target.btnBloodPressure = Utils.castView(view, R.id.healthMonitor_btn_bloodPressure, "field 'btnBloodPressure'", TextView.class);
        view2131296872 = view;
        // Each listener captures the final target, so the views keep the fragment reachable until
        // unbind removes them; the debouncing base drops a tap that arrives before the previous
        // accepted tap's re-enable post has run, even on another button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.healthMonitor_btn_bloodSugar, "field 'btnBloodSugar' and method 'onViewClicked'");
        target.btnBloodSugar = Utils.castView(view, R.id.healthMonitor_btn_bloodSugar, "field 'btnBloodSugar'", TextView.class);
        view2131296873 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.healthMonitor_btn_bloodOxygen, "field 'btnBloodOxygen' and method 'onViewClicked'");
        target.btnBloodOxygen = Utils.castView(view, R.id.healthMonitor_btn_bloodOxygen, "field 'btnBloodOxygen'", TextView.class);
        view2131296871 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.healthMonitor_btn_weight, "field 'btnWeight' and method 'onViewClicked'");
        target.btnWeight = Utils.castView(view, R.id.healthMonitor_btn_weight, "field 'btnWeight'", TextView.class);
        view2131296877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.healthMonitor_btn_temperature, "field 'btnTemperature' and method 'onViewClicked'");
        target.btnTemperature = Utils.castView(view, R.id.healthMonitor_btn_temperature, "field 'btnTemperature'", TextView.class);
        view2131296876 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.healthMonitor_btn_electrocardiogram, "field 'btnElectrocardiogram' and method 'onViewClicked'");
        target.btnElectrocardiogram = Utils.castView(view, R.id.healthMonitor_btn_electrocardiogram, "field 'btnElectrocardiogram'", TextView.class);
        view2131296874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.healthMonitor_btn_stepNumber, "field 'btnStepNumber' and method 'onViewClicked'");
        target.btnStepNumber = Utils.castView(view, R.id.healthMonitor_btn_stepNumber, "field 'btnStepNumber'", TextView.class);
        view2131296875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the fragment's view references; HealthMonitorFragment calls this from
        // onDestroyView, after its super call.
        target.btnBloodPressure = null;
        target.btnBloodSugar = null;
        target.btnBloodOxygen = null;
        target.btnWeight = null;
        target.btnTemperature = null;
        target.btnElectrocardiogram = null;
        target.btnStepNumber = null;

        // Each listener is removed before the reference to its view is dropped, since afterwards
        // the binder could no longer reach that view.
        view2131296872.setOnClickListener(null);
        view2131296872 = null;
        view2131296873.setOnClickListener(null);
        view2131296873 = null;
        view2131296871.setOnClickListener(null);
        view2131296871 = null;
        view2131296877.setOnClickListener(null);
        view2131296877 = null;
        view2131296876.setOnClickListener(null);
        view2131296876 = null;
        view2131296874.setOnClickListener(null);
        view2131296874 = null;
        view2131296875.setOnClickListener(null);
        view2131296875 = null;

        // Cleared last, so the guard at the top only fires once every step has completed.
        this.target = null;
    }
}
