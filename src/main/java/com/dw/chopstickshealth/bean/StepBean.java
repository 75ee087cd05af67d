// Stand-in for the app's missing StepBean: today's step count posted on EventBus.
package com.dw.chopstickshealth.bean;

/**
 * Posted (sticky) by the step counter service; read as a plain field.
 */
public class StepBean {
    public int step;//今日步数
}
