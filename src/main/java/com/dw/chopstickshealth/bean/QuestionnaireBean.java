// Stand-in for the app's missing QuestionnaireBean: the questionnaire JSON inside PublicAPI/DoctorAssessmentInfor.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Three levels nest here: the bean holds questions, each question holds options, and each option
 * holds only its title text.
 */
public class QuestionnaireBean {
    private List<QuestionsBean> questions;//问题

    /**
     * Returns the stored list itself, not a copy, so edits through it change this bean; it is null
     * until a list is set.
     */
    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public static class QuestionsBean {
        private List<OptionsBean> options;//选项

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        /**
         * An option carries no id or score, only the text shown for it.
         */
        public static class OptionsBean {
            private String title;//选项内容

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
